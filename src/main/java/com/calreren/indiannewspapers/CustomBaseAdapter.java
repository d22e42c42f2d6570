/*
 * Shows a list of NewspaperBean entries as RecyclerView tiles, each with a title and an image, and
 * forwards taps to an ItemClickListener. onCreateViewHolder creates each holder and wires its
 * click handler once. onBindViewHolder then fills that holder again each time it is reused for a
 * row that scrolls into view.
 */
package com.calreren.indiannewspapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomBaseAdapter extends RecyclerView.Adapter<CustomBaseAdapter.GridViewHolder> {
    Context context;
    List<NewspaperBean> newspaperBeans;
    /**
     * Receives every tap on a tile, with the tapped view and its adapter position.
     */
    ItemClickListener listener;

    public CustomBaseAdapter(Context context, List<NewspaperBean> newspaperBeans, ItemClickListener listener) {
        this.context = context;
        this.newspaperBeans = newspaperBeans;
        this.listener = listener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to its parent
        // itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.gridlist_item, viewGroup, false);

        GridViewHolder gViewHolder = new GridViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The position is read when the tap happens, not when
                                            // the holder is created, because one holder is rebound
                                            // to different rows as the list scrolls.
                                            listener.onItemClick(v, gViewHolder.getAdapterPosition());
                                        }
                                    }
        );

        return gViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {

        NewspaperBean newspaperBean = newspaperBeans.get(position);
        holder.txtTitle.setText(newspaperBean.getImgName());
        holder.imageView.setImageResource(newspaperBean.getImageId());

    }

    @Override
    public int getItemCount() {
        return newspaperBeans.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtTitle;

        public GridViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.mainimg);
            txtTitle = (TextView) v.findViewById(R.id.maintext);
        }


    }
}
