/*
 * Plain ViewHolder with no fields, used by the three list adapters.
 */
package com.valvivio.video.mvp.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
