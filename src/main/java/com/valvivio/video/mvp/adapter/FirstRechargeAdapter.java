/*
 * Shows a list of recharge gifts in a RecyclerView, one row per entry with its image loaded
 * through Glide and its name as text. The caller hands in the list with setList, which does not
 * notify the adapter, so the caller must refresh it after replacing the list.
 */
package com.valvivio.video.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.RechargeInfoEntity;

import java.util.List;

public class FirstRechargeAdapter extends RecyclerView.Adapter<FirstRechargeAdapter.FirstRechargeHolder> {

    List<RechargeInfoEntity.rechargeGift> list;

    public void setList(List<RechargeInfoEntity.rechargeGift> list) {
        // Stores the reference only; rows change after the caller calls a notify method.
        this.list = list;
    }

    @Override
    public void onBindViewHolder(FirstRechargeHolder holder, int position) {
        Glide.with(holder.imageView).load(list.get(position).getImg()).into(holder.imageView);
        holder.nameText.setText(list.get(position).getName());
    }

    @Override
    public FirstRechargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirstRechargeHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.first_recharge_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    static class FirstRechargeHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView imageView;

        public FirstRechargeHolder(View root) {
            super(root);
            nameText = root.findViewById(R.id.name);
            imageView = root.findViewById(R.id.image);
        }
    }
}
