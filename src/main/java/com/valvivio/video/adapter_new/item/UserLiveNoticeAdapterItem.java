/*
 * Binds one live-notice row in a user-center list: the thumbnail, the title, a countdown to the
 * start and the subscriber count, plus one button whose role depends on mUserSelf. On the user's
 * own page the button reads delete and sends delete clicks. Otherwise it acts as a subscribe
 * toggle that reflects entity.getSubscribe() and sends subscribe clicks. Every click goes through
 * the shared UserVideoCallback. onBindData sets the button state and the listeners again on every
 * bind, because holders are reused.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.DateTimeUtil;

public class UserLiveNoticeAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private boolean mUserSelf;
    private UserCenterRvAdapter.UserVideoCallback mUserVideoCallback;
    private int showType;

    public UserLiveNoticeAdapterItem(Context context, boolean isSelf, UserCenterRvAdapter.UserVideoCallback userVideoCallback) {
        mContext = context;
        this.mUserSelf = isSelf;
        this.mUserVideoCallback = userVideoCallback;
    }

    public UserLiveNoticeAdapterItem(Context mContext, boolean mUserSelf, UserCenterRvAdapter.UserVideoCallback mUserVideoCallback, int mListType) {
        this.mContext = mContext;
        this.mUserSelf = mUserSelf;
        this.mUserVideoCallback = mUserVideoCallback;
        this.showType = mListType;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_center_notice;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {
        // data must be a LiveNoticeEntity; any other type fails this cast with a
        // ClassCastException.
        final LiveNoticeEntity entity = (LiveNoticeEntity) data;
        final TextView btnDelete = (TextView) holder.findViewById(R.id.live_notice_delete_btn);
        TextView tvCountdown = (TextView) holder.findViewById(R.id.tv_time_countdown);
        ImageView ivThumb = (ImageView) holder.findViewById(R.id.iv_notice_thumb);
        if (!mUserSelf){//个人中心直播预告关注
            //我二次进入的发布了直播预告的主播详情，如果发过直播预告就是他发的，我通过这种方式判断
            if (Preferences.getInstance(mContext).getUserNumber().equals(entity.getName())){
                // The viewer's own notice keeps the subscribe text, but the button is disabled, so
                // the listener below never fires for it.
                btnDelete.setText(R.string.subscribe);
                btnDelete.setEnabled(false);
            }else{
                // Enabling the button again is needed because a reused holder may have been
                // disabled by the branch above.
                btnDelete.setEnabled(true);
                //subscribe:1已订阅
                if (entity.getSubscribe() == LiveNoticeEntity.SUBSCRIBED){
                    btnDelete.setText(R.string.subscribed);
                    btnDelete.setSelected(true);
                }else{
                    btnDelete.setText(R.string.subscribe);
                    btnDelete.setSelected(false);
                }
            }
        }else {//个人中心直播预告删除
            // On the own page the button becomes delete and drops any selected state left over
            // from an earlier bind.
            btnDelete.setText(R.string.delete);
            btnDelete.setSelected(false);
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserVideoCallback != null){
                    // The click path follows mUserSelf, matching the label set above: delete on
                    // the own page, subscribe otherwise.
                    if (mUserSelf){
                        mUserVideoCallback.onLiveNoticeDeleteClick(entity);
                    }else{
                        mUserVideoCallback.onLiveNoticeSubscribeClick(entity);
                    }
                }
            }
        });

        // Tapping the thumbnail always goes to onLiveNoticeThumbClick, whoever owns the page, as
        // long as a callback exists.
        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserVideoCallback != null){
                    mUserVideoCallback.onLiveNoticeThumbClick(entity);
                }
            }
        });

        // The start time span and the countdown TextView are handed to DateTimeUtil, which fills
        // in the countdown text.
        DateTimeUtil.setCountdownTime(mContext, entity.getLive_start_time_span(), tvCountdown);
        holder.load(R.id.iv_notice_thumb, entity.getThumb());
        holder.setText(R.id.tv_notice_title, entity.getTitle());
        // The count is joined with a localized suffix, so a count of 12 shows "12" directly
        // followed by that string.
        holder.setText(R.id.tv_notice_subscribe_count, entity.getSubscribe_count() + mContext.getString(R.string.video_schedule_subscribed_count));
    }

}
