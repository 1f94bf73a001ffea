/*
 * Shows a list of strings in a RecyclerView, one inflated text row per entry. setList swaps in the
 * list and redraws every row.
 */
package com.valvivio.video.activity_new.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;

import java.util.List;

/**
 * One row per rule line. It keeps the list it is given, so a change to that list shows after
 * notifyDataSetChanged.
 */
public class PkRuleAdapter1 extends RecyclerView.Adapter<PkRuleAdapter1.ViewHolder> {

    private List<String> mList;

    public void setList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_rule_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so mList is non-null whenever this
        // runs.
        holder.ruleTv.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setList is called, or after setList(null), the list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's text view at creation so each bind skips the lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ruleTv;

        ViewHolder(View itemView) {
            super(itemView);
            ruleTv = itemView.findViewById(R.id.tv_pk_rule_line);
        }
    }
}
