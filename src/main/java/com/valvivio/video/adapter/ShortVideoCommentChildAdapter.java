package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.VideoCommentChildBean;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ShortVideoCommentChildAdapter extends ItemViewBinder<VideoCommentChildBean, ShortVideoCommentChildAdapter.ShortVideoCommentChildViewHolder> {
    OnPraiseClickListener onPraiseClickListener;

    @Override
    public ShortVideoCommentChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShortVideoCommentChildViewHolder(inflater.inflate(R.layout.valvivio_short_video_comment_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortVideoCommentChildViewHolder holder, @NonNull VideoCommentChildBean item) {
        holder.contentText.setText(item.getContent());
        // Glide ties the request to the avatar view.
        Glide.with(holder.avatarText).load(item.getLogo()).into(holder.avatarText);
        // Appending "" makes the count a String, so setText treats it as text rather than as a
        // resource id.
        holder.commentPraiseText.setText(item.getLikeCount() + "");
        holder.nameText.setText(item.getNickname());
        // The selected state mirrors whether the current user liked this reply.
        holder.commentPraiseText.setSelected(item.isLiked());
        // The author badge is shown only for replies where isAnchor is true.
        holder.anchorText.setVisibility(item.isAnchor() ? View.VISIBLE : View.GONE);
        // The comment time is turned into display text by DateTimeUtil using the view's context.
        holder.timeText.setText(DateTimeUtil.getSimpleTime(holder.timeText.getContext(), item.getCommentTime()));
        holder.commentPraiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPraiseClickListener != null) {
                    // The position is read at click time, so it follows later insertions and
                    // removals. RecyclerView returns NO_POSITION (-1) if the row was removed and
                    // the layout has not yet updated.
                    onPraiseClickListener.click(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    /**
     * Caches the reply row's views, found once when the holder is created.
     */
    static class ShortVideoCommentChildViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView commentPraiseText;
        CircleImageView avatarText;
        TextView nameText;
        TextView anchorText;
        TextView timeText;
        TextView authorText;

        public ShortVideoCommentChildViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(com.hbb20.R.id.content);
            commentPraiseText = itemView.findViewById(R.id.comment_praise);
            avatarText = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            anchorText = itemView.findViewById(R.id.author);
            timeText = itemView.findViewById(com.hbb20.R.id.time);
            anchorText = itemView.findViewById(R.id.author);
        }
    }

    /**
     * Receives the adapter position of the reply whose like view was tapped.
     */
    public interface OnPraiseClickListener {
        void click(int position);
    }
}
