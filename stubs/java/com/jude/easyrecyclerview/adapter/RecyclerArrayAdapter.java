// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a small working replacement written for this project.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An adapter over a list of items with header rows before them and one footer row after them.
 * The footer shows the "more", "no more" or "error" view; when it is bound while showing "more",
 * the load-more listener is called (once until new data, stopMore or resumeMore arrive).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -20000;
    private static final int TYPE_HEADER = -10000;
    private static final int HIDE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private FrameLayout footer;
    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private OnErrorListener errorListener;
    private int status = HIDE;
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the item at a data position; headers and the footer are handled apart. */
    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            objects.addAll(collection);
        }
        if (moreListener != null) {
            if (count > 0) showStatus(MORE);
            else if (status != ERROR) showStatus(NO_MORE);
        } else if (noMoreView != null) {
            showStatus(NO_MORE);
        }
        loadingMore = false;
        notifyItemRangeInserted(headers.size() + objects.size() - count, count);
        if (count > 0 && footer != null) {
            // Bound again (in place), so that it loads more once it shows, even from the view cache.
            notifyItemChanged(getItemCount() - 1, status);
        }
    }

    public void clear() {
        objects.clear();
        resetFooter();
        notifyDataSetChanged();
    }

    public void removeAll() {
        int count = objects.size();
        objects.clear();
        resetFooter();
        notifyItemRangeRemoved(headers.size(), count);
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    protected List<T> getObjects() {
        return objects;
    }

    /** The adapter's own list. */
    public List<T> getRealAllData() {
        return objects;
    }

    /** A copy of the items. */
    public List<T> getNewInstanceAllData() {
        return new ArrayList<>(objects);
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreView = addFooterView(res);
        moreListener = listener;
        showStatus(objects.isEmpty() ? status : MORE);
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        noMoreView = addFooterView(res);
        noMoreListener = listener;
        showStatus(status);
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        errorView = addFooterView(res);
        errorListener = listener;
        showStatus(status);
    }

    /** Shows "no more"; load-more stays off until resumeMore or new data. */
    public void stopMore() {
        loadingMore = false;
        showStatus(NO_MORE);
    }

    /** Shows the error view, e.g. after a failed page. */
    public void pauseMore() {
        loadingMore = false;
        showStatus(ERROR);
    }

    /** Shows "more" again and loads more at once. */
    public void resumeMore() {
        loadingMore = false;
        showStatus(MORE);
        onFooterShown();
    }

    @Override
    public int getItemCount() {
        // At most one footer row is counted, and it holds the more, no-more and error views
        // together; the library's adapter counts every footer added with addFooter, which this
        // stub does not offer.
        return headers.size() + getCount() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int index = position - headers.size();
        if (footer != null && index == getCount()) {
            return TYPE_FOOTER;
        }
        return getViewType(index);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(footer);
        }
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            View view = headers.get(viewType - TYPE_HEADER).onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (holder.itemView == footer) {
            // Posted, so listeners may change the adapter outside of the layout pass.
            footer.post(new Runnable() {
                @Override
                public void run() {
                    onFooterShown();
                }
            });
        } else {
            int index = position - headers.size();
            holder.setData(getItem(index), index);
        }
    }

    private void onFooterShown() {
        if (status == MORE && moreListener != null && !loadingMore) {
            loadingMore = true;
            moreListener.onLoadMore();
        } else if (status == NO_MORE && noMoreListener != null) {
            noMoreListener.onNoMoreShow();
        } else if (status == ERROR && errorListener != null) {
            errorListener.onErrorShow();
        }
    }

    private View addFooterView(int res) {
        if (footer == null) {
            footer = new FrameLayout(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == NO_MORE && noMoreListener != null) noMoreListener.onNoMoreClick();
                    else if (status == ERROR && errorListener != null) errorListener.onErrorClick();
                }
            });
            notifyItemInserted(headers.size() + getCount());
        }
        View view = LayoutInflater.from(context).inflate(res, footer, false);
        footer.addView(view);
        return view;
    }

    private void resetFooter() {
        loadingMore = false;
        showStatus(HIDE);
    }

    private void showStatus(int status) {
        this.status = status;
        if (footer == null) return;
        for (int i = 0; i < footer.getChildCount(); i++) {
            View child = footer.getChildAt(i);
            boolean shown = (status == MORE && child == moreView) || (status == NO_MORE && child == noMoreView)
                    || (status == ERROR && child == errorView);
            child.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
