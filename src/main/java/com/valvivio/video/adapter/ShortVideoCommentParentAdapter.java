package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.VideoCommentParentBean;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ShortVideoCommentParentAdapter extends ItemViewBinder<VideoCommentParentBean, ShortVideoCommentParentAdapter.ShortVideoCommentViewHolder> {
    /**
     * Gets row taps together with the comment that was bound.
     */
    public OnClickListener onClickListener;
    public OnPraiseClickListener onPraiseClickListener;

    @Override
    public ShortVideoCommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShortVideoCommentViewHolder(inflater.inflate(R.layout.valvivio_short_video_comment_parent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortVideoCommentViewHolder holder, @NonNull VideoCommentParentBean bean) {
        holder.contentText.setText(bean.getContent());
        // Glide ties the request to the avatar view.
        Glide.with(holder.avatarText).load(bean.getLogo()).into(holder.avatarText);
        // Appending "" makes the count a String, so setText treats it as text rather than as a
        // resource id.
        holder.commentPraiseText.setText(bean.getLikeCount() + "");
        holder.nameText.setText(bean.getNickname());
        holder.anchorText.setVisibility(bean.isAnchor() ? View.VISIBLE : View.GONE);
        // The selected state mirrors whether the current user liked this comment.
        holder.commentPraiseText.setSelected(bean.isLiked());
        // The comment time is turned into display text by DateTimeUtil using the view's context.
        holder.timeText.setText(DateTimeUtil.getSimpleTime(holder.timeText.getContext(), bean.getCommentTime()));
        // The bean is the one bound here, but the position is read when the tap happens. The two
        // can differ if the list shifted without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) when the row was removed and the
                    // layout has not yet updated.
                    onClickListener.click(bean, holder.getAdapterPosition());
                }
            }
        });
        // The like view has its own listener, and the row handler above does not receive its taps.
        holder.commentPraiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPraiseClickListener != null) {
                    onPraiseClickListener.click(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    /**
     * Caches the comment row's views, found once when the holder is created.
     */
    static class ShortVideoCommentViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView commentPraiseText;
        CircleImageView avatarText;
        TextView nameText;
        TextView anchorText;
        TextView timeText;

        public ShortVideoCommentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(com.hbb20.R.id.content);
            commentPraiseText = itemView.findViewById(R.id.comment_praise);
            avatarText = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            anchorText = itemView.findViewById(R.id.author);
            timeText = itemView.findViewById(com.hbb20.R.id.time);
        }
    }

    /**
     * Receives the tapped comment and its adapter position.
     */
    public interface OnClickListener {
        void click(VideoCommentParentBean bean, int position);
    }

    public interface OnPraiseClickListener {
        void click(int position);
    }
}
