package com.valvivio.video.activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.brivatix.ui.dialog.ReceiveAwardDialog;
import com.talteren.network.bean.GiftsBean;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.AttentionDialog;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.RedPackInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.ShowGiftBean;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.ViewRechargeAwardUtil;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import com.valvivio.video.view_new.ProgressRelativeLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Player screen that reacts to chat socket callbacks: counters, comments, gifts, red envelopes and
 * live status changes. Most prompts here are driven by ChatHelper.recordingNum and apply only when
 * this user is not the one broadcasting.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements
        View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView,
        GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected Preferences mPref;
    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording;

    protected String mVideoId = "";
    private KSYTextureView mKsVideoView;
    public int orientation = 1;

    protected RecyclerView mCommentListView;
    protected ConvenientBanner mActivityslider;
    protected List<NewComment> mCommentList;
    protected CommentRcvAdapter mCommentAdapter;
    protected int mCommentCount, mLikeCount, mWatchCount, mWatchingCount;
    protected long mRiceRollCount;
    protected long mRoomRiceRollCount;
    /**
     * Starts at -1 so the first info update always writes the contribution text. Afterwards it
     * holds the last shown riceRoll count, so the text is rewritten only when that count changes.
     */
    protected long mRoomRiceRollCountRecord = -1;
    protected BubbleView mBubbleView;
    private boolean mIsCompleted; //是否播放完毕
    protected ChatHelper mChatHelper;
    protected ProgressRelativeLayout mProgressRelativeLayout;
    private AppCompatImageView limitEnvelopIV;
    /**
     * Pending red envelopes; the entry at index 0 is the one passed to systemTimeStart when the
     * banner is hidden.
     */
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
    private String mExtra;

    protected LinkMicManager mMicManager;
    private ReceiveAwardDialog mReceiveAwardDialog;

    protected LiveRoomConfig mLiveRoomConfig;
    private boolean mIsFirstShare = true;
    private boolean isHorizontalScreen = false;

    private YZBFirstRechargeSendLotteryDialog firstRechargeDialog;
    int isFirstJoin;
    /**
     * No recharge dialog has been dismissed yet, so the "15 after last dismissal" check cannot
     * match until the counter would reach 10015 or a dismissal overwrites this.
     */
    int showFirstRechargeTime = 10000;
    int showCount = 0;
    public boolean isShowRecharge = false;

    private NewComment attentionComment;
    private AttentionDialog attentionDialog;
    private String authorHeader;
    private String authorNickName;

    protected GraffitiDisplayView graffiti_display_view;
    protected LiveRightMenuLayout liveRightMenuLayout;
    private ImageView iconCharge;
    private ImageView iconChargeLand;
    private GiftDialog giftDialog;
    private TextView mRiceRollCountTv;
    private ChangeLivePriceCountDownDialog priceCountDownDialog;

    @Override
    public void onInfoUpdate(InfoUpdate infoUpdate) {
        Logger.i("PlayerActivity", "socket onInfoUpdate(), " + infoUpdate);
        Log.i("PlayerActivity", "onInfoUpdate被回调了");

        if (isFinishing()) {
            return;
        }

        if (infoUpdate != null) {
            mWatchCount = infoUpdate.getWatch_count();
            mCommentCount = infoUpdate.getComment_count();
            mLikeCount = infoUpdate.getLike_count();
            mWatchingCount = infoUpdate.getWatching_count();
            mRiceRollCount = infoUpdate.getRiceRoll_count();
            mRoomRiceRollCount = infoUpdate.getRoom_riceRoll_count();
            // Compared with mRiceRollCount, not the room count, because the displayed text shows
            // mRiceRollCount.
            if (mRoomRiceRollCountRecord != mRiceRollCount) {
                mRoomRiceRollCountRecord = infoUpdate.getRiceRoll_count();
                mRiceRollCountTv.setText("" + getString(R.string.contribute_value, mRiceRollCount));
            }
            updateWatchLikeCounts(mWatchCount, mWatchingCount, mLikeCount);
            if (!TextUtils.isEmpty(infoUpdate.getCity()) && mIsRecording) {
                mCurrentVideo.setLocation(infoUpdate.getCity());
            }
            if (mProgressRelativeLayout != null) {
                mProgressRelativeLayout.setProgress(infoUpdate.getAnchor_exp_progress());
            }
        }

        //未关注主播时，先在评论区提示关注，之后再弹出关注弹窗
        if (!mIsRecording && mChatHelper.recordingNum == 15 && mLiveRoomConfig.isLive() && !mCurrentVideo.isFollow()) {
            attentionComment = new NewComment();
            attentionComment.setType(7);
            attentionComment.setContent("本地消息");
            mCommentList.add(attentionComment);
            mCommentAdapter.notifyChanged();
            mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
        } else if (!mIsRecording && mChatHelper.recordingNum == 30 && mLiveRoomConfig.isLive() && !mCurrentVideo.isFollow()) {
            attentionDialog = new AttentionDialog(this);
            attentionDialog.setOnAttentionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attentionApi(null);
                    attentionDialog.dismiss();
                }
            });
            attentionDialog.setOnHeadClickListener(v -> {
                showUserInfoPopUpView(mIsRecording ? mPref.getUserNumber() : mCurrentVideo.getName());
                attentionDialog.dismiss();
            });
            attentionDialog.setAnchorName(authorNickName);
            attentionDialog.setHeadImage(authorHeader);
            attentionDialog.show();
        }

        //首充图标和更多图标轮流显示
        if (!mIsRecording && mChatHelper.recordingNum % 150 == 148 && mLiveRoomConfig.isLive()
                && mPref.getBoolean("key_is_recharge_show", false)) {
            iconCharge.setImageResource(R.drawable.icon_first_charge);
            isShowRecharge = true;
            iconChargeLand.setImageResource(R.drawable.icon_first_charge);
        } else if (!mIsRecording && mChatHelper.recordingNum % 150 == 149 && mLiveRoomConfig.isLive()
                && mPref.getBoolean("key_is_recharge_show", false)) {
            iconCharge.setImageResource(R.drawable.living_icon_gif_more);
            isShowRecharge = false;
            iconChargeLand.setImageResource(R.drawable.living_icon_gif_more);
        }

        Log.i("PlayerActivity", "可以开始弹出首充弹窗了" + showCount);
        Log.i("PlayerActivity", "mIsRecording:" + !mIsRecording);
        Log.i("PlayerActivity", "第二个条件：" + (mChatHelper.recordingNum - isFirstJoin == 5
                || mChatHelper.recordingNum - showFirstRechargeTime == 15));
        Log.i("PlayerActivity", "第二个条件具体参数：" + mChatHelper.recordingNum + "======"
                + isFirstJoin + "======" + showFirstRechargeTime);
        Log.i("PlayerActivity", "第三个条件：" + (showCount < 2) + "======" + mLiveRoomConfig.isLive());
        Log.i("PlayerActivity", "第五个条件：" + mPref.getBoolean("key_is_recharge_show", false));

        // Shows when the counter is 5 past isFirstJoin or 15 past the last dismissal. For example,
        // isFirstJoin = 20 shows at 25; a dismissal at 27 allows the next at 42. showCount < 2
        // limits this to two dismissals.
        if (!mIsRecording && (mChatHelper.recordingNum - isFirstJoin == 5
                || mChatHelper.recordingNum - showFirstRechargeTime == 15) && showCount < 2 && mLiveRoomConfig.isLive()
                && mPref.getBoolean("key_is_recharge_show", false)) {
            Log.i("PlayerActivity", "显示首充弹窗======");
            // Any return below skips this trigger entirely. Because the match is exact, the dialog
            // waits for the next matching count.
            if (!ViewRechargeAwardUtil.isAwardVisible()) {
                return;
            }
            if (liveRightMenuLayout.rewardLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            if (isHorizontalScreen) {
                return;
            }
            if (firstRechargeDialog == null) {
                firstRechargeDialog = new YZBFirstRechargeSendLotteryDialog(this);
            }
            // Set on every trigger. It records the dismissal count and persists showCount, which
            // drives both the 15-step retry and the two-time cap.
            firstRechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showFirstRechargeTime = mChatHelper.recordingNum;
                    showCount++;
                    mPref.putInt("first_recharge_count", showCount);
                }
            });
            if (orientation == 2) {
                firstRechargeDialog.setHorizontal();
            } else {
                firstRechargeDialog.setVertical();
            }
            if (mReceiveAwardDialog != null && mReceiveAwardDialog.getDialog() != null
                    && mReceiveAwardDialog.getDialog().isShowing()) {
                return;
            }
            // The FuRong flavor never shows this dialog. Other flavors hold it back while the
            // price countdown dialog is open.
            if (!FlavorUtils.isFuRong()) {
                if (priceCountDownDialog != null && priceCountDownDialog.isShowing()) {
                    return;
                }
                firstRechargeDialog.show();
            }
        }
    }

    @Override
    public void onLike(int likeCount) {
        Logger.i("PlayerActivity", "socket onLike(), " + likeCount);

        if (isFinishing()) {
            return;
        }

        mBubbleView.addLikeCount(likeCount);
    }

    @Override
    public void onGetComments(List<NewComment> newComments) {
        Logger.i("PlayerActivity", "socket onGetComments(), " + newComments);
        // Null or empty batches are ignored, and nothing is added before mCommentList exists.
        if (mCommentList != null && newComments != null && newComments.size() > 0) {
            mCommentList.addAll(filterSystemMessage(newComments));
            filterEmptyMessage();
            mCommentAdapter.notifyChanged();
        }
    }

    @Override
    public void onTitleUpdate(String title) {
        Logger.i("PlayerActivity", "socket onTitleUpdate(), " + title);

        if (isFinishing()) {
            return;
        }
        if (mCurrentVideo == null) {
            return;
        }
        mCurrentVideo.setTitle(title);
    }

    @Override
    public void onTopicUpdate(String topicTitle) {
        Logger.i("PlayerActivity", "socket onTopicUpdate(), " + topicTitle);
        if (isFinishing()) {
            return;
        }
        setTopic(topicTitle, false);
    }


    @Override
    public int getLikeCount() {
        if (isFinishing()) {
            return 0;
        }

        // Returns the likes gathered since the previous call and resets the count to 0. While
        // finishing it returns 0 and leaves the count as is.
        int count = mBubbleView.getLikeCount();
        Logger.d("PlayerActivity", "socket getLikeCount() count: " + count);
        mBubbleView.setLikeCount(0);
        return count;
    }

    @Override
    public void onNewGift(List<ChatGiftEntity> giftEntityList) {
        for (int i = 0; i < giftEntityList.size(); i++) {
            ChatGiftEntity chatGiftEntity = giftEntityList.get(i);
            int gcnt = chatGiftEntity.getGcnt();
            List<ChatGiftEntity.SecretGiftObj> secretGiftObjList = null;
            // Gifts carrying gm or gcm text are drawn as graffiti and get no frame animation.
            // Otherwise gdm decides between a single gift and a bundle of secret gifts.
            if (!TextUtils.isEmpty(chatGiftEntity.getGm()) || !TextUtils.isEmpty(chatGiftEntity.getGcm())) {
                graffiti_display_view.add(chatGiftEntity);
            } else {
                secretGiftObjList = chatGiftEntity.getGdm();
                if (secretGiftObjList == null || secretGiftObjList.isEmpty()) {
                    // Looks up the gift in the dialog's list. A plain animated gift is queued with
                    // its count; an evolvable gift is queued once, under the negated id, only when
                    // the count reaches evolveNum.
                    List<GiftsBean> allList = giftDialog.getGiftList();
                    for (GiftsBean giftsBean : allList) {
                        if (giftsBean.getId() == chatGiftEntity.gdid) {//找到动画礼物
                            if (!TextUtils.isEmpty(giftsBean.getAni())) {//找到普通的可以播放动画效果的礼物
                                FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(gcnt, chatGiftEntity.gdid, 1));
                            } else if (giftsBean.evolveNum > 0 && !TextUtils.isEmpty(giftsBean.evolveAni) && chatGiftEntity.getGcnt() >= giftsBean.evolveNum) {
                                //可进化礼物，到达了进化的数量
                                FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(1, -chatGiftEntity.gdid, 1));
                            }
                            break;
                        }
                    }
                } else {
                    // Each contained gift is queued with its own number and goods id.
                    for (int j = 0; j < secretGiftObjList.size(); j++) {
                        ChatGiftEntity.SecretGiftObj secretGiftObj = secretGiftObjList.get(j);
                        FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(secretGiftObj.getNumber(), secretGiftObj.getGoodsId(), 1));
                    }
                }
            }
            // Anonymous senders are shown under the mystery-man name.
            if (chatGiftEntity.isLs()) {
                chatGiftEntity.setNk(getResources().getString(R.string.mystery_man));
            }
            //神秘礼物：换成实际礼物的名称、数量和图片
            if (chatGiftEntity.getGtp() == 14 && gcnt == 1 && secretGiftObjList != null && !secretGiftObjList.isEmpty()) {
                ChatGiftEntity.SecretGiftObj secretGiftObj = secretGiftObjList.get(0);
                int goodsId = secretGiftObj.getGoodsId();
                if (giftDialog != null) {
                    List<GiftsBean> allList = giftDialog.getGiftList();
                    if (allList != null) {
                        for (GiftsBean giftsBean : allList) {
                            if (giftsBean.getId() == goodsId) {//找到礼物
                                chatGiftEntity.gdid = goodsId;
                                chatGiftEntity.setGnm(getResources().getString(R.string.mystery_gift) + giftsBean.getName());
                                chatGiftEntity.setGcnt(secretGiftObj.getNumber());
                                chatGiftEntity.setGoodsPicUrl(giftsBean.getPic());
                                break;
                            }
                        }
                    }
                }
            }

            // Every entity reaches the slide-in banner, including graffiti gifts, after any name
            // or gift rewrite above.
            SlideInOutManager.INSTANCE.addGift(chatGiftEntity);
        }
    }

    @Override
    public void onNewRedPack(Map<String, RedPackInfoEntity> redPackEntityMap) {
        if (redPackEntityMap == null || redPackEntityMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, RedPackInfoEntity> entry : redPackEntityMap.entrySet()) {
            RedPackInfoEntity value = entry.getValue();
            // Null entries are skipped. The try below lets one bad entry fail without dropping the
            // remaining ones.
            if (value == null) {
                continue;
            }
            try {
                if (value.getType() == 2) {
                    Logger.e("红包", "收到【老版本的主播红包】...");
                } else if (value.getType() == 1) {
                    Logger.e("红包", "收到【礼物红包】...");
                }
                ChatMessageEntity.RedEnvelop envelop = new ChatMessageEntity.RedEnvelop();
                envelop.duration = value.getDuration();
                envelop.code = value.getId();
                envelop.coin = value.totalCoin;
                envelop.title = "恭喜发财，大吉大利";
                envelop.logoUrl = value.getLogo();
                envelop.type = value.getType();
                limitEnvelopQueue.add(envelop);
                //当前没有显示红包时，显示队列中的第一个
                if (limitEnvelopIV.getVisibility() == View.GONE) {
                    // Starts the queue head, not the envelope just added, so earlier envelopes
                    // keep their order.
                    systemTimeStart(limitEnvelopQueue.get(0));
                    Logger.e("红包", "添加【老版本主播红包、礼物红包】取第一个显示 --> " + limitEnvelopQueue.get(0).toString());
                }
                if (value.getType() == 2) {
                    Logger.e("红包", "添加【老版本的主播红包】成功！！！");
                    Logger.e("红包", "【老版本的主播红包】 --> " + envelop.toString());
                } else if (value.getType() == 1) {
                    Logger.e("红包", "添加【礼物红包】成功！！！");
                    Logger.e("红包", "【礼物红包】 --> " + envelop.toString());
                }
            } catch (Exception e) {
                Logger.e("红包", "添加【主播红包、礼物红包】失败 --> " + e.toString());
            }
        }
    }


    @Override
    public void onStatusUpdate(int live, int status, int vs) {
        Logger.i("PlayerActivity", "socket onStatusUpdate(), " + live);

        Logger.e("主播端结束直播", " live --> " + live + "  status --> " + status + " ---> mLiveRoomConfig.isLive(): " + mLiveRoomConfig.isLive()
                + " mIsRecording ----> " + mIsRecording + "  mLiveRoomConfig.isLiveRoom() ----> " + mLiveRoomConfig.isLiveRoom() + "  vs --> " + vs);

        // Any update with vs > 0 is ignored completely.
        if (vs > 0) {
            return;
        }
        // Only logs; the real finishing check follows.
        if (live == 1 && status == 1) {
            if (isFinishing()) {
                Logger.e("TAG", "TAG");
            }
        }

        if (isFinishing() || mIsRecording) {
            //自己正在直播.没有停掉直播
            return;
        }

        if (live == 0 && mLiveRoomConfig.isLive()) {
            Logger.e("主播端结束直播", " ------ 999999999999  --> ");
            // mIsLivingEnd must be set before stopPlayer, which stops and releases the view only
            // when this flag is true.
            mIsLivingEnd = true;
            mIsCompleted = true;
            mMicManager.onDestroy();
            // In a live room the viewer stays in the room: playback stops, the room is marked not
            // live and knocked again, and the screen returns to portrait. Otherwise playback ends
            // with the end view.
            if (mLiveRoomConfig.isLiveRoom() && mLiveRoomConfig.isLive()) {
                stopPlayer();
                Logger.e("主播端结束直播", " -----3333---- ");
                updateRoomip(live);
                reentryLiveRoom();
                changeScreenOrientationPortait();//主播下播后回到竖屏
                if (FlavorUtils.isFuRong()) {
                    showPlayEndView(mCurrentVideo);
                }
            } else {
                Logger.e("主播端结束直播", " -----0000000000---- ");
                stopPlayerAndShowEndView();
            }
        }

        //第一次收到分享状态时提示
        if (status == 2 && mIsFirstShare) {
            mIsFirstShare = false;
            SingleToast.show(getApplicationContext(), R.string.msg_live_is_sharing);
        }

        if (live == 1 && mLiveRoomConfig.isLiveRoom() && !mLiveRoomConfig.isLive()) {
            //距第一次开播通知6秒以内的重复通知不再敲门
            mStartInRoom.add(System.currentTimeMillis());

            // The first timestamp is kept, so the second condition measures from the first notice.
            // For example: a notice at 0 ms knocks, 4000 ms is skipped, 7000 ms knocks, and every
            // later notice knocks too.
            if (mStartInRoom.size() == 1 || mStartInRoom.get(mStartInRoom.size() - 1) - mStartInRoom.get(0) > 6000) {
                Logger.e("主播端结束直播", " ---11111---- ");
                updateRoomip(live);
                // Waits 3 s on a pool thread, then knocks on the UI thread so the wait does not
                // block the UI.
                ThreadPoolManager.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(3000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("主播端结束直播", " -----22222---- ");
                                knock();
                            }
                        });
                    }
                });
            }
        }
    }

    private void stopPlayer() {
        // Synchronized on the activity. Stop comes before release, and nothing happens unless the
        // live end has been flagged.
        synchronized (this) {
            Logger.d("PlayerActivity", "stopPlayer");
            Logger.e("主播端结束直播", " ------  stopPlayer() --> ");
            if (mKsVideoView != null && mIsLivingEnd) {
                Logger.d("PlayerActivity", "playback event: close");
                QualityMonitor.playbackEvent(mVideoId, mExtra, 7);

                mKsVideoView.stop();
                mKsVideoView.release();

                dismissLoadingDialog();
                releaseWakeLock();
            }
        }
    }

    private List<Long> mStartInRoom = new ArrayList<>();

    /**
     * 重新加入直播间（标记为未直播并重新敲门）
     */
    private void reentryLiveRoom() {
        // Clearing the live flag first lets later live == 1 notices pass the !isLive() check in
        // onStatusUpdate and knock again.
        mLiveRoomConfig.setLive(false);
        if (mActivityslider != null) {
            mActivityslider.setVisibility(View.GONE);
        }
        knock();
    }

    private boolean mIsLivingEnd; //主播端结束直播

}
