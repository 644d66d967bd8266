/*
 * Supplies sticky date headers for a RecyclerView of home messages. StickyHeaderDecoration calls
 * getHeaderId for each position and treats items with the same groupPos as one group under one
 * header. It gets that header from onCreateHeaderViewHolder and fills it in onBindHeaderViewHolder
 * with the item's date and weeks fields. The adapter keeps the caller's list reference rather than
 * a copy, so that list must match what the RecyclerView shows.
 */
package com.torvivio.xlt.prestener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;
import com.torvivio.xlt.R;
import com.torvivio.xlt.model.result.HomeDataModel;
import com.torvivio.xlt.ui.FontSizeActivity;

import java.util.List;

public  class HomeMessageStickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<HomeMessageStickyHeaderAdapter.HeaderHolder> {
    private LayoutInflater inflater;
    private List<HomeDataModel.HomeMessage> items;

    public HomeMessageStickyHeaderAdapter(Context context, List<HomeDataModel.HomeMessage> items) {
        inflater = LayoutInflater.from(context);
        this.items=items;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end of the list, such as a footer, get the last item's header id, as
        // onBindHeaderViewHolder binds the last item there; an empty list gives 0.
        if (position>=items.size()){
            return items.isEmpty() ? 0 : items.get(items.size()-1).groupPos;
        }
        return items.get(position).groupPos;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the header view to the parent.
        View view = inflater.inflate(R.layout.item_header_home_message_view, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // A position equal to the list size maps back one row: for a five-item list, position 5
        // binds item 4, the last one.
        HomeDataModel.HomeMessage item = items.get(position>=items.size() ? position-1 : position);
        viewholder.tv_header_time.setText(String.format("%s %s", item.date, item.weeks));
    }

    /**
     * Looks up the single text view once, and applies the font scale once, when the holder is
     * created rather than on every bind.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView tv_header_time;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header_time = (TextView) itemView.findViewById(R.id.tv_item_message_header_time);
            FontSizeActivity.setTextSizeScale(tv_header_time);
        }
    }
}
