/*
 * Base application that publishes itself through a static field and sets up UI helpers on the main
 * thread. It registers an activity lifecycle tracker and then hands off to the subclass's onInit.
 */
package global;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.oubowu.slideback.ActivityHelper;

import utils.UIUtils;

public abstract class DeepBaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static DeepBaseApplication sMyDeepApplication;
    private ActivityHelper activityHelper;

    /**
     * 仅初始化一些utils
     */
    private void initUtils(Context context) {
        UIUtils.setContext(context);
        // onCreate runs on the main thread, so the current thread and tid recorded here are the
        // main thread's.
        UIUtils.setMainThread(Thread.currentThread());
        UIUtils.setHandler(new Handler());
        UIUtils.setmMainThreadId(android.os.Process.myTid());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sMyDeepApplication = this;
        initUtils(this);

        activityHelper = new ActivityHelper();
        registerActivityLifecycleCallbacks(activityHelper);
        // Runs last, so subclasses can rely on UIUtils and the activity helper already being set
        // up.
        onInit();

    }

    /**
     * Reads through the static instance, so calling this before onCreate fails on a null instance.
     */
    public static ActivityHelper getActivityHelper() {
        return sMyDeepApplication.activityHelper;
    }

    /**
     * app主要在本方法做初始化处理
     */
    protected abstract void onInit();

}
