// Stand-in for the Banner library (com.youth.banner): a small working replacement written for this project.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformers for {@link Banner#setBannerAnimation}.
 */
public class Transformer {
    /** Plain horizontal slide: each page stays opaque and unscaled. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    };
}
