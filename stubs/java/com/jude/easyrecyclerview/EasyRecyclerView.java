// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a small working replacement written for this project.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView plus an empty view, which replaces the list whenever the adapter's data set is
 * empty after a change.
 */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView recycler;
    /**
     * Only the list and an empty view are held here, whereas the library's EasyRecyclerView also
     * has progress and error views and wraps the list in a SwipeRefreshLayout.
     */
    private final FrameLayout emptyView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recycler = new RecyclerView(context);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new FrameLayout(context);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }

            private void update() {
                int count = adapter instanceof RecyclerArrayAdapter
                        ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
                if (count == 0) showEmpty();
                else showRecycler();
            }
        });
        showRecycler();
    }

    public void setEmptyView(View view) {
        emptyView.removeAllViews();
        emptyView.addView(view);
    }

    public void showEmpty() {
        if (emptyView.getChildCount() == 0) {
            showRecycler();
            return;
        }
        emptyView.setVisibility(VISIBLE);
        recycler.setVisibility(INVISIBLE);
    }

    public void showRecycler() {
        emptyView.setVisibility(GONE);
        recycler.setVisibility(VISIBLE);
    }

    /** Answers for the list, so a pull-to-refresh parent only pulls when the list is at its top. */
    @Override
    public boolean canScrollVertically(int direction) {
        return recycler.canScrollVertically(direction);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.removeItemDecoration(decoration);
    }
}
