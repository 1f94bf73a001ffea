/*
 * Binds a list of SoloEntity records into a RecyclerView grid. Rows with typePinner 1 become empty
 * placeholder rows. Every other row shows a muted, looping video preview, or a static image when
 * it has no video URL. getItemViewType picks the layout, and onBindViewHolder fills the row, sets
 * up its player and records that player in a position-keyed map. The attach, detach and recycle
 * callbacks then start or pause the player as rows scroll. The host calls setList before the list
 * is shown and can drive all mapped players at once through onResumeVideo, onPauseVideo and
 * releaseAll.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.mvp.activity.FootheelsMainActivity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.RatioImageView;
import com.valvivio.video.view.RatioKSYTextureView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class PrivateCharGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<SoloEntity> mListDatas;
    private HomeTabActivity activity;
    /**
     * Maps an adapter position to the player bound at that position. Entries are added in
     * onBindViewHolder for rows with a video URL, removed one by one in onViewRecycled, and walked
     * by the bulk resume, pause and release methods. A later bind at the same position replaces
     * the earlier player.
     */
    private HashMap<Integer,RatioKSYTextureView> hashMap=new HashMap();

    public PrivateCharGridAdapter(Activity activity) {
        // The cast requires the host to be a HomeTabActivity, otherwise a ClassCastException is
        // thrown here. The instance is later asked isPrivateChatPage when a player becomes ready.
        this.activity = (HomeTabActivity) activity;
    }

    private FootheelsMainActivity mainActivity;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 comes from getItemViewType for placeholder rows and gets a layout with no
        // bound views. Any other type gets the full chat item layout.
        if (viewType == 0) {
            return new HeadHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pinned_height, viewGroup, false));
        } else {
            return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.private_chat_item, viewGroup, false));
        }
    }

    /**
     * The list is kept by reference, and nothing here notifies the RecyclerView, so callers must
     * call a notify method after changing it.
     */
    public void setList(List<SoloEntity> data) {
        this.mListDatas = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, final int position) {
        final SoloEntity data = mListDatas.get(position);
        if (1 == data.typePinner) {
            // Placeholder rows have a HeadHolder, so returning here also keeps the MyHolder cast
            // below from failing. Their itemView gets no tag, which the attach, detach and recycle
            // callbacks use to skip them.
            return;    //占位
        }
        final MyHolder holder = (MyHolder) view;
        // The tag holds the position so the later window and recycle callbacks can look up this
        // row's entity. It goes stale if the list changes without a rebind.
        holder.itemView.setTag(position);

        // Only the item at position 1 gets a square aspect ratio (1f). Every other row uses 1.5f
        // for the video, the thumbnail and the fallback image alike.
        if (position==1){
            holder.iv_no_video.setmRatio(1f);
            holder.mVideoView.setmRatio(1f);
            holder.mIvThumb.setmRatio(1f);
        }else {
            holder.iv_no_video.setmRatio(1.5F);
            holder.mVideoView.setmRatio(1.5f);
            holder.mIvThumb.setmRatio(1.5F);
        }
        if (holder.userPhoto != null && holder.userPhoto.getContext() != null) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                Glide.with(holder.userPhoto.getContext()).load(data.getLogoUrl())
                        .centerCrop()
                        .error(R.mipmap.ys_default_profile).into(holder.userPhoto);
            } else {
                Glide.with(holder.userPhoto.getContext()).load(data.getLogoUrl())
                        .centerCrop()
                        .error(R.mipmap.zj_head_n_img).into(holder.userPhoto);
            }
        }
        // The fallback image and the thumbnail both load the logo URL, not the video URL, so a
        // still picture shows until the video is prepared.
        if (holder.iv_no_video != null && holder.iv_no_video.getContext() != null) {
            Glide.with(holder.iv_no_video.getContext()).load(data.getLogoUrl())
                    .centerCrop()
                    .error(FlavorUtils.isSupportYouShouFunction() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error)
                    .into(holder.iv_no_video);
        }
        holder.nickName.setText(data.getNickname());
        holder.locationText.setText(data.getLocation());
        holder.mVideoView.setTag(position);
        // One shared listener makes the avatar, the fallback image and the video area all report
        // the same entity. Clicks are ignored until setOnItemClickListener is called.
        View.OnClickListener lis=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        };
        holder.userPhoto.setOnClickListener(lis);
        holder.iv_no_video.setOnClickListener(lis);
        holder.fl_video_layout.setOnClickListener(lis);

        // Status 1 and status 3 select two different state icons. Any other value passes resource
        // id 0, which clears a badge left over from a recycled row.
        if (data.getStatus() == 1) {
            holder.item_private_chat_state.setImageResource(R.drawable.icon_private_state_free);
            holder.item_private_chat_state_other.setImageResource(R.drawable.icon_private_state_free);

        } else if (data.getStatus() == 3) {
            holder.item_private_chat_state.setImageResource(R.drawable.icon_private_state_busy);
            holder.item_private_chat_state_other.setImageResource(R.drawable.icon_private_state_busy);
        } else {
            holder.item_private_chat_state.setImageResource(0);
            holder.item_private_chat_state_other.setImageResource(0);
        }

        final String imageUrl = data.getImageUrl();

        // 设置播放循环
        holder.mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                iMediaPlayer.start();
            }
        });

        // 设置准备就绪
        holder.mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                holder.mIvThumb.setVisibility(View.GONE);
                // A player that finishes preparing while the host is not on the private chat page
                // is paused at once, so preparing in the background does not leave video running.
                if (!activity.isPrivateChatPage()) {
                    iMediaPlayer.pause();
                }
            }
        });

        mListDatas.get(position).isPlayer = false;
        // The holder may be recycled from another row, so the player is reset before a new data
        // source is set on it.
        holder.mVideoView.reset();

        if (!TextUtils.isEmpty(imageUrl)) {   // 如果视频地址不为空就显示视频 反之显示默认背景
            holder.iv_no_video.setVisibility(View.GONE);
            // Only rows with a video are mapped, so the bulk methods touch only these players.
            hashMap.put(position,holder.mVideoView);
            // The thumbnail stays visible over the player until onPrepared hides it.
            holder.mIvThumb.setVisibility(View.VISIBLE);
            if (holder.mIvThumb != null && holder.mIvThumb.getContext() != null) {
                Glide.with(holder.mIvThumb.getContext()).load(data.getLogoUrl())
                        .centerCrop()
                        .error(FlavorUtils.isSupportYouShouFunction() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error)
                        .into(holder.mIvThumb);
            }
            holder.fl_no_video_layout.setVisibility(View.GONE);
            holder.fl_video_layout.setVisibility(View.VISIBLE);
            mListDatas.get(position).isPlayer = true;
            try {
                holder.mVideoView.runInForeground();
                holder.mVideoView.setBufferTimeMax(2.0f);  //最大的缓冲时间
                holder.mVideoView.setBufferSize(15);
                holder.mVideoView.setPlayerMute(1);  //不要声音
                holder.mVideoView.setVideoScalingMode(2);
                holder.mVideoView.setDataSource(imageUrl);
                if (mListDatas.get(position).isPlayer) {
                    holder.mVideoView.prepareAsync();
                    holder.mVideoView.start();
                } else {
                    holder.mVideoView.pause();
                    holder.mIvThumb.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                // An IOException from setDataSource is only printed, and the row keeps its
                // thumbnail with no playback.
                e.printStackTrace();
            }


        } else {
            holder.fl_no_video_layout.setVisibility(View.VISIBLE);
            holder.fl_video_layout.setVisibility(View.GONE);
            holder.iv_no_video.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder rows return 0 to match the HeadHolder branch in onCreateViewHolder; all
        // other rows return 1.
        if (1 == mListDatas.get(position).typePinner) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Skips placeholder rows, which carry no tag, and tags that point past the end of a list
        // that has shrunk since binding.
        if (holder.itemView.getTag() == null || mListDatas.size()<=(Integer)holder.itemView.getTag()){
            return;
        }
        // Only video rows are paused and unmapped. For example, a recycled row tagged 4 removes
        // key 4, so the bulk methods no longer start or pause it.
        if (holder.itemView.getTag() != null && !TextUtils.isEmpty(mListDatas.get((Integer) holder.itemView.getTag()).getImageUrl())) {
            MyHolder viewHolder = (MyHolder) holder;
            hashMap.remove((Integer)holder.itemView.getTag());
            viewHolder.mVideoView.pause();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Detaching only paused the player, so attaching reapplies the same settings and sets the
        // source again from the tagged entity before starting.
        if (holder.itemView.getTag() != null && !TextUtils.isEmpty(mListDatas.get((Integer) holder.itemView.getTag()).getImageUrl())) {
            final MyHolder viewHolder = (MyHolder) holder;

            viewHolder.mVideoView.runInForeground();
            viewHolder.mVideoView.setBufferTimeMax(2.0f);  //最大的缓冲时间
            viewHolder.mVideoView.setBufferSize(15);
            viewHolder.mVideoView.setPlayerMute(1);  //不要声音
            viewHolder.mVideoView.setVideoScalingMode(2);
            try {
                viewHolder.mVideoView.setDataSource(mListDatas.get((Integer) holder.itemView.getTag()).getImageUrl());
                viewHolder.mVideoView.prepareAsync();
                viewHolder.mVideoView.start();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListDatas == null ? 0 : mListDatas.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.itemView.getTag() == null || mListDatas.size()<=(Integer)holder.itemView.getTag()){
            return;
        }
        if (holder.itemView.getTag() != null && !TextUtils.isEmpty(mListDatas.get((Integer) holder.itemView.getTag()).getImageUrl())) {
            MyHolder viewHolder = (MyHolder) holder;
            // Pausing without removing the entry from the map means onResumeVideo still restarts
            // this player while it is off screen, until the row is recycled.
            viewHolder.mVideoView.pause();
            viewHolder.mIvThumb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the map entries without releasing any player.
     */
    public void clearMap(){
        hashMap.clear();
    }
    /**
     * Releases every mapped player, then empties the map.
     */
    public void releaseAll(){
        for (KSYTextureView kSYTextureView:hashMap.values()){
            if (kSYTextureView!=null) {
                kSYTextureView.release();
            }
        }
        hashMap.clear();
    }
    /**
     * Starts every mapped player. After clearMap or releaseAll the map is empty, so nothing starts
     * until rows are bound again.
     */
    public void onResumeVideo(){
        for (KSYTextureView kSYTextureView:hashMap.values()){
            if (kSYTextureView!=null) {
                kSYTextureView.start();
            }
        }
    }
    /**
     * Pauses every mapped player without changing thumbnail visibility.
     */
    public void onPauseVideo(){
        for (KSYTextureView kSYTextureView:hashMap.values()){
            if (kSYTextureView!=null) {
                kSYTextureView.pause();
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(SoloEntity item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Looks up each child once by id, so binding does not search the layout again.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        MyUserPhoto userPhoto;
        TextView nickName;
        TextView locationText;
        RatioKSYTextureView mVideoView;
        FrameLayout fl_video_layout;
        RatioImageView mIvThumb;
        FrameLayout fl_no_video_layout;
        RatioImageView iv_no_video;
        ImageView item_private_chat_state;
        ImageView item_private_chat_state_other;

        MyHolder(View itemView) {
            super(itemView);
            mVideoView = itemView.findViewById(R.id.item_private_chat_player);
            mIvThumb = itemView.findViewById(R.id.iv_video_thumb);
            userPhoto = itemView.findViewById(R.id.iv_user_photo);
            iv_no_video = itemView.findViewById(R.id.iv_no_video);
            nickName = itemView.findViewById(R.id.item_private_chat_nickname);
            locationText = itemView.findViewById(R.id.item_private_chat_location);
            fl_video_layout = itemView.findViewById(R.id.fl_video_layout);
            item_private_chat_state = itemView.findViewById(R.id.item_private_chat_state);
            item_private_chat_state_other = itemView.findViewById(R.id.item_private_chat_state_other);
            fl_no_video_layout = itemView.findViewById(R.id.fl_no_video_layout);

        }
    }

    /**
     * Holds the placeholder layout. It has no fields because onBindViewHolder returns before
     * touching it.
     */
    static class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
