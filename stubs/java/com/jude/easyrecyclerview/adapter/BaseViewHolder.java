// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a small working replacement written for this project.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder that inflates its own layout; RecyclerArrayAdapter hands it each item through
 * setData.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Binds the item at the given data position (headers not counted). */
    public void setData(T data, int position) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
