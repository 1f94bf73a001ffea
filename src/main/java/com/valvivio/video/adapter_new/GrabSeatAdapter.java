/*
 * Renders a row of seat avatars for contributor entries and adds a ranked frame image for indexes
 * 1 to 3. An avatar comes from the user's logo URL through GlideUtil, from a mystery image for
 * stealth users, or from a default image when the URL is empty. A click listener, if one is
 * present at bind time, receives the tapped entry.
 */
package com.valvivio.video.adapter_new;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.util.glide.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrabSeatAdapter extends RecyclerView.Adapter<GrabSeatAdapter.GrabSeatViewHolder> {

    /**
     * Kept by reference, so changes to it show only after the caller notifies the adapter.
     */
    private List<ContributorListBean> grabUsers;

    private OnGrabSeatItemClickListener listener;

    public GrabSeatAdapter(List<ContributorListBean> grabUsers) {
        this.grabUsers = grabUsers;
    }

    @Override
    public GrabSeatViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grab_seat, viewGroup, false);
        return new GrabSeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GrabSeatViewHolder holder, int position) {
        ContributorListBean bean = grabUsers.get(position);
        // Only indexes 1 to 3 have frame images, and other indexes clear the frame image.
        if (bean.getIndex() == 1) {
            holder.frameIV.setImageResource(R.drawable.ic_list1);
        } else if (bean.getIndex() == 2) {
            holder.frameIV.setImageResource(R.drawable.ic_list2);
        } else if (bean.getIndex() == 3) {
            holder.frameIV.setImageResource(R.drawable.ic_list3);
        } else {
            holder.frameIV.setImageDrawable(null);
        }

        // With a null user the avatar view is not touched, so it keeps whatever a recycled holder
        // showed before.
        if (bean.getUser() != null) {
            // Stealth is checked before the URL, so a stealth user's logo is never loaded even
            // when one is present.
            if (bean.getUser().getStealth()) {
                holder.headIV.setImageResource(R.drawable.ic_mystery_man);
            } else if (!TextUtils.isEmpty(bean.getUser().getLogoUrl())) {
                GlideUtil.INSTANCE.loadCenterCrop(holder.headIV, bean.getUser().getLogoUrl());
            } else {
                holder.headIV.setImageResource(R.drawable.ic_default_grab_seat);
            }
        }
        // The click handler is attached only when a listener exists at bind time, so rows bound
        // before setOnGrabSeatItemClickListener need a rebind to become clickable. The lambda
        // captures this row's entry.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onGrabSeatItemClicked(bean));
        }
    }

    @Override
    public int getItemCount() {
        return grabUsers.size();
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setOnGrabSeatItemClickListener(OnGrabSeatItemClickListener listener) {
        this.listener = listener;
    }

    public static class GrabSeatViewHolder extends RecyclerView.ViewHolder {

        CircleImageView headIV;
        AppCompatImageView frameIV;

        public GrabSeatViewHolder(View itemView) {
            super(itemView);
            headIV = itemView.findViewById(R.id.item_grab_seat_head);
            frameIV = itemView.findViewById(R.id.item_grab_seat_head_frame);
        }
    }

    public interface OnGrabSeatItemClickListener {
        void onGrabSeatItemClicked(ContributorListBean itemBean);
    }
}
