/*
 * Shows a queue of runway entries in a banner that slides in under the status bar, one entry at a
 * time. execute replaces the queue and, when no run is counted as active, posts mShowJoinRunnable.
 * Each run of that runnable draws the entry at curIndex and advances the index. Drawing an entry
 * schedules a MyHandler message 5000 ms later, which moves the container to y -290, hides the view
 * 20 ms after that and calls onAnimationComplete. That callback decrements mCurrentAllChannelCount
 * and reposts the runnable after 200 ms, until the counter drops below zero.
 */
package com.valvivio.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talteren.network.bean.GiftsBean;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class AllChannelGiftAnimation extends FrameLayout {

    /**
     * Drives the hide timing; it holds this view only through a SoftReference.
     */
    private MyHandler mHandler;
    /**
     * Slid to mStatusBarHeihgt to show an entry and to y -290 to hide it.
     */
    private View mContainerRl;
    /**
     * Queue walked by the runnable; execute clears and refills it, so the list object is kept and
     * only its contents change.
     */
    private List<ChatMessageEntity.RunwayEntity> mRunwayEntities = new ArrayList<>();
    private TextView mMsgPrefixTv;
    /**
     * Target y of the slide-in, computed in init; it stays 0 when the context is not a
     * PlayerActivity.
     */
    private int mStatusBarHeihgt;
    /**
     * Onlooker button, shown only to viewers; its click listener is replaced for each entry.
     */
    private ImageView mOutlookIv;
    /**
     * Rebuilt by each chain start, so removeCallbacks and postDelayed act on the latest runnable.
     */
    private Runnable mShowJoinRunnable;

    /**
     * Entries still expected to finish; 0 means idle, and execute starts a new chain only at 0.
     */
    private int mCurrentAllChannelCount;
    /**
     * Set to mOnJoinAnimationListener in init; the handler calls it after each entry is hidden.
     */
    private OnAllChannelAnimationListener mAnimationCallBack;
    /**
     * Gift entry: after its 5000 ms on screen, move the container off and schedule
     * MSG_ALL_CHANNEL_GIFT_ANIM_2.
     */
    private static final int MSG_ALL_CHANNEL_GIFT_ANIM_1 = 100;
    /**
     * Hide the view and report completion; also sent at once for an entry with nothing to show.
     */
    private static final int MSG_ALL_CHANNEL_GIFT_ANIM_2 = 101;

    /**
     * Surpass-entry counterparts of the two gift messages, handled with the same steps.
     */
    private static final int MSG_ALL_CHANNEL_SPIKE_SHOW = 102;
    private static final int MSG_ALL_CHANNEL_SPIKE_HIDE = 103;
    private boolean mInteractiveLiveState = false; //是否是直播连麦状态
    /**
     * Every constructor runs init, so the handler, callback and inflated layout exist however the
     * view is built.
     */
    public AllChannelGiftAnimation(Context context) {
        super(context);
        init(context);
    }

    public AllChannelGiftAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AllChannelGiftAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AllChannelGiftAnimation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * With a 2-entry list the counter goes 2, 1, 0, and each step reposts the runnable; the third
     * run finds curIndex 2 past the end and calls back again, and the counter reaches -1, which
     * ends the chain and restores 0.
     */
    private OnAllChannelAnimationListener mOnJoinAnimationListener = new OnAllChannelAnimationListener() {

        @Override
        public void onAnimationComplete() {
            mCurrentAllChannelCount--;
            if (mCurrentAllChannelCount >= 0) {
                // The 200 ms gap separates the hide of one entry from the slide-in of the next.
                postDelayed(mShowJoinRunnable, 200);
            } else {
                mCurrentAllChannelCount = 0;
            }
        }
    };

    /**
     * Inflates the banner layout, caches its views and derives the slide target from the host
     * activity's status bar height.
     */
    private void init(Context context) {
        mHandler = new MyHandler(this);
        mAnimationCallBack = mOnJoinAnimationListener;
        View view = LayoutInflater.from(context).inflate(R.layout.allchannel_view_gift_animation_view, null);
        mContainerRl = view.findViewById(R.id.channel_gift_container_rl);
        mMsgPrefixTv = view.findViewById(R.id.all_channel_msg_prefix_tv);
        // A TextView has to be selected for marquee ellipsizing to scroll.
        mMsgPrefixTv.setSelected(true);
        mOutlookIv = view.findViewById(R.id.all_channel_gift_onlookers);
        addView(view);
        // Only a PlayerActivity supplies getStatusBarHeight; in any other context the target stays
        // 0.
        if (context instanceof PlayerActivity) {
            if (mContainerRl != null) {
                mStatusBarHeihgt = ((PlayerActivity) context).getStatusBarHeight();
                // Short bars are raised to 25 dp and taller ones cut to four fifths: if 25 dp
                // converts to 75 px, a 60 px bar gives 75 and a 100 px bar gives 80.
                if (mStatusBarHeihgt <= Utils.Dp2Px(context, 25)) {
                    mStatusBarHeihgt = Utils.Dp2Px(context, 25);
                } else {
                    mStatusBarHeihgt = mStatusBarHeihgt * 4 / 5;
                }
            }
        }
    }

    /**
     * Index of the next entry to show; reset by execute and advanced by the runnable after each
     * drawn entry.
     */
    private int curIndex;

    /**
     * Replaces the queue and restarts from its first entry. While a chain is running, only the
     * list, index and counter change. The running runnable keeps the video, anchor flag and
     * activity it captured when it was built.
     */
    public void execute(List<ChatMessageEntity.RunwayEntity> runwayEntities, boolean mIsAnchor, VideoEntity2 video, Activity activity) {
        curIndex = 0;
        mRunwayEntities.clear();
        mRunwayEntities.addAll(runwayEntities);
        if (mCurrentAllChannelCount == 0) {
            // A completion that brought the counter to 0 has still posted a runnable 200 ms ahead;
            // removing it keeps two chains from running at once.
            removeCallbacks(mShowJoinRunnable);
            startAllChannelAnimation(video, mIsAnchor, activity);
        }
        // Set after the start because the start only posts the runnable; by the time it runs, the
        // counter already holds the new list size.
        mCurrentAllChannelCount = mRunwayEntities.size();
    }

    /**
     * Builds the runnable that walks the queue and posts it to this view's message queue.
     */
    private void startAllChannelAnimation(final VideoEntity2 video, final boolean mIsAnchor, final Activity activity) {
        mShowJoinRunnable = new Runnable() {
            @Override
            public void run() {
                // When there is nothing drawable at curIndex, the runnable skips drawing and
                // reports completion directly, which is how the chain reaches its end.
                if (curIndex < mRunwayEntities.size() && mRunwayEntities.get(curIndex) != null) {
                    startAllChannelAnimation(mRunwayEntities.get(curIndex), video, mIsAnchor, activity);
                    curIndex++;
                } else {
                    mAnimationCallBack.onAnimationComplete();
                }
            }
        };
        post(mShowJoinRunnable);
    }

    /**
     * Name of the current entry's gift or activity text; the image-load failure callback reads it
     * again.
     */
    private String goodsName;

    /**
     * Entries with a non-empty sender are gift or activity messages; otherwise entries carrying
     * data are surpass messages. An entry with neither shows nothing and is hidden at once, so its
     * completion callback advances the queue.
     */
    private void startAllChannelAnimation(final ChatMessageEntity.RunwayEntity runwayEntity, final VideoEntity2 video, boolean mIsAnchor, final Activity activity) {
        setVisibility(VISIBLE);
        List<GiftsBean> cacheGoods;
        GiftsBean giftsBean = null;
        // A sender marks a gift or activity entry; its gift is looked up in the cached goods by
        // id.
        if (runwayEntity != null && !TextUtils.isEmpty(runwayEntity.getFrom())) {//跑道及所有频道活动有动画消息
            cacheGoods = Utils.getTotalCacheGoods(getContext());
            // Linear scan in which the first id equal to getGoodsid wins; no match leaves
            // giftsBean null.
            for (GiftsBean goodsPackBean : cacheGoods) {
                if (goodsPackBean.getId() == runwayEntity.getGoodsid()) {
                    giftsBean = goodsPackBean;
                    break;
                }
            }
            // Anchors get no onlooker button and the second background; viewers get the button and
            // the first background.
            if (mIsAnchor) {//当前是主播，隐藏旁观按钮 调整动画之后的显示图标
                mOutlookIv.setVisibility(GONE);
                mContainerRl.setBackgroundResource(R.drawable.living_icon_runway_two);
            } else {//旁观者状态，显示旁观按钮，调整动画之后的图标
                mOutlookIv.setVisibility(VISIBLE);
                mContainerRl.setBackgroundResource(R.drawable.living_icon_runway);
            }
            // Slides the container to mStatusBarHeihgt over 2000 ms; the hide message fires 5000
            // ms after this call, so the entry stays in place for about 3 seconds after arriving.
            ViewPropertyAnimator.animate(mContainerRl).setDuration(2000);
            ViewPropertyAnimator.animate(mContainerRl).y(mStatusBarHeihgt);
            mHandler.sendEmptyMessageDelayed(MSG_ALL_CHANNEL_GIFT_ANIM_1, 5000);
            // A tap is refused with a prompt during co-host live and gives a prompt when the entry
            // is the video already playing; otherwise it finishes the current activity.
            mOutlookIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {//旁观主播视频
                    if (mInteractiveLiveState) {
                        SingleToast.show(getContext(), R.string.prompt_all_channel_interactive_live);
                        return;
                    }
                    //直接退出当前视频界面
                    if (runwayEntity.getVid().equals(video.getVid())) {
                        SingleToast.show(getContext(), R.string.all_channel_watching_video);
                    } else {
                        activity.finish();
                        if (runwayEntity.getIsroom().equals("1")) {
                            LiveRoomConfig liveRoomConfig = new LiveRoomConfig();
                            liveRoomConfig.setName(runwayEntity.getVid());
                            liveRoomConfig.setLiveRoom(true);
                            liveRoomConfig.setLive(false);
                            liveRoomConfig.setSelfRoom(false);
                        }
                    }
                }
            });

            // goodsName is a field, so it is cleared first; when the gift is not cached and
            // run_type is not 2, the entry shows an empty name, not the previous entry's.
            goodsName = null;
            if (giftsBean != null) {
                goodsName = giftsBean.getName();
            } else if (runwayEntity.getRun_type() == 2) {//活动消息
                goodsName = runwayEntity.getRun_msg();
            }
            if (goodsName == null) {
                goodsName = "";
            }

            // Clears the icon that a previous surpass entry may have left on the right.
            mMsgPrefixTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (giftsBean != null) {
                // When the activity is finishing, no load starts and the text stays as it was; the
                // hide message is already queued, so the queue still moves on.
                if (activity.isFinishing()) {
                    return;
                }
                if (activity != null) {
                    // Loads the gift picture at 30x30 and fills the text only when the load ends:
                    // success shows the picture in place of the name, and failure writes the name
                    // out.
                    Glide.with(activity).asBitmap().load(giftsBean.getPic()).override(30, 30).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Drawable drawable = new BitmapDrawable(getResources(), resource);
                            mMsgPrefixTv.setText(getSpannableString(runwayEntity, drawable, ""));
                            setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mMsgPrefixTv.setText(getSpannableString(runwayEntity, null, goodsName));
                            setVisibility(VISIBLE);
                        }
                    });
                }
            } else {
                // Without a cached gift, the line is only the name or activity text, with no
                // sender or recipient.
                mMsgPrefixTv.setText(goodsName);
                setVisibility(VISIBLE);
            }

        } else if (runwayEntity != null && runwayEntity.getData() != null) {
            final ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
            if (mIsAnchor) {//当前是主播，隐藏旁观按钮 调整动画之后的显示图标
                mOutlookIv.setVisibility(GONE);
                mContainerRl.setBackgroundResource(R.drawable.living_icon_runway_two);
            } else {//旁观者状态，显示旁观按钮，调整动画之后的图标
                mOutlookIv.setVisibility(VISIBLE);
                mContainerRl.setBackgroundResource(R.drawable.living_icon_runway);
            }
            ViewPropertyAnimator.animate(mContainerRl).setDuration(2000);
            ViewPropertyAnimator.animate(mContainerRl).y(mStatusBarHeihgt);
            // Same slide and 5000 ms timing as the gift branch, through the surpass message codes.
            mHandler.sendEmptyMessageDelayed(MSG_ALL_CHANNEL_SPIKE_SHOW, 5000);
            mOutlookIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {//旁观主播视频
                    if (mInteractiveLiveState) {
                        SingleToast.show(getContext(), R.string.prompt_all_channel_interactive_live);
                        return;
                    }
                    //直接退出当前视频界面
                    if (surpassEntity.getVid().equals(video.getVid())) {
                        SingleToast.show(getContext(), R.string.all_channel_watching_video);
                    } else {
                        activity.finish();
                    }
                }
            });
            //构造频道数据
            mMsgPrefixTv.setText(getSurpassSpannableString(surpassEntity));
            // Surpass lines carry the icon_spike_sucess drawable on the right, 10 px from the
            // text.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_spike_sucess);
            mMsgPrefixTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mMsgPrefixTv.setCompoundDrawablePadding(10);
            setVisibility(VISIBLE);
        } else {
            // An entry with neither kind of data is hidden and reported complete at once, so it
            // takes no screen time.
            mHandler.sendEmptyMessage(MSG_ALL_CHANNEL_GIFT_ANIM_2);
        }
    }

    /**
     * 构造超越成功的提示文字
     *
     * @param surpassEntity
     * @return
     */
    private SpannableString getSurpassSpannableString(ChatMessageEntity.SurpassEntity surpassEntity) {
        try {
            // The text is sender + where + recipient + suffix; the where part and the suffix are
            // white, and the names keep the view's color. With sender Ann and a 5-character where,
            // the first span covers [3, 8). Any exception yields null, which leaves the line
            // empty.
            String where = getResources().getString(R.string.where_spike);
            String fromStr = surpassEntity.getFrom() + where + surpassEntity.getTo();
            String content = fromStr + getResources().getString(R.string.spike_sucess_livingroom);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), surpassEntity.getFrom().length(),
                    surpassEntity.getFrom().length() + where.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), fromStr.length(),
                    content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private SpannableString getSpannableString(ChatMessageEntity.RunwayEntity runwayEntity, final Drawable drawable, String goodsName) {
        try {
            // Builds sender, give text and recipient, then adds either the name with a count or a
            // three-space gap for the picture.
            String give = getResources().getString(R.string.all_channel_message);
            //构造频道数据
            String fromStr = runwayEntity.getFrom() + " " + give + " " + runwayEntity.getTo();
            String content;
            // The name is written out only when there is no picture; a picture with an empty name,
            // or no picture and no name, both use the gap form.
            if (drawable == null && !TextUtils.isEmpty(goodsName)) {
                content = fromStr + " " + goodsName + " X " + runwayEntity.number;
            } else {//留出礼物图标的位置
                // Ann, sent, Bob and 3 give "Ann sent Bob   X 3"; fromStr has length 12, so the
                // image span [13, 14) replaces the middle of the three spaces.
                content = fromStr + "   " + "X " + runwayEntity.number;
            }
            SpannableString spannableString = new SpannableString(content);
            // Colors only the give text white: for sender Ann and give "sent", the span is [4, 8),
            // just after the space that follows the name.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), runwayEntity.getFrom().length() + 1,
                    runwayEntity.getFrom().length() + give.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (drawable != null) {
                // Drawn at 84x72 px, whatever size the load returned.
                drawable.setBounds(0, 0, 84, 72);
                CustomImageSpan customImageSpan = new CustomImageSpan(drawable);
                spannableString.setSpan(customImageSpan, fromStr.length() + 1, fromStr.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } catch (Exception e) {
            // Any exception, such as one from a null sender, yields null text.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bound to the looper of the thread that ran init; a cleared reference drops the message.
     */
    protected static class MyHandler extends Handler {

        private SoftReference<AllChannelGiftAnimation> softReference;

        public MyHandler(AllChannelGiftAnimation mllChannelGiftAnimation) {
            softReference = new SoftReference<>(mllChannelGiftAnimation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllChannelGiftAnimation animation = softReference.get();
            if (animation == null) {
                return;
            }
            switch (msg.what) {
                // Moves the container to y -290 within 10 ms, then hides the view 20 ms later.
                case MSG_ALL_CHANNEL_GIFT_ANIM_1:
                    ViewPropertyAnimator.animate(animation.mContainerRl).setDuration(10);
                    ViewPropertyAnimator.animate(animation.mContainerRl).y(-290);
                    animation.mHandler.sendEmptyMessageDelayed(MSG_ALL_CHANNEL_GIFT_ANIM_2, 20);
                    break;
                // The view is hidden before the callback, so the next entry, posted 200 ms later,
                // starts from a gone view that its own start makes visible again.
                case MSG_ALL_CHANNEL_GIFT_ANIM_2:
                    animation.setVisibility(GONE);
                    animation.mAnimationCallBack.onAnimationComplete();
                    break;
                // Same steps as the gift messages, under separate message codes.
                case MSG_ALL_CHANNEL_SPIKE_SHOW:
                    ViewPropertyAnimator.animate(animation.mContainerRl).setDuration(10);
                    ViewPropertyAnimator.animate(animation.mContainerRl).y(-290);
                    animation.mHandler.sendEmptyMessageDelayed(MSG_ALL_CHANNEL_SPIKE_HIDE, 20);
                    break;
                case MSG_ALL_CHANNEL_SPIKE_HIDE:
                    animation.setVisibility(GONE);
                    animation.mAnimationCallBack.onAnimationComplete();
                    break;
            }
        }
    }


    /**
     * Called when one entry has been hidden or skipped; mOnJoinAnimationListener is the
     * implementation used here.
     */
    public interface OnAllChannelAnimationListener {
        void onAnimationComplete();
    }

    /**
     * 设置是否是连麦直播状态
     *
     * @param isliving
     */
    public void setInteractiveLiveState(boolean isliving) {
        // The flag is read at tap time, so a change also applies to listeners that are already
        // set.
        this.mInteractiveLiveState = isliving;
    }
}
