/*
 * Shows a list of strings as one-line text rows in a RecyclerView and reports each tapped row to
 * an ItemClickListener. A click handler is attached once per created row view, and the row's
 * current adapter position is looked up only when a tap happens. Binding just copies the string at
 * that position into the row's TextView.
 */
package com.calreren.indiannewspapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SingleDataAdapter extends RecyclerView.Adapter<SingleDataAdapter.SingleDataViewHolder> {

    Context context;
    /**
     * Kept by reference, not copied, so both binding and the item count read the caller's list as
     * it is at that moment.
     */
    List<String> regionalList;
    ItemClickListener listener;

    public SingleDataAdapter(Context context, List<String> regionalList, ItemClickListener listener) {
        this.context = context;
        this.regionalList = regionalList;
        this.listener = listener;
    }

    public static class SingleDataViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;

        public SingleDataViewHolder(View v) {
            super(v);
            // The TextView is looked up once per holder so binding does not search the view tree
            // again.
            txtTitle  = (TextView) v.findViewById(R.id.regionalValues);
        }
    }


    @Override
    public SingleDataViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_rowtext, viewGroup, false);
        final SingleDataViewHolder gViewHolder = new SingleDataViewHolder(itemView);
        // The listener is set here rather than in onBindViewHolder so each view gets it only once.
        // getAdapterPosition reads the position at tap time, which stays correct after the row is
        // rebound to another item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, gViewHolder.getAdapterPosition());
            }
        });

        return gViewHolder;
    }

    @Override
    public void onBindViewHolder(SingleDataViewHolder holder, int position) {
        String regionalName = regionalList.get(position);
        // Only the text changes on rebind; the click handler set at creation stays in place.
        holder.txtTitle.setText(regionalName);

    }

    @Override
    public int getItemCount() {
        return regionalList.size();
    }

}
