/*
 * Shows notifications as single-type rows inflated from one layout. onBindViewHolder reads each
 * entry's content data and fills the avatar, thumbnail, action text, time and nickname. Tapping a
 * row opens TrendsDetailActivity with the target id and reply, and tapping the avatar opens
 * UserCenterActivity. The list is held by reference and swapped through setNotificationList, which
 * rebinds every row.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.NotificationInfoEntity;
import com.valvivio.video.bean.ReplyEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.DateTimeUtil;

import java.util.List;

/**
 * The adapter is raw, so onBindViewHolder casts the holder. The cast holds because
 * onCreateViewHolder only returns NotificationViewHolder.
 */
public class NotificationTrendAdapter extends RecyclerView.Adapter {
    private List<NotificationInfoEntity> notificationList;
    private Context mContext;

    /**
     * Replaces the list reference and calls notifyDataSetChanged so every visible row is rebound.
     * Passing null leaves zero rows, via getItemCount.
     */
    public void setNotificationList(List<NotificationInfoEntity> notificationList) {
        this.notificationList = notificationList;
        notifyDataSetChanged();
    }

    public NotificationTrendAdapter(Context context, List<NotificationInfoEntity> notificationList) {
        mContext = context;
        this.notificationList = notificationList;

    }

    /**
     * An inner holder that caches the six views a row needs, looked up once per inflated layout.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserPhoto, ivTrend;
        private AppCompatTextView tvNickAction, tvContent, tvTime, tvNickName;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ivUserPhoto = (ImageView) itemView.findViewById(R.id.iv_user_photo);
            ivTrend = (ImageView) itemView.findViewById(R.id.iv_thumb);
            tvNickAction = (AppCompatTextView) itemView.findViewById(R.id.tv_nick_action);
            tvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_replies);
            tvTime = (AppCompatTextView) itemView.findViewById(R.id.tv_time);
            tvNickName = (AppCompatTextView) itemView.findViewById(R.id.tv_nickname);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        // Assumes the entry and its content are non-null; only the data level below is checked.
        NotificationInfoEntity.ContentEntity contentEntity = notificationList.get(i).getContent();
        NotificationInfoEntity.ContentEntity.DataInfoEntity dataInfoEntity = contentEntity.getData();
        // The reply text is read only when data exists. With null data, the row's views and
        // listeners are cleared.
        ReplyEntity textEntity = dataInfoEntity != null ? dataInfoEntity.getNotificationText() : null;
        if (dataInfoEntity != null) {
            // Holders are recycled, so this listener is set on every bind and cleared in the else
            // branch. That way a reused row never opens a previous entry's target.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TrendsDetailActivity.class);
                    // Extras are the target id, the reply entity (possibly null) and the name from
                    // YZBApplication.getUser_2().
                    intent.putExtra("trends_tid", dataInfoEntity.getTarget_id());
                    intent.putExtra("reply_data", textEntity);
                    intent.putExtra("name", YZBApplication.getUser_2().getName());
                    mContext.startActivity(intent);
                }
            });
            GlideUtil.INSTANCE.loadCircle(holder.ivUserPhoto, dataInfoEntity.getLogo());
            holder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the screen from the avatar view's own context and passes
                    // dataInfoEntity's name under the key extra_user_id.
                    Intent intent = new Intent(holder.ivUserPhoto.getContext(), UserCenterActivity.class);
                    intent.putExtra("extra_user_id", dataInfoEntity.getName());
                    holder.ivUserPhoto.getContext().startActivity(intent);
                }
            });
            // An empty or null graphic clears the thumbnail, so a recycled row does not keep the
            // previous image.
            if (!TextUtils.isEmpty(dataInfoEntity.getGraphic())) {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(holder.ivTrend, 3, dataInfoEntity.getGraphic());
            } else {
                holder.ivTrend.setImageDrawable(null);
            }
            // Types 1 and 2 show the reply view and type 3 hides it. Any other type leaves the
            // action text and content visibility as the recycled row had them.
            if (dataInfoEntity.getType() == 1) {
                holder.tvNickAction.setText(R.string.commented_on_you);
                holder.tvContent.setVisibility(View.VISIBLE);
            } else if (dataInfoEntity.getType() == 2) {
                holder.tvNickAction.setText(R.string.replied_to_you);
                holder.tvContent.setVisibility(View.VISIBLE);
            } else if (dataInfoEntity.getType() == 3) {
                holder.tvNickAction.setText(R.string.liked_you);
                holder.tvContent.setVisibility(View.GONE);
            }
            holder.tvTime.setText(DateTimeUtil.getSimpleTime(mContext, dataInfoEntity.getTime()));
            holder.tvNickName.setText(dataInfoEntity.getNickname());
        } else {
            // Resets the views and listeners filled in the branch above. tvContent is left to the
            // text check below, and its visibility is not touched here.
            viewHolder.itemView.setOnClickListener(null);
            holder.ivUserPhoto.setOnClickListener(null);
            holder.ivUserPhoto.setImageDrawable(null);
            holder.ivTrend.setImageDrawable(null);
            holder.tvNickAction.setText(null);
            holder.tvTime.setText(null);
            holder.tvNickName.setText(null);
        }
        // Text is set when it is non-empty and cleared otherwise. For a like it is still set, but
        // the view is gone.
        if (textEntity != null && !TextUtils.isEmpty(textEntity.getContent())) {
            holder.tvContent.setText(textEntity.getContent());
        } else {
            holder.tvContent.setText(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so RecyclerView adds the view itself and
        // the layout params come from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification_trends, viewGroup, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return notificationList != null ? notificationList.size() : 0;
    }
}
