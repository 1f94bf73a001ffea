package com.valvivio.video.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.talteren.network.bean.GiftsBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video.CountDownEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.OnEventCallback;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.KickUserResultDialog;
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.LiveGuardManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.ClickableRelativeLayout;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener
        , ChatHelper.ChatCallback
        , ILiveSoloContract.ILiveSoloView
        , GiftRankViewWrapper.GiftRankCallback
        , LinkMicManager.IMicUIController {
    /**
     * -1 means no guard page chosen yet.
     */
    private int currentPage = -1;
    public boolean mIsRecording;
    public VideoEntity2 mCurrentVideo;
    public boolean mIsPkStarted;
    protected GameView mGameView;
    protected TextView mWatchCountTv;
    protected ImageView mGoodBuyIv;
    protected ClickableRelativeLayout mTopInfoAreaView;

    protected MyHandler mHandler;

    protected List<WatchingUserEntity> mWatchingUsers;
    protected WatchingUserAdapter mWatchingAdapter;
    protected LiveRoomConfig mLiveRoomConfig;
    protected String mVideoId = "";
    protected String mImUser = "";

    protected Preferences mPref;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    protected boolean mIsGame = false;
    protected LiveRightMenuLayout liveRightMenuLayout;
    private ImageView iv_gameTop;
    protected ChatHelper mChatHelper;
    public LiveCommentManager mLiveCommentManager;
    int isFirstJoin;
    FrameLayout frGuide;
    private String mPkId = "";
    /**
     * Starting value. It is replaced by the countdown entity's time after a successful countdown
     * purchase.
     */
    private int mMemedaTime = 300;
    private boolean mIsSendAble;
    private CountDownEntity mCountDownEntity;
    private LiveChatManager mLiveChatManager;
    private LiveGuardManager mLiveGuardManager;
    public GuardOptionsEntity mGuardOptions;
    private Handler mPostHandler;
    //守护级别引导
    private GuideTipView guideTipViewGuard;
    private View mPlayerMoreLayout;
    private int watchLivingCount;
    private GiftDialog giftDialog;
    /**
     * Uses the page last chosen by showGuardExpireTimeDialog.
     */
    private OnEventCallback callback = new OnEventCallback() {
        @Override
        public void onEvent() {
            showGuardViewDialog(currentPage);
        }
    };
    private long startTime;
    private List<View> guideList;
    private GuardFansDialog guardFansDialog;
    private String authorNickName;
    private String authorHeader;
    private KickUserResultDialog mKickUserResultDialog;

    /**
     * mLiveCommentManager must already be set here.
     */
    public void hindKeyboard() {
        mLiveCommentManager.hindKeyboard();
    }

    public void resetSendEdit() {
        if (mLiveCommentManager != null) {
            mLiveCommentManager.resetSendEdit();
        }
    }

    /**
     * The chat manager is built once and reused. It is built as author when the logged-in IM user
     * owns this room, preferring the video's IM user over mImUser.
     */
    public void showChatViewDialog(String imUserName, String imUserNickName,
                                   boolean isFromPlayerActivity) {
        String realIMUser = mPref.getIMUser();
        if (mLiveChatManager == null) {
            if (TextUtils.isEmpty(realIMUser)) {
                SingleToast.show(this, getString(com.qzsoup.R.string.msg_chat_im_user_null));
                return;
            }
            if (realIMUser.equals(mImUser) || (mCurrentVideo != null
                    && realIMUser.equals(mCurrentVideo.getImuser()))) {
                //当我是主播 回放
                mLiveChatManager = new LiveChatManager(this,
                        mCurrentVideo.getImuser() != null ? mCurrentVideo.getImuser() : mImUser,
                        true);
            } else if (mCurrentVideo != null) {
                mLiveChatManager = new LiveChatManager(this,
                        mCurrentVideo.getImuser() != null ? mCurrentVideo.getImuser() : mImUser,
                        false);
                mLiveChatManager.setAnchorInfo(
                        mCurrentVideo == null ? "" : mCurrentVideo.getNickname(),
                        mCurrentVideo == null ? "" : mCurrentVideo.getLogourl());
            }
        }
        // Covers the case where no manager could be built: not the owner and no current video.
        if (mLiveChatManager == null) {
            SingleToast.show(this, getString(com.qzsoup.R.string.msg_chat_im_user_null));
            return;
        }

        // An empty name opens the dialog with no target user.
        if (TextUtils.isEmpty(imUserName)) {
            mLiveChatManager.showChatViewDialog(null, null, isFromPlayerActivity);
        } else {
            mLiveChatManager.showChatViewDialog(imUserName, imUserNickName, isFromPlayerActivity);
        }
    }

    /**
     * Reads the count from the on-screen text after removing the person suffix. Text that is empty
     * or not all digits sends 0. For example, "128" plus the suffix sends 128.
     */
    public void refreshVideoWatchingCount() {
        if (mWatchCountTv != null && mCurrentVideo != null) {
            Intent intent = new Intent();
            intent.setAction("action_refresh_video_watch_number");
            String watchCountStr = "";
            if (!TextUtils.isEmpty(mWatchCountTv.getText())) {
                watchCountStr = mWatchCountTv.getText().toString();
            }
            watchCountStr = watchCountStr.replace(getString(com.qzsoup.R.string.person_str), "");
            int watchLivingCount = 0;
            if (!TextUtils.isEmpty(watchCountStr) && TextUtils.isDigitsOnly(watchCountStr)) {
                watchLivingCount = Integer.parseInt(watchCountStr);
            }
            this.watchLivingCount = watchLivingCount;
            intent.putExtra("extra_key_video_id", mCurrentVideo.getVid());
            intent.putExtra("extra_key_video_watching_count", watchLivingCount);
            sendBroadcast(intent);
        }
    }

    /**
     * The first call's imRecordUserName fixes the manager's user. Later calls reuse it.
     */
    public void showRecordingChatViewDialog(String imUserName, String imRecordUserName,
                                            boolean isFromPlayerActivity) {
        if (mLiveChatManager == null) {
            mLiveChatManager = new LiveChatManager(this, imRecordUserName, true);
        }
        if (TextUtils.isEmpty(imUserName)) {
            mLiveChatManager.showChatViewDialog(null, null, isFromPlayerActivity);
        } else {
            mLiveChatManager.showChatViewDialog(imUserName, imRecordUserName, isFromPlayerActivity);
        }
    }

    /**
     * Does nothing until both guard options and the current video exist. The user counts as author
     * while recording or when their user number equals the video's name.
     */
    private void showGuardViewDialog(int currentPage) {
        if (mGuardOptions != null && mCurrentVideo != null) {
            if (mLiveGuardManager == null) {
                boolean isAuthor = mIsRecording
                        || mPref.getUserNumber().equals(mCurrentVideo.getName());
                mLiveGuardManager = new LiveGuardManager(this, mCurrentVideo, isAuthor);
            }
            // Options and author details are pushed on every call, while both the manager and the
            // dialog are built only once.
            mLiveGuardManager.setGuardOptions(mGuardOptions);
            if (guideTipViewGuard != null && guideTipViewGuard.getVisibility() == View.VISIBLE) {
                guideTipViewGuard.setVisibility(View.GONE);
            }
            mLiveGuardManager.setAuthorNickName(authorNickName);
            mLiveGuardManager.setAuthorHeader(authorHeader);

            //主播身份
            if (guardFansDialog == null) {
                boolean isAuthor = mIsRecording ||
                        mPref.getUserNumber().equals(mCurrentVideo.getName());
                guardFansDialog = new GuardFansDialog(this, isAuthor, this);
            }
            guardFansDialog.showDialog(authorHeader, authorNickName, mCurrentVideo.getVid(),
                    mCurrentVideo.getName(), currentPage);
            // -1 leaves the manager's current index unchanged.
            if (currentPage > -1) {
                mLiveGuardManager.setmCurrentIndex(currentPage);
            }
        }
    }

    private void hideChatInfoView() {
        if (mLiveChatManager != null) {
            mLiveChatManager.hideChatViewDialog();
        }
    }

    private void refreshChatView(int type) {
        if (mLiveChatManager != null) {
            mLiveChatManager.refreshChatView(type);
        }
    }

    private void hideGuardView() {
        if (mLiveGuardManager != null) {
            mLiveGuardManager.hideViewDialog();
        }
    }

    /**
     * Results reach the chat manager only after it has been built.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLiveChatManager != null) {
            mLiveChatManager.doActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Gift animation runs only in portrait.
     */
    private boolean showGiftAnimation() {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void isGame(boolean isGame) {
        this.mIsGame = isGame;
        refreshViewWhenGame(isGame);
    }

    public boolean getGameVisible() {
        return mGameView != null && mGameView.getVisibility() == View.VISIBLE;
    }

    /**
     * Taps on the top views are blocked while a game is shown. Views that are not set are skipped.
     */
    private void refreshViewWhenGame(boolean isGame) {
        if (isGame) {
            if (mGoodBuyIv != null) {
                mGoodBuyIv.setClickable(false);
            }
            if (iv_gameTop != null) {
                iv_gameTop.setClickable(false);
            }
            if (mTopInfoAreaView != null) {
                mTopInfoAreaView.setClickable(false);
            }
        } else {
            if (mGoodBuyIv != null) {
                mGoodBuyIv.setClickable(true);
            }
            if (iv_gameTop != null) {
                iv_gameTop.setClickable(true);
            }
            if (mTopInfoAreaView != null) {
                mTopInfoAreaView.setClickable(true);
            }
        }
    }

    /**
     * Looks at the highest index first (2, then 1, then 0), and the first open option decides. If
     * that option's expire text is empty, no dialog is shown, even when a lower option is also
     * open.
     */
    private void showGuardExpireTimeDialog(GuardOptionsEntity result) {
        List<GuardOptionsEntity.GuardOption> guardOptionList = result.getList();
        if (guardOptionList == null) {
            return;
        }
        if (guardOptionList.size() > 2 && guardOptionList.get(2).getOpen_status() == 1) {
            String expireTime = DateTimeUtil.getGuardExpireTime(guardOptionList.get(2).getExpire_time());
            if (!TextUtils.isEmpty(expireTime)) {
                // Remembered so the dialog callback opens the guard view on the matching page.
                currentPage = 2;
                DialogUtil.showGuardExpireDialog(this, guardOptionList.get(2).getGuardian_title(), expireTime, callback);
            }
        } else if (guardOptionList.size() > 1 && guardOptionList.get(1).getOpen_status() == 1) {
            String expireTime = DateTimeUtil.getGuardExpireTime(guardOptionList.get(1).getExpire_time());
            if (!TextUtils.isEmpty(expireTime)) {
                currentPage = 1;
                DialogUtil.showGuardExpireDialog(this, guardOptionList.get(1).getGuardian_title(), expireTime, callback);
            }
        } else if (guardOptionList.size() > 0 && guardOptionList.get(0).getOpen_status() == 1) {
            String expireTime = DateTimeUtil.getGuardExpireTime(guardOptionList.get(0).getExpire_time());
            if (!TextUtils.isEmpty(expireTime)) {
                currentPage = 0;
                DialogUtil.showGuardExpireDialog(this, guardOptionList.get(0).getGuardian_title(), expireTime, callback);
            }
        }
    }

    /**
     * guardType -1 means no update. Every entry whose name matches is changed, not only the first.
     * mGuardOptions must hold at least three options, because index 2 is read first.
     */
    public void updateWatchUser(String name, int guardType, int level) {
        if (guardType == -1) {
            return;
        }
        for (int i = 0, size = mWatchingUsers.size(); i < size; i++) {
            WatchingUserEntity entity = mWatchingUsers.get(i);
            if (name.equals(entity.getName())) {
                if (mGuardOptions.getList().get(2).getOpen_status() == 1) {
                    entity.setGt(3);
                } else if (mGuardOptions.getList().get(1).getOpen_status() == 1) {
                    // Keeps the higher of the reported type and the open option's guardian_id. For
                    // example, guardType 1 with an open option whose id is 2 gives gt 2.
                    entity.setGt(guardType > mGuardOptions.getList().get(1).getGuardian_id() ?
                            guardType : mGuardOptions.getList().get(1).getGuardian_id());
                } else if (mGuardOptions.getList().get(0).getOpen_status() == 1) {
                    entity.setGt(guardType > mGuardOptions.getList().get(0).getGuardian_id() ?
                            guardType : mGuardOptions.getList().get(0).getGuardian_id());
                }
                // The level is written even when no guard option is open.
                entity.setLevel(level);
                mWatchingAdapter.update(i, entity);
            }
        }
    }

    @Override
    public void onAnchorStartSolo() {
        liveRightMenuLayout.iv_soloAnchor.setImageResource(com.qzsoup.R.mipmap.ic_private_chat_prepare);
        // Both start and cancel queue 560 after 1000 ms. They differ only in the icon and the mic
        // permission.
        mHandler.sendEmptyMessageDelayed(560, 1000L);
        refreshMicPermission(true);
    }

    @Override
    public void onAnchorCancelSolo() {
        liveRightMenuLayout.iv_soloAnchor.setImageResource(com.qzsoup.R.mipmap.ic_private_chat);
        mHandler.sendEmptyMessageDelayed(560, 1000L);
        refreshMicPermission(false);
    }

    /**
     * Outside recording and live play, the entry is always hidden. When enabled, the solo UI
     * appears only if solo is active app-wide; otherwise the views keep their current state.
     */
    @Override
    public void onWatcherEnableSolo(boolean enable) {
        Log.i("右侧菜单", "[1-服务器下发-客户端]密聊按钮是否可见：" + enable);
        Logger.i("ttt", mIsRecording + " , " + mLiveRoomConfig.isLive() + " , " + enable);
        liveRightMenuLayout.tv_soloWatcher.setBackgroundResource(com.qzsoup.R.mipmap.ic_private_chat);
        liveRightMenuLayout.tv_soloWatcher.setText("");
        if (!mIsRecording && !mLiveRoomConfig.isLive()) {
            liveRightMenuLayout.tv_soloWatcher.setVisibility(View.GONE);
            enable = false;
            Log.i("右侧菜单", "[2-服务器下发-客户端]密聊按钮是否可见：" + enable);
        }

        Log.i("右侧菜单", "[3-服务器下发-客户端]密聊按钮是否可见：" + enable);
        if (enable) {
            if (YZBApplication.getApp().isSoloActive()) {
                liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                liveRightMenuLayout.mSoloContainer.setVisibility(View.VISIBLE);
                liveRightMenuLayout.tv_soloWatcher.setVisibility(View.VISIBLE);
                // 未显示过密聊提示时显示引导
                if (!mPref.getBoolean("key_show_watcher_solo_tip", false)) {
                    liveRightMenuLayout.iv_tipSoloWatcher.setControlKey("key_show_watcher_solo_tip");
                    liveRightMenuLayout.iv_tipSoloWatcher.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mSoloContainer.setVisibility(View.GONE);
            liveRightMenuLayout.tv_soloWatcher.setVisibility(View.GONE);
        }
    }

    /**
     * Clears everything pending on mPostHandler, so a repeated kick restarts the 3000 ms wait.
     * Nothing happens when mPostHandler is null.
     */
    public void postKickExit() {
        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
            mPostHandler.postDelayed(() -> runOnUiThread(() -> {
                // The dialog is dismissed only if it is not already unbinding, and the activity
                // finishes either way.
                if (null != mKickUserResultDialog && !mKickUserResultDialog.isUnbinding()) {
                    mKickUserResultDialog.dismiss();
                }
                finish();
            }), 3000);
        }
    }

    @Override
    public void onWatcherViewUpdate(int time) {
        // Any positive time shows the countdown. Zero or less restores the idle icon and clears
        // the text.
        if (time > 0) {
            liveRightMenuLayout.tv_soloWatcher.setBackgroundResource(com.qzsoup.R.mipmap.ic_live_solo_time);
            liveRightMenuLayout.tv_soloWatcher.setText(getString(com.qzsoup.R.string.many_second, time));
        } else {
            liveRightMenuLayout.tv_soloWatcher.setBackgroundResource(com.qzsoup.R.mipmap.ic_private_chat);
            liveRightMenuLayout.tv_soloWatcher.setText("");
        }
    }

    private void sendMemedaGift() {
        sendMemeda();
    }

    private void sendMemedaGood(GiftsBean data) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("goodsid", data.getId() + "");
        parmas.put("vid", mVideoId);
        parmas.put("name", mCurrentVideo != null ? mCurrentVideo.getName() : "");
        // Always buys exactly one item. pk_id is added only during a PK that has a known id.
        parmas.put("number", "1");
        if (mIsPkStarted) {
            if (!TextUtils.isEmpty(mPkId)) {
                parmas.put("pk_id", mPkId);
            }
        }
        OkGo.<MyAssetEntity>post(ApiConstant.getBuyProduct())
                .tag(this)
                .params(parmas)
                .execute(new RetInfoCallback<MyAssetEntity>() {

                    @Override
                    protected boolean enableErrorToast() {
                        // 默认情况下，错误发生是弹出提示
                        // 如果重写该方法并返回false，则所有的错误都不会Toast提示

                        return false;
                    }

                    @Override
                    public void onSuccess(Response<MyAssetEntity> response) {
                        MyAssetEntity entity = response.body();
                        if (!isFinishing() && entity != null) {
                            // The balances are stored before the gift dialog refreshes its asset
                            // display.
                            mPref.putLong("key_param_asset_barley_account", entity.getBarley());
                            mPref.putLong("key_param_asset_e_coin_account", entity.getEcoin());
                            giftDialog.updateAssetInfo();


                            // The flag is cleared before message 559 is sent, so one countdown
                            // purchase triggers it once. mMemedaTime keeps its previous value when
                            // no countdown entity exists.
                            if (mIsSendAble && mHandler != null) {
                                mIsSendAble = false;
                                if (mCountDownEntity != null) {
                                    mMemedaTime = mCountDownEntity.getCountTime();
                                }
                                mHandler.sendEmptyMessage(559);
                            }
                        }
                    }

                });

    }

    private void sendMemeda() {
        int memedaId = mPref.getInt("key_memeda", 0);
        int id = mPref.getInt("key_countdown_gift_id", 0);
        // The countdown gift is used while mIsSendAble is set, otherwise the memeda gift. A
        // missing preference reads 0, which is rejected below.
        int giftId = mIsSendAble ? id : memedaId;
        if (giftId <= 0) {
            SingleToast.show(this, com.qzsoup.R.string.memeda_goods_not_exist);
            return;
        }
        GiftsBean data = Utils.getCacheGoodEntity(this, giftId);
        if (data == null) {
            SingleToast.show(this, com.qzsoup.R.string.memeda_goods_not_exist);
            return;
        }
        long ecoin = mPref.getLong("key_param_asset_e_coin_account", 0);
        // Compares against the cached e-coin balance. A balance equal to the cost is enough.
        if (ecoin >= data.getCost()) {
            sendMemedaGood(data);//使用E币
        } else {
            // On FuRong an insufficient balance does nothing.
            if (!FlavorUtils.isFuRong()) {
                DialogUtil.showMemedaRechargeDialog(this);
            }
        }
    }

    protected void hideMoreBtnLayout() {
        if (mPlayerMoreLayout != null) {
            mPlayerMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Steps the first-join guide. Once 10000 ms have passed since startTime, the front view is
     * hidden and removed and the next one is shown. Before that, the front view is only shown
     * again. When the list runs out, the frame is hidden and IS_FIRST_JOIN_PALYER is stored as
     * false.
     */
    private void showGuideItem() {
        // Any queued 555 is dropped first so a direct call and a pending message cannot both
        // advance the guide and skip an item.
        mHandler.removeMessages(555);
        if (guideList.size() > 0) {
            // Uses the same 10000 ms as the delay set below, so a timed 555 always finds the item
            // due.
            if (System.currentTimeMillis() - startTime >= 10000) {
                guideList.get(0).setVisibility(View.GONE);
                guideList.remove(0);
                if (guideList.size() > 0) {
                    guideList.get(0).setVisibility(View.VISIBLE);
                    onWindowFocusChanged();
                } else {
                    frGuide.setVisibility(View.GONE);
                    isFirstJoin = mChatHelper.recordingNum;
                    mPref.putBoolean("IS_FIRST_JOIN_PALYER", false);
                }
            } else {
                frGuide.setVisibility(View.VISIBLE);
                guideList.get(0).setVisibility(View.VISIBLE);
                onWindowFocusChanged();
            }
            //非FuRong版本定时切换下一条引导
            if (!FlavorUtils.isFuRong()) {
                // Restarts the interval. On FuRong no message is queued, so the guide moves only
                // when this method is called again.
                startTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(555, 10000);
            }
        } else {
            // An empty list ends the guide at once. On FuRong it then hands over to the award
            // check and the FuRong guide.
            frGuide.setVisibility(View.GONE);
            if (mChatHelper != null) {
                isFirstJoin = mChatHelper.recordingNum;
            }
            mPref.putBoolean("IS_FIRST_JOIN_PALYER", false);
            if (FlavorUtils.isFuRong()) {
                checkReceiveAwardStatus(0);
                showFuRongGuide();
            }
        }
    }
}
