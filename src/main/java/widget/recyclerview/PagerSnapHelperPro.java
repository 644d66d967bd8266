/*
 * Snaps a RecyclerView one page at a time and, each time scrolling comes to rest, reports the
 * snapped item's adapter position to the listener if it differs from the last one reported. The
 * last position is kept in currentPosition, which starts at NO_POSITION, so the first settle on
 * any valid item is reported.
 */
package widget.recyclerview;

import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * PagerSnapHelper that tells a listener which adapter position the list settled on.
 */
public class PagerSnapHelperPro extends PagerSnapHelper {

    private OnPageChangeListener onPageChangeListener;

    /**
     * Last reported position; settling again on the same page does not call the listener a second
     * time.
     */
    private int currentPosition = RecyclerView.NO_POSITION;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void attachToRecyclerView(@Nullable final RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // With null, super only detaches the helper and no scroll listener is added.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state counts, so drags and flings still in progress report
                // nothing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) {
                    return;
                }
                View snapView = findSnapView(rv.getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int position = rv.getLayoutManager().getPosition(snapView);
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    currentPosition = position;
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageSelected(position);
                    }
                }
            }
        });
    }
}
