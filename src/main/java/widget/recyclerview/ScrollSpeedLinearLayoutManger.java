/*
 * LinearLayoutManager whose smooth scrolls use a LinearSmoothScroller with an adjustable time per
 * inch; setSpeedSlow raises that time for the scrolls that follow.
 */
package widget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smoothScrollToPosition speed can be slowed down.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Time to scroll one inch, in ms (LinearSmoothScroller's own default is 25).
     */
    private float millisecondsPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSpeedSlow() {
        // Eight times the default time per inch, so the same distance takes eight times as long.
        millisecondsPerInch = 200f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from the layout manager, so orientation
                // and reversed layouts are taken into account.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi the default gives 25 / 480 ≈ 0.052 ms and the
                // slow setting 200 / 480 ≈ 0.42 ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
