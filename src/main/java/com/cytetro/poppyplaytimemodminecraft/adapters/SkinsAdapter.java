/*
 * Binds SItem previews into item_skin cells the same way ItemAdapter binds rows. setSkinsItems
 * replaces the list by reference and redraws all cells. Every cell sends taps to the one listener,
 * which is called with no null check. Only the preview image is bound; the ids and skin paths stay
 * in the list for the caller to look up by position.
 */
package com.cytetro.poppyplaytimemodminecraft.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.poppyplaytimemodminecraft.Data.SItem;
import com.cytetro.poppyplaytimemodminecraft.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One cell per skin showing its preview. A tap reports the cell's position.
 */
public class SkinsAdapter extends RecyclerView.Adapter<SkinsAdapter.SkinViewHolder> {

    /**
     * Empty until setSkinsItems is called, so the grid shows no cells before then.
     */
    private ArrayList<SItem> skinsItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list itself; later changes the caller makes to it appear only after
     * another notify.
     */
    public void setSkinsItems(ArrayList<SItem> skinsItems) {
        this.skinsItems = skinsItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SkinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false);
        return new SkinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkinViewHolder holder, int position) {
        // Only the preview is shown; the skin file path isn't touched while binding.
        Picasso.get().load(skinsItems.get(position).getImagePath()).into(holder.imageViewSkin);
    }

    @Override
    public int getItemCount() {
        return skinsItems.size();
    }

    class SkinViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewSkin;

        public SkinViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewSkin = itemView.findViewById(R.id.imageViewSkin);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // May pass -1 (NO_POSITION) if the cell is mid-removal or not yet laid out.
                    onItemClickListener.OnItemCLick(getAdapterPosition());
                }
            });
        }
    }
}
