// Stand-in for ActivityRouter (com.github.mzule.activityrouter): a small working replacement written for this project.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Routes of an activity, such as "login" or "main/:topage" (":name" segments become extras).
 * Path and query parameters are passed as string extras; stringParams names the expected ones.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] stringParams() default {};
}
