// Stand-in for SlideBack (com.oubowu.slideback): a small working replacement written for this project.
package com.oubowu.slideback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.oubowu.slideback.callbak.OnSlideListener;
import com.oubowu.slideback.widget.SlideBackLayout;

public class SlideBackHelper {

    /** Wraps the activity's window content in a SlideBackLayout. */
    public static SlideBackLayout attach(Activity activity, ActivityHelper helper, SlideConfig config, OnSlideListener listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        if (content.getBackground() == null && decor.getBackground() != null && decor.getBackground().getConstantState() != null) {
            // The window background is drawn by the decor; the sliding content needs its own.
            content.setBackground(decor.getBackground().getConstantState().newDrawable());
        }
        SlideBackLayout layout = new SlideBackLayout(activity, content, helper, config, listener);
        decor.addView(layout, 0);
        return layout;
    }
}
