/*
 * Feeds a guild management list built from the guild_management_item layout. Each holder looks up
 * its avatar, name, title, time, live status container and live icon once, when it is created.
 * Binding writes nothing into those views, and the row count is fixed rather than taken from any
 * data.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;

/**
 * 描述　：公会管理
 */
public class GuildManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to add the view itself.
        return new GuildManagementHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.guild_management_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // There are always ten rows; no list backs this adapter.
        return 10;
    }

    /**
     * Being static, the holder keeps no reference to the adapter instance.
     */
    private static class GuildManagementHolder extends RecyclerView.ViewHolder{

        ImageView headImage;
        TextView userNameText;
        TextView titleText;
        TextView timeText;
        LinearLayout liveStatusLayout;
        ImageView liveImage;

        private GuildManagementHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_image);
            userNameText = itemView.findViewById(R.id.user_name);
            titleText = itemView.findViewById(com.hbb20.R.id.title);
            timeText = itemView.findViewById(com.hbb20.R.id.time);
            liveStatusLayout = itemView.findViewById(R.id.live_status_layout);
            liveImage = itemView.findViewById(R.id.live_image);
        }
    }
}
