/*
 * Shows the avatars of guard options in a RecyclerView, one image per row. Each bind loads the
 * option's logo URL into the row's ImageView through UserUtil.showUserPhoto. The list is kept by
 * reference and must be non-null for getItemCount. Rows have no click handling.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.utils.UserUtil;

import java.util.List;

public class GuarderAdapter extends RecyclerView.Adapter<GuarderAdapter.Holder> {
    private Activity mContext;
    private List<GuardOptionsEntity.GuardOption> mList;
    private LayoutInflater mInflater;

    public GuarderAdapter(Activity context, List<GuardOptionsEntity.GuardOption> list) {
        mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_guarder_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GuardOptionsEntity.GuardOption guardOption = mList.get(position);
        // The avatar is loaded on each bind, so a recycled holder always shows the current
        // option's logo.
        UserUtil.showUserPhoto(mContext, guardOption.getLogourl(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_guarder);
        }
    }
}
