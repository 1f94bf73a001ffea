package com.valvivio.video.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.ShortVideoListBean;
import com.qzsoup.R;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.FlavorUtils;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference.
     */
    List<ShortVideoListBean> list;
    OnClickListener onClickListener;

    public void setList(List<ShortVideoListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideo(LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The handler is attached before the null check below, so a row with a null entry still
        // reports its position when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.click(position);
        });
        ShortVideo shortVideo = (ShortVideo) holder;
        ShortVideoListBean shortVideoListBean = list.get(position);
        // A null entry leaves the row's views as they were.
        if (shortVideoListBean == null)
            return;
        // The paid marker shows only when permission equals 2.
        shortVideo.payFlagText.setVisibility(shortVideoListBean.getPermission() == 2? View.VISIBLE: View.GONE);
        if (!TextUtils.isEmpty(shortVideoListBean.getThumb())) {
            // On the flavor check, the thumbnail is drawn center-cropped with corner radius 10 and
            // its own fallback image. Otherwise plain Glide is used with a placeholder.
            if (FlavorUtils.isSupportYouShouFunction()) {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(shortVideo.imageView, 10, shortVideoListBean.getThumb(), R.mipmap.bg_item_list_ys);
            } else {
                Glide.with(shortVideo.imageView.getContext())
                        .load(shortVideoListBean.getThumb())
                        .placeholder(R.mipmap.zj_head_n_img)
                        .into(shortVideo.imageView);
            }
        }
        shortVideo.nameText.setText(shortVideoListBean.getNickname());
        // Appending "" makes the count a String, so setText takes it as text rather than as a
        // resource id.
        shortVideo.praiseText.setText(shortVideoListBean.getLikeCount() + "");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Caches the row's image, name, like-count and paid-marker views.
     */
    private static class ShortVideo extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView praiseText;
        AppCompatImageView payFlagText;

        public ShortVideo(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.hbb20.R.id.image);
            nameText = itemView.findViewById(R.id.name);
            praiseText = itemView.findViewById(R.id.praise);
            payFlagText = itemView.findViewById(R.id.pay_flag);

        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnClickListener {
        void click(int position);
    }
}
