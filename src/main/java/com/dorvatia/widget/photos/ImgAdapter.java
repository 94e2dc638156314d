/*
 * Shows picked photos plus an add cell, working directly on the caller's list. getItemCount cuts
 * the trailing placeholder once getImageCount reaches MAX_IMAGES. onBindViewHolder binds the
 * placeholder as the add cell and any other entry as a Glide-loaded photo with a delete button. A
 * delete removes the entry from that same list, then tells the listener. Cells are built in code
 * and made square by measuring with the width spec for both sides.
 */
package com.dorvatia.widget.photos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Photo grid of a form. The caller's list ends with the placeholder "up_load", shown as an add
 * cell; the other entries are image paths, each with a delete button. The add cell is hidden once
 * MAX_IMAGES photos are held.
 */
public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {

    public static final String PLACEHOLDER = "up_load";
    public static final int MAX_IMAGES = 4;

    /**
     * Shared with the caller: deletes shrink it here, and the caller must notify the adapter after
     * its own additions.
     */
    public final List<String> paths;
    public final Context context;
    public final ImgActionListener listener;

    public ImgAdapter(List<String> paths, Context context, ImgActionListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
    }

    /**
     * 已选图片数量(不含占位)
     */
    public int getImageCount() {
        // Counts every entry that is not the placeholder, however many placeholders the list
        // holds.
        int count = 0;
        for (String path : paths) {
            if (!PLACEHOLDER.equals(path)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // With a full grid the trailing placeholder is left out.
        if (getImageCount() >= MAX_IMAGES && paths.contains(PLACEHOLDER)) {
            return paths.size() - 1;
        }
        return paths.size();
    }

    @NonNull
    @Override
    public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Square cells: the height follows the width the grid gives each column.
        FrameLayout cell = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height makes each cell as tall as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // Full width, so the grid's column decides the cell width.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(android.R.drawable.ic_delete);
        cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        return new ImgHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgHolder holder, int position) {
        String path = paths.get(position);
        if (PLACEHOLDER.equals(path)) {
            // Holders are recycled between photo and add cells, so scale type and background are
            // reset and any pending Glide load is cleared; otherwise a late photo load could land
            // on the add cell.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setBackgroundColor(0xFFF2F2F2);
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            // Passes the number of photos held at click time, e.g. 2 with two photos picked.
            holder.itemView.setOnClickListener(v -> listener.onAddPhotoClick(getImageCount()));
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setBackgroundColor(0x00000000);
            Glide.with(context).load(path).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
            // Clears the cell click, so a holder that was an add cell no longer opens the picker.
            holder.itemView.setOnClickListener(null);
            holder.delete.setOnClickListener(v -> {
                // The position is read at click time rather than at bind time, because earlier
                // deletes shift the indexes; NO_POSITION during a pending layout is ignored.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removed before the notify and the callback, so the listener receives the index
                // just removed and the list is already shorter.
                paths.remove(index);
                // A full grid gets its add cell back.
                notifyDataSetChanged();
                listener.removeImage(index);
            });
        }
    }

    public int dp(float value) {
        // Converts dp to pixels rounded to the nearest pixel: with density 3, 20 becomes 60.5 and
        // is cast to 60.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class ImgHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public ImgHolder(@NonNull View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    /**
     * 添加/删除图片回调
     */
    public interface ImgActionListener {
        void onAddPhotoClick(int selectedCount);

        /**
         * Called after the entry is already gone from the shared list.
         */
        void removeImage(int position);
    }
}
