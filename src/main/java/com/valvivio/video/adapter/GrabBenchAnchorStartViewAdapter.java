/*
 * Lists grab-bench seats. Each row shows the occupant's seat number, avatar, nickname and ID, or a
 * placeholder when the seat is empty. The list is supplied through setList, and the rows are built
 * by one view holder type.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.serverparam.GrabBenchList;

import java.util.List;

public class GrabBenchAnchorStartViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<GrabBenchList> list;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new GrabBenchAnchorStartViewAdapter.GrabBenchAnchorStartViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grab_bench_anchor_start_view_item,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be attached before setList is called.
        return list == null ? 0: list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GrabBenchAnchorStartViewHolder holder = (GrabBenchAnchorStartViewHolder) viewHolder;
        if(list.get(position).hasUser){
            holder.numberText.setText(""+list.get(position).no);
            Glide.with(holder.imageView.getContext()).load(list.get(position).logoUrl).into(holder.imageView);
            holder.nameText.setText(list.get(position).nickname);
            holder.idText.setText("ID:"+list.get(position).name);
        }else{
            // An empty seat numbered 0 shows a single space instead of "0".
            if(list.get(position).no == 0) {
                holder.numberText.setText(" ");
            }else{
                holder.numberText.setText(""+list.get(position).no);
            }
            // Cancels any pending Glide load so a recycled row cannot later show a previous user's
            // avatar over the placeholder colour.
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
            holder.imageView.setImageResource(R.color.colorB78F83);
            holder.nameText.setText(holder.nameText.getContext().getString(R.string.null_string));
            holder.idText.setText("ID:****");
        }
    }

    /**
     * Only stores the reference. The caller has to notify the adapter for rows to refresh.
     */
    public void setList(List<GrabBenchList> list) {
        this.list = list;
    }

    static class GrabBenchAnchorStartViewHolder extends RecyclerView.ViewHolder{
        private GrabBenchAnchorStartViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.user_name);
            idText = itemView.findViewById(R.id.id);
            numberText = itemView.findViewById(R.id.number);
            imageView = itemView.findViewById(com.hbb20.R.id.image);
        }
        TextView nameText;
        TextView idText;
        TextView numberText;
        ImageView imageView;
    }
}
