// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a small working replacement written for this project.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a group header above the first item of each group (items with the same header id) and
 * pins the header of the topmost group to the top of the list, pushed up by the next group's
 * header. Positions given to the header adapter are data positions: header and footer rows of a
 * RecyclerArrayAdapter are skipped.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }

    private final IStickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(IStickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = dataPosition(parent, view);
        if (position >= 0 && startsGroup(position)) {
            outRect.top = header(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = dataPosition(parent, child);
            if (position < 0 || (!first && !startsGroup(position))) {
                continue;
            }
            View header = header(parent, position);
            int top = (int) child.getY() - header.getMeasuredHeight();
            if (first) {
                top = Math.max(0, top);
                long id = adapter.getHeaderId(position);
                for (int j = i + 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = dataPosition(parent, next);
                    if (nextPosition >= 0 && adapter.getHeaderId(nextPosition) != id) {
                        int nextTop = (int) next.getY() - header(parent, nextPosition).getMeasuredHeight();
                        top = Math.min(top, nextTop - header.getMeasuredHeight());
                        break;
                    }
                }
                first = false;
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int dataPosition(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position != RecyclerView.NO_POSITION && parent.getAdapter() instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) parent.getAdapter();
            position -= arrayAdapter.getHeaderCount();
            if (position >= arrayAdapter.getCount()) {
                return -1;
            }
        }
        return position < 0 ? -1 : position;
    }

    private boolean startsGroup(int position) {
        // An id of -1 still starts a group and gets a header drawn here, whereas the library's
        // decoration treats -1 (its NO_HEADER_ID) as an item with no header.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headers.put(id, holder);
        }
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int horizontal = parent.getPaddingLeft() + parent.getPaddingRight();
        int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                horizontal, lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
