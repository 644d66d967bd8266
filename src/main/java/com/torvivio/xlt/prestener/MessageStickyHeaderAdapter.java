/*
 * Supplies sticky date headers for a RecyclerView of messages. Items that share a groupPos value
 * share one header: getHeaderId reports the group for each position, and the decoration then
 * creates a header holder through onCreateHeaderViewHolder and binds it through
 * onBindHeaderViewHolder. The header text is the item's date and weeks fields joined by a space.
 * The items list is the caller's own reference, read on every call.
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
import com.torvivio.xlt.model.result.MessageDataModel;
import com.torvivio.xlt.ui.FontSizeActivity;

import java.util.List;

public class MessageStickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<MessageStickyHeaderAdapter.HeaderHolder> {
    private LayoutInflater inflater;
    private List<MessageDataModel.Message> items;

    public MessageStickyHeaderAdapter(Context context, List<MessageDataModel.Message> items) {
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
        // With attachToRoot false the view takes the parent's layout params but is not added to
        // the parent.
        View view = inflater.inflate(R.layout.item_header_message_view, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // A position equal to items.size() binds the previous index: with three items, position 3
        // shows item 2.
        MessageDataModel.Message item = items.get(position>=items.size() ? position-1 : position);
        viewholder.tv_header_time.setText(String.format("%s %s", item.date, item.weeks));
    }

    /**
     * The header text view is found and font-scaled once, when the holder is created.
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
