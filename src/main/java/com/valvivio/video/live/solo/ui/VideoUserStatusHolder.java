/*
 * A plain view holder for one grid cell, holding the cell as its itemView.
 */
package com.valvivio.video.live.solo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoUserStatusHolder extends RecyclerView.ViewHolder {
    public VideoUserStatusHolder(View v) {
        super(v);
    }
}
