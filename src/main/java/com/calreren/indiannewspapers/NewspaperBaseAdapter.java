/*
 * Shows NewspaperBean entries as rows of the listitems layout, each with an image and a title, and
 * reports taps to an ItemClickListener. onCreateViewHolder inflates a row and attaches its click
 * handler once. onBindViewHolder then refills that holder for whichever entry it is reused for.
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

public class NewspaperBaseAdapter extends RecyclerView.Adapter<NewspaperBaseAdapter.ListViewHolder> {
    Context context;
    List<NewspaperBean> newspaperBeans;
    ItemClickListener listener;


    public NewspaperBaseAdapter(Context context, List<NewspaperBean> newspaperBeans, ItemClickListener listener) {
        this.context = context;
        this.newspaperBeans = newspaperBeans;
        this.listener = listener;
    }


    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.listitems, viewGroup, false);

        ListViewHolder lViewHolder = new ListViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The position is looked up at tap time, since a
                                            // holder created for one row is later rebound to
                                            // others.
                                            listener.onItemClick(v, lViewHolder.getAdapterPosition());
                                        }
                                    }
        );

        return lViewHolder;
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // Each bind overwrites both the text and the image, so nothing from the holder's previous
        // row survives.
        NewspaperBean newspaperBean = newspaperBeans.get(position);
        holder.txtTitle.setText(newspaperBean.getImgName());
        holder.imageView.setImageResource(newspaperBean.getImageId());
    }

    @Override
    public int getItemCount() {
        return newspaperBeans.size();
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtTitle;

        public ListViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.itemimage);
            txtTitle = (TextView) v.findViewById(R.id.itemtext);
        }

    }
}
