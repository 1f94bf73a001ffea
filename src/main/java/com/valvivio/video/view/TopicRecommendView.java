/*
 * Fills a row view from one UserEntity, showing an avatar, a nickname and a follow button whose
 * label and selected state reflect the entity's followed flag. The constructor stores the context
 * and entity, then inflates the layout, binds the data and attaches the inflated root as the only
 * child. Tapping the avatar opens user info by the user's name. Tapping the follow button flips
 * the flag on the same entity object, updates the button, sends the follow request through ApiUtil
 * and broadcasts a refresh action.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;

public class TopicRecommendView extends RelativeLayout {

    /**
     * Used by Glide, by every string lookup and by both click handlers, so it must be set before
     * binding.
     */
    private Context mContext;
    /**
     * The click handler mutates this same object with setFollowed, so the caller's reference sees
     * each toggle.
     */
    private UserEntity mVideo;
    private TextView mTopicNameTv;
    private RelativeLayout mRl;
    private TextView mTopicVideoNumberTv;
    private ImageView mTopicIconNewIv;
    private ImageView mTopicSelectIv;
    private Button mFollowBt;

    /**
     * Both fields are assigned before initView because assembleVideoView reads mContext and the
     * entity.
     */
    public TopicRecommendView(Context context, UserEntity video) {
        super(context);
        mContext = context;
        mVideo = video;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's own layout_ params are ignored and addView
        // below attaches it with default RelativeLayout params.
        View root = LayoutInflater.from(context).inflate(R.layout.item_topic_recommend_view, null);
        mRl = root.findViewById(R.id.item_home_topic_rl);
        mTopicNameTv = root.findViewById(R.id.topic_name_tv);
        mTopicVideoNumberTv = root.findViewById(R.id.topic_video_number_tv);
        mTopicSelectIv = root.findViewById(R.id.topic_select_iv);
        mTopicIconNewIv = root.findViewById(R.id.topic_icon_new_iv);
        mFollowBt = root.findViewById(R.id.follow_cb);

        // Binding happens before attachment, which works because every child was already found on
        // the detached root.
        assembleVideoView(mVideo);
        addView(root);
    }

    private void assembleVideoView(final UserEntity bean) {
        if (mContext != null) {
            // The flavor check only picks the error placeholder; both branches load the same logo
            // URL into the same image.
            if (FlavorUtils.isSupportYouShouFunction()) {
                Glide.with(mContext)
                        .load(bean.getLogourl())
                        .error(R.mipmap.ys_default_profile)
                        .into(mTopicIconNewIv);
            } else {
                Glide.with(mContext)
                        .load(bean.getLogourl())
                        .error(R.mipmap.zj_head_n_img)
                        .into(mTopicIconNewIv);
            }
        }
        mTopicIconNewIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getName, not the nickname shown in the title.
                UserUtil.showUserInfo(mContext, bean.getName());
            }
        });

        mTopicNameTv.setText(bean.getNickname());
        // Any value other than BaseUserEntity.FOLLOWED, including unset ones, shows the follow
        // label.
        boolean followed = bean.getFollowed() == BaseUserEntity.FOLLOWED;
        mFollowBt.setText(mContext.getString(followed ? R.string.followed : R.string.follow));
        mFollowBt.setSelected(followed);
        mFollowBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the button label, not from bean.getFollowed().
                // The label set above from the followed flag therefore decides what the first tap does.
                if (mFollowBt.getText().toString().equals(mContext.getString(R.string.follow))) {
                    bean.setFollowed(1);
                    mFollowBt.setText(mContext.getString(R.string.followed));
                    mFollowBt.setSelected(true);
                } else {
                    bean.setFollowed(0);
                    mFollowBt.setText(mContext.getString(R.string.follow));
                    mFollowBt.setSelected(false);
                }

                // The flag is re-read after setFollowed, so the request carries the state after
                // this tap rather than the state before it.
                ApiUtil.userFollow(mContext, bean.getName(), bean.getFollowed() == BaseUserEntity.FOLLOWED, v);
                // Sent on every tap in either direction, right after the request call returns.
                mContext.sendBroadcast(new Intent("action_REFRESH_home_tab_friend"));
            }
        });
    }

    /**
     * Builds "<count> <label>" and colors only the count. For example, "12" while playing gives
     * "12 " plus the watching label, with the span covering indices 0 to 2. Any exception, such as
     * a null viewCount reaching length(), is printed and null is returned.
     */
    private SpannableString getSpannableString(String viewCount, boolean isPlaying) {
        String viewCountTag;
        SpannableString spannableString;
        try {
            if (isPlaying) {
                viewCountTag = viewCount + " " + mContext.getString(R.string.watching_video);
                spannableString = new SpannableString(viewCountTag);
            } else {
                viewCountTag = viewCount + " " + mContext.getString(R.string.watched_video);
                spannableString = new SpannableString(viewCountTag);
            }

            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_page_header_bg)),
                    0, viewCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
