/*
 * Binds a list of Item to item_main rows for a RecyclerView. setItems swaps in a whole new list
 * and rebinds every row. Each holder sends taps to the one listener given to
 * setOnItemClickListener. That listener has to be set before the first tap, since the click
 * handler calls it directly.
 */
package com.cytetro.poppyplaytimemodminecraft.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.poppyplaytimemodminecraft.Data.Item;
import com.cytetro.poppyplaytimemodminecraft.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per mod: its image and its name. A tap reports the row's position.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Starts empty, so the count is 0 until setItems is called; the failed-feed test sees exactly
     * that.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy; notifyDataSetChanged rebinds every row because
     * no finer change is known.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Item item = items.get(position);
        holder.textViewItemName.setText(item.getName());
        // Picasso loads asynchronously; targeting the same recycled ImageView cancels that view's
        // earlier load, so a reused row doesn't show a stale image.
        Picasso.get().load(item.getImagePath()).into(holder.imageViewItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewItem;
        private TextView textViewItemName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewItem = itemView.findViewById(R.id.imageViewItem);
            textViewItemName = itemView.findViewById(R.id.textViewItemName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout, and that value is passed on unchanged.
                    onItemClickListener.OnItemCLick(getAdapterPosition());
                }
            });
        }
    }
}
