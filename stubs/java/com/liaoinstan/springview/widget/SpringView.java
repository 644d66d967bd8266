// Stand-in for SpringView (com.liaoinstan.springview): a small working replacement written for this project.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Wraps one content view. Dragging down while the content is at its top pulls the header into
 * view; releasing past the header's height starts a refresh (OnFreshListener.onRefresh), which
 * lasts until onFinishFreshAndLoad.
 */
public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        /**
         * Nothing in this stub calls onLoadMore, since it has no footer or pull-up gesture,
         * whereas the library's SpringView pulls up a footer to load more.
         */
        void onLoadMore();
    }

    private DefaultHeader header;
    private OnFreshListener listener;
    private boolean enable = true;
    private boolean refreshing;
    private float downY;
    private float offset;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyOffset(offset);
    }

    public DefaultHeader getHeader() {
        return header;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Starts a refresh from code: shows the header and calls onRefresh. */
    public void callFresh() {
        startRefresh();
    }

    /** Ends a refresh and hides the header. */
    public void onFinishFreshAndLoad() {
        refreshing = false;
        if (header != null) header.setState(DefaultHeader.PULL);
        applyOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = content();
            boolean atTop = content == null || !content.canScrollVertically(-1);
            return atTop && ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                applyOffset(Math.max(0, (ev.getY() - downY) / 2));
                header.setState(offset >= header.getHeight() ? DefaultHeader.RELEASE : DefaultHeader.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset > 0 && offset >= header.getHeight()) startRefresh();
                else applyOffset(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(refreshing && header != null ? header.getHeight() : offset);
    }

    private boolean canPull() {
        return enable && !refreshing && header != null && listener != null;
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.setState(DefaultHeader.REFRESHING);
            applyOffset(header.getHeight());
        }
        if (listener != null) listener.onRefresh();
    }

    private void applyOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        if (header != null) header.setTranslationY(value - header.getHeight());
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }
}
