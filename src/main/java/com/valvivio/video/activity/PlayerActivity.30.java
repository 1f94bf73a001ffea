package com.valvivio.video.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.talteren.network.bean.UserImageEntity;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.GetGiftDialog;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video.CountDownEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircularProgressView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.gift.action.NotificationAction;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Player screen for live rooms and recorded videos. Almost all timed UI work is driven by message
 * codes on MyHandler, and most codes re-post themselves to form a loop.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
        ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback,
        LinkMicManager.IMicUIController {
    protected long mStartTime;
    private KSYTextureView mKsVideoView;
    protected TextView mDurationTv;
    protected TextView mWatchCountInfoTv;
    protected Preferences mPref;
    protected LiveRoomConfig mLiveRoomConfig;
    private TextView mLiveNetSpeedTv;
    private List<NewComment> mNewJoins;
    private LinearLayout mUserJoinLl;
    private ChangeLivePriceCountDownDialog priceCountDownDialog;
    private TextView mUserJoinNameTv;
    private TextView tv_hold_text;
    private ImageView vipLevelImage;
    private View mSendGiftContainer;
    private TextView mSendGiftCountText;
    protected LiveRightMenuLayout liveRightMenuLayout;
    private RewardReceiveView mRewardReceiveView;
    public int agt;
    private String mPermissionVid;

    private View mPlayerMemedaCount;
    private TextView mPlayerMemedaTime;
    private View mPlayerMemedaLandscapeCount;
    private TextView mPlayerMemedaLandscapeTime;
    private CircularProgressView mPlayerMemedaProgress;
    private CircularProgressView mPlayerMemedaLandscapeProgress;

    /**
     * Countdown length in seconds. The progress formula in message 559 divides by the same 300, so
     * change both together.
     */
    private int mMemedaTime = 300;

    private boolean mIsfirstGetGift = true;
    private GetGiftDialog mGetGiftDialog;
    private CountDownEntity mCountDownEntity;
    private boolean mIsSendAble;
    NewComment comment = new NewComment();

    @Override
    public void onUpdateWaitingCount(int count, boolean isFirstTime) {

    }

    protected void refreshLuckyGiftAward(boolean hide, boolean explosion, int degree) {
    }

    protected void requestGiftRank(boolean firstRequest, String name) {
    }

    protected void showAnthorBottom() {
    }

    public void showJoinImage(UserImageEntity entities, WatchingUserEntity userEntity) {
    }

    @Override
    public void showSoloView() {
    }

    /**
     * Holds the activity only through a SoftReference so that queued and delayed messages do not
     * keep a finished activity alive. Every message is dropped once the reference is cleared or
     * the activity is finishing.
     */
    protected static class MyHandler extends Handler {
        private SoftReference<PlayerActivity> softReference;

        public MyHandler(PlayerActivity videoActivity) {
            softReference = new SoftReference<>(videoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayerActivity activity = softReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Join banner loop: 23 shows the next queued join, 24 hides it 800 ms later, then
                // 23 runs again after 200 ms. When the queue is empty the loop stops without
                // re-posting, so new joins must post 23 again to restart it.
                case 23:
                    if (activity.mNewJoins.size() == 0) {
                        return;
                    }
                    activity.mUserJoinLl.setVisibility(View.VISIBLE);
                    NewComment newComment = activity.mNewJoins.remove(0);
                    sendEmptyMessageDelayed(24, 800);
                    // The nickname is replaced before the checks below, so the mystery_man
                    // comparisons strip the background and level badge for stealth users.
                    if (newComment.isLiveStealth()) {
                        newComment.setNickname(activity.getResources().getString(R.string.mystery_man));
                    }
                    activity.tv_hold_text.setVisibility(View.GONE);
                    activity.vipLevelImage.setVisibility(View.VISIBLE);
                    if (newComment.getVip_level() >= 1) {
                        UserUtil.setUserLevelDrawable(activity, 2, newComment.getVip_level(), activity.vipLevelImage);
                    } else {
                        activity.vipLevelImage.setImageDrawable(null);
                    }
                    // Noble level 3 and up draws a badge as a compound drawable, so the leading
                    // space keeps the name off the badge.
                    if (newComment.getNoble_level() >= 3) {
                        UserUtil.setUserLevelDrawable(activity, 6, newComment.getNoble_level(), activity.mUserJoinLl);
                        UserUtil.setUserLevelDrawable(activity, 5, newComment.getNoble_level(), activity.mUserJoinNameTv);
                        activity.mUserJoinNameTv.setText(" " + newComment.getNickname());
                    } else {
                        activity.mUserJoinNameTv.setText(newComment.getNickname());
                        activity.mUserJoinLl.setBackground(null);
                        activity.mUserJoinNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    if (newComment.getNickname().equals(activity.getString(R.string.mystery_man))) {
                        activity.mUserJoinLl.setBackground(null);
                        activity.vipLevelImage.setVisibility(View.GONE);
                        activity.mUserJoinNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    // Any agt above zero overrides the vip and noble styling. An agt outside 1 to
                    // 3 keeps whatever image the vip branch set.
                    if (newComment.agt > 0 && !newComment.getNickname().equals(activity.getString(R.string.mystery_man))){
                        activity.mUserJoinLl.setBackgroundResource(R.drawable.shape_user_join_studio_bg_grade);
                        switch (newComment.agt){
                            case 1 :
                                activity.vipLevelImage.setImageResource(R.mipmap.ic_follow_you);
                                break;
                            case 2 :
                                activity.vipLevelImage.setImageResource(R.mipmap.ic_one_life);
                                break;
                            case 3 :
                                activity.vipLevelImage.setImageResource(R.mipmap.ic_true_love);
                                break;
                        }
                        activity.vipLevelImage.setPadding(5, 0, 0, 0);
                        activity.mUserJoinNameTv.setText(newComment.getNickname());
                        activity.tv_hold_text.setVisibility(View.VISIBLE);
                        activity.mUserJoinNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case 24:
                    activity.mUserJoinLl.setVisibility(View.INVISIBLE);
                    sendEmptyMessageDelayed(23, 200);
                    break;
                case 101:
                    activity.mDurationTv.setText(DateTimeUtil.getDurationTime(activity,
                            activity.mStartTime));
                    // The name is read from preferences on every tick.
                    activity.mWatchCountInfoTv.setText("ID:" + activity.mPref.getString("name"));
                    Logger.e("mStartTime4", activity.mStartTime + "");
                    activity.mStartTime += 1000;
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    // Aligns the next tick to the next whole second of uptime. For example, 12345
                    // gives 12345 + 655 = 13000, and an exact 13000 gives 14000. This keeps the
                    // ticks from drifting.
                    sendEmptyMessageAtTime(101, uptimeMillis2 + (1000 - uptimeMillis2 % 1000));
                    break;
                case 102:
                    // Counts mStartTime down in milliseconds only while the player is playing.
                    // While paused it keeps polling without changing the value. Once the value
                    // goes below zero the loop ends with no re-post.
                    if (activity.mKsVideoView != null && activity.mKsVideoView.isPlaying()) {
                        Logger.e("mStartTime5", activity.mStartTime + "");
                        if (activity.mStartTime >= 0) {
                            activity.mDurationTv.setText(DateTimeUtil.getDurationTime(activity,
                                    activity.mStartTime));
                            activity.mStartTime -= 1000;
                        } else {
                            return;
                        }
                    }
                    sendEmptyMessageDelayed(102, 1000);
                    break;
                case 103:
                    // Elapsed watch time grows only while playing, but the loop keeps polling
                    // every second either way.
                    if (activity.mKsVideoView != null && activity.mKsVideoView.isPlaying()) {

                        String time = DateTimeUtil.formatToServerDate(activity.mStartTime);
                        activity.mDurationTv.setText(
                                activity.getString(R.string.time_watch_video_format_value, time));
                        activity.mStartTime += 1000;
                        Logger.e("mStartTime7", activity.mStartTime + "");
                    }
                    sendEmptyMessageDelayed(103, 1000);
                    break;
                case 104:
                    long totalRxBytes = NetworkUtil.getTotalRxBytes();
                    // msg.obj must be the Long byte total from the previous tick, so speed is the
                    // bytes received over about one second.
                    long speed = totalRxBytes - (Long) msg.obj;
                    String netSpeedString = NetworkUtil.formatNetSpeed(speed);
                    String tipsString = activity.mLiveRoomConfig.isLive()
                            ? activity.getString(R.string.loading_live_net_speed_tips, netSpeedString)
                            : activity.getString(R.string.loading_video_net_speed_tips, netSpeedString);
                    if (speed == 0) {
                        // Only the first post can carry arg1 == 10. The re-post below uses
                        // obtainMessage(what, obj), which leaves arg1 at 0, so later zero-speed
                        // ticks show the reconnect text.
                        if (msg.arg1 == 10) {
                            activity.mLiveNetSpeedTv.setText(R.string.loading_video_connect);
                        } else {
                            activity.mLiveNetSpeedTv.setText(R.string.loading_video_reconnect);
                        }
                    } else {
                        activity.mLiveNetSpeedTv.setText(tipsString);
                    }
                    sendMessageDelayed(obtainMessage(104, totalRxBytes), 1000);
                    break;
                case 202:
                    activity.hideUserPopupView();
                    break;
                case 119:
                    if (activity.mSendGiftCountText != null) {
                        activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                    }
                    if (activity.mSendGiftContainer != null) {
                        activity.mSendGiftContainer.setVisibility(View.GONE);
                    }
                    break;
                case 1995:
                    activity.resetViewBeforeSendGift();
                    break;
                case 521:
                    activity.mRewardReceiveView.hide();
                    break;
                case 2200:
                    NotificationAction notificationAction = (NotificationAction) msg.obj;
                    // Only a notification that has reached its end alignment becomes a chat line,
                    // so each gift shows up in chat once.
                    if (!notificationAction.isEndAlignment()) {
                        break;
                    }
                    NewComment newComment1 = new NewComment();
                    if (notificationAction.getAnimType() == AnimType.NOTIFICATION) {
                        newComment1.setType(2);
                    } else if (notificationAction.getAnimType() == AnimType.EMOJI) {
                        newComment1.setType(3);
                    }
                    // A gtp of 6 forces type 2 even for emoji animations, because it is checked
                    // after the anim type.
                    if (notificationAction.getGtp() == 6) {
                        newComment1.setType(2);
                    }
                    newComment1.setNickname(notificationAction.getSenderName());
                    // The index is zero-based, so index 0 shows as "x 1".
                    newComment1.setContent(notificationAction.getGiftName() + " x " + (notificationAction.getIndex() + 1));
                    activity.onNewComment(newComment1);
                    break;
                case 555:
                    activity.showGuideItem();
                    break;
                case 556:
                    activity.showMoreRed();
                    break;
                case 558:
                    activity.liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
                    break;

                case 559:
                    // Countdown tick: updates remaining time and progress once per second
                    activity.mMemedaTime--;
                    // The value is decremented first, so the tick that reaches 0 goes straight to
                    // 561 without drawing "0".
                    if (activity.mMemedaTime > 0) {
                        String durationTime = DateTimeUtil.getDurationTime(activity, 1000 * activity.mMemedaTime);
                        // Maps the remaining time onto 10 to 90 using integer math. 300 gives 90,
                        // 150 gives 50, and 1 gives 10, because 1 * 100 / 300 truncates to 0.
                        int progressValue = ((activity.mMemedaTime * 100 / 300) * 80) / 100 + 10;
                        if (activity.mPlayerMemedaTime != null) {
                            activity.mPlayerMemedaTime.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaTime.setText(durationTime);
                        }
                        if (activity.mPlayerMemedaLandscapeTime != null) {
                            activity.mPlayerMemedaLandscapeTime.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaLandscapeTime.setText(durationTime);
                        }
                        if (activity.mPlayerMemedaProgress != null) {
                            activity.mPlayerMemedaProgress.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaProgress.setProgress(progressValue);
                        }
                        if (activity.mPlayerMemedaLandscapeProgress != null) {
                            activity.mPlayerMemedaLandscapeProgress.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaLandscapeProgress.setProgress(progressValue);
                        }
                        if (activity.mPlayerMemedaCount != null) {
                            activity.mPlayerMemedaCount.setVisibility(View.GONE);
                        }
                        if (activity.mPlayerMemedaLandscapeCount != null) {
                            activity.mPlayerMemedaLandscapeCount.setVisibility(View.GONE);
                        }
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The same whole-second alignment as message 101, so the displayed time
                        // does not drift.
                        sendEmptyMessageAtTime(559, uptimeMillis + (1000 - uptimeMillis % 1000));

                    } else {
                        // Clears any tick that is still queued so the countdown cannot keep
                        // running after it ends.
                        removeMessages(559);
                        sendEmptyMessage(561);
                    }
                    break;
                case 561:
                    if (activity.mPlayerMemedaTime != null) {
                        activity.mPlayerMemedaTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeTime != null) {
                        activity.mPlayerMemedaLandscapeTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaProgress != null) {
                        activity.mPlayerMemedaProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeProgress != null) {
                        activity.mPlayerMemedaLandscapeProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaCount != null) {
                        activity.mPlayerMemedaCount.setVisibility(View.VISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeCount != null) {
                        activity.mPlayerMemedaLandscapeCount.setVisibility(View.VISIBLE);
                    }
                    // Sending becomes possible only after the countdown has finished.
                    activity.mIsSendAble = true;

                    if (activity.mIsfirstGetGift) {
                        if (activity.mGetGiftDialog == null) {
                            activity.mGetGiftDialog = new GetGiftDialog(activity);
                        }
                        if (activity.mCountDownEntity != null) {
                            if (activity.priceCountDownDialog != null && activity.priceCountDownDialog.isShowing()) {
                                // Returns before the first-time flag is cleared, so a later 561
                                // will try the gift dialog again once the price countdown dialog
                                // is gone.
                                return;
                            }
                            activity.mGetGiftDialog.show(activity.mCountDownEntity);
                        }
                        // The flag is cleared even when mCountDownEntity is null, so in that case
                        // the dialog is not offered again.
                        activity.mIsfirstGetGift = false;
                    }
                    break;
                // Unlike 561, this hides the count view as well, leaving the whole countdown area
                // empty, and it does not enable sending.
                case 562:
                    if (activity.mPlayerMemedaTime != null) {
                        activity.mPlayerMemedaTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeTime != null) {
                        activity.mPlayerMemedaLandscapeTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaProgress != null) {
                        activity.mPlayerMemedaProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeProgress != null) {
                        activity.mPlayerMemedaLandscapeProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaCount != null) {
                        activity.mPlayerMemedaCount.setVisibility(View.GONE);
                    }
                    if (activity.mPlayerMemedaLandscapeCount != null) {
                        activity.mPlayerMemedaLandscapeCount.setVisibility(View.GONE);
                    }
                    break;
                case 560:
                    if (!TextUtils.isEmpty(activity.mPermissionVid)) {
                        activity.requestPkPermission(activity.mPermissionVid);
                    }
                    break;
                case 563:
                    // Removes any pending 563 first so repeated posts keep a single 60 s loop
                    // instead of stacking several.
                    removeMessages(563);
                    activity.shakeLogoAnimation();
                    sendEmptyMessageDelayed(563, 60 * 1000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Banner item that shows an activity thumbnail. It is skipped when no context was given, and
     * load errors fall back to the default thumb.
     */
    public static class NetImageHolder extends Holder<LiveActivityEntity> {
        private ImageView imageView;
        private Context context;

        public NetImageHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(LiveActivityEntity data) {
            // Any exception from the image load is only logged, so a bad item leaves the image
            // view as it was.
            try {
                if (context != null) {
                    ((RequestBuilder) Glide.with(context)
                            .load(data.getThumb())
                            .error(R.drawable.ic_default_thumb))
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inner, non-static receiver, because it calls getSystemService and the network views on the
     * enclosing activity.
     */
    private class NetTypeReceiver extends BroadcastReceiver {
        /**
         * Records the first connected type seen and is never updated afterward. If that first type
         * was WIFI, every later mobile connectivity broadcast shows the Wi-Fi-to-4G dialog.
         */
        String netType = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // A missing or unavailable network shows the error view and leaves netType
                // unchanged.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    showNetworkInvalidView(R.string.network_error_message);
                    return;
                }
                String typeName = networkInfo.getTypeName();
                int type = networkInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE:
                        if (TextUtils.isEmpty(netType)) {
                            netType = typeName;
                        } else if (netType.equalsIgnoreCase("WIFI")) {
                            DialogUtil.showNetWifiTo4GRemindDialog(PlayerActivity.this);
                        }
                        hideNetworkInvalidView();
                        break;

                    case ConnectivityManager.TYPE_WIFI:
                        if (TextUtils.isEmpty(netType)) {
                            netType = typeName;
                        }
                        hideNetworkInvalidView();
                        break;
                    // Other network types leave the error view in its current state.
                    default:
                        break;
                }
            }
        }
    }
}
