/*
 * Attaches edge swipe-back to an activity through SlideBackHelper, unless enableEdgeBack is false
 * or the activity's simple class name matches MainActivity. The config allows edge-only sliding
 * with edge and slide-out percentages of 0.1, no screen rotation and no lock.
 */
package com.torvivio.xlt.widget;

import android.app.Activity;
import android.support.annotation.FloatRange;

import com.oubowu.slideback.SlideBackHelper;
import com.oubowu.slideback.SlideConfig;
import com.oubowu.slideback.callbak.OnSlideListenerAdapter;
import com.oubowu.slideback.widget.SlideBackLayout;
import com.torvivio.xlt.ui.main.MainActivity;

import global.DeepBaseApplication;

public class SlideBackDelegate {
    /**
     * 设置滑动返回上一级
     */
    public static void setupEdgeBack(Activity activity, SlideBackLayout slideBackLayout, boolean enableEdgeBack
    ) {
        final String mainActivityName = MainActivity.class.getSimpleName();//首页不允许边缘滑出
        // Matching by simple name means any activity class named MainActivity, in any package, is
        // excluded.
        if (!enableEdgeBack || activity.getClass().getSimpleName().equals(mainActivityName)) {
            return;
        }
        SlideConfig config = new SlideConfig.Builder()
                .rotateScreen(false)
                .edgeOnly(true)
                .lock(false)
                .edgePercent(0.1f)
                .slideOutPercent(0.1f)
                .create();
        SlideBackHelper.attach(activity, DeepBaseApplication.getActivityHelper(), config,
                new OnSlideListenerAdapter() {
                    @Override
                    public void onSlide(@FloatRange(from = 0, to = 1) float percent) {
                        super.onSlide(percent);
                    }
                });
    }
}
