/*
 * Shows SDCardMedia entries as cells with a cover loaded by Glide from mediaPath and, for videos,
 * a duration label. A listener registered through setListener is attached to each row as it binds
 * and receives the tapped media.
 */
package com.valvivio.video.adapter_new;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.SDCardMedia;

import java.util.List;

public class SDCardMediaAdapter extends RecyclerView.Adapter<SDCardMediaAdapter.LocalVideoViewHolder> {
    private List<SDCardMedia> medias;
    private OnMediaItemClickListener listener;

    public SDCardMediaAdapter(List<SDCardMedia> medias) {
        this.medias = medias;
    }

    @Override
    public LocalVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_video_adapter, parent, false);
        return new LocalVideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return medias == null ? 0 : medias.size();
    }


    @Override
    public void onBindViewHolder(LocalVideoViewHolder holder, int position) {
        SDCardMedia media = medias.get(position);
        // Glide is bound to the cover's context, and loading into the same view replaces a
        // recycled holder's earlier request.
        Glide.with(holder.cover.getContext())
                .load(media.mediaPath)
                .into(holder.cover);
        // mediaType 1 is a video, 2 is a photo
        if (media.mediaType == 1) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(media.videoDuration);
        } else if (media.mediaType == 2) {
            holder.duration.setVisibility(View.GONE);
        }

        // The listener is read at bind time. Rows bound before setListener get no handler until
        // rebound, and a null listener leaves an earlier handler in place.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // media is captured at bind, so a click reports the entry the row last showed.
                    listener.mediaItemClicked(media);
                }
            });
        }
    }

    public void setListener(OnMediaItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the SDCardMedia of the row that was clicked.
     */
    public interface OnMediaItemClickListener {
        void mediaItemClicked(SDCardMedia media);
    }

    public static class LocalVideoViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView duration;
        public AppCompatImageView cover;

        public LocalVideoViewHolder(View itemView) {
            super(itemView);
            duration = (AppCompatTextView) itemView.findViewById(R.id.item_local_video_adapter_duration);
            cover = (AppCompatImageView) itemView.findViewById(R.id.item_local_video_adapter_cover);
        }
    }
}
