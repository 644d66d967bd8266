// Stand-in for SlideBack (com.oubowu.slideback): a small working replacement written for this project.
package com.oubowu.slideback.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.oubowu.slideback.ActivityHelper;
import com.oubowu.slideback.SlideConfig;
import com.oubowu.slideback.callbak.OnSlideListener;

/**
 * Holds an activity's content. A rightward drag (from the left edge when edgeOnly) moves the
 * content and shows the previous activity behind it; releasing past slideOutPercent of the width
 * finishes the activity, otherwise the content moves back.
 */
public class SlideBackLayout extends FrameLayout {
    private final Activity activity;
    private final View content;
    private final ActivityHelper helper;
    private final SlideConfig config;
    private final OnSlideListener listener;
    private final int touchSlop;
    private float downX, downY;
    private boolean tracking, dragging, finishing;

    public SlideBackLayout(Activity activity, View content, ActivityHelper helper, SlideConfig config, OnSlideListener listener) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.helper = helper;
        this.config = config;
        this.listener = listener;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tells the layout that the activity is finishing, so no more slides are taken. */
    public void isComingToFinish() {
        finishing = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            tracking = !finishing && !config.lock && (!config.edgeOnly || downX <= getWidth() * config.edgePercent);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) slideTo(Math.max(0, ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationX() > getWidth() * config.slideOutPercent) {
                    finishing = true;
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    slideTo(0);
                }
                tracking = dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Activity previous = helper == null ? null : helper.getPreActivity();
        if (content.getTranslationX() > 0 && previous != null && previous != activity) {
            canvas.save();
            canvas.translate((content.getTranslationX() - getWidth()) / 3, 0);
            previous.getWindow().getDecorView().draw(canvas);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    private boolean startsDrag(MotionEvent ev) {
        if (tracking && !dragging) {
            float dx = ev.getX() - downX;
            dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }

    private void slideTo(float x) {
        content.setTranslationX(x);
        invalidate();
        if (listener != null && getWidth() > 0) listener.onSlide(x / getWidth());
    }
}
