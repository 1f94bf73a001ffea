package com.valvivio.video.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.GrabBenchAudienceDialog;
import com.valvivio.video.activity_new.dialog.OpenNobleDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.adapter_new.GrabSeatAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.pk.PkAssignConfirmTimeout;
import com.valvivio.video.bean.pk.PkAssignReject;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkMatchEntity;
import com.valvivio.video.bean.pk.PkRefuseEntity;
import com.valvivio.video.bean.pk.PkRevengeAcceptEntity;
import com.valvivio.video.bean.pk.PkRevengeApplyEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.valvivio.video.bean.pk.PkTimeoutEntity;
import com.valvivio.video.bean.pk.PkToggleMode;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.bean.serverparam.HtmlStyleEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ExplosionlotteryEntity;
import com.valvivio.video.bean.socket.GuardianUpgradeEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.PkChipReward;
import com.valvivio.video.bean.socket.VideoModifyPrice;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video.VideoSwitchEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.BarrageAnimationView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.level.LevelNoticeAnimationView;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    private KSYTextureView mKsVideoView;

    /***********   直播房间状态 **********/
    protected LiveRoomConfig mLiveRoomConfig;
    protected String mVideoId = "";
    public boolean mIsRecording;
    protected Preferences mPref;
    protected MyHandler mHandler;
    /***********   PK相关  **********/
    protected PkManager mPkManager;
    protected PkClientViewManager pkViewManager;
    protected boolean isInPKing;
    private PkMatchEntity mPkMatchEntity;
    protected int inFansGroupLabel;
    /***********   连麦相关  **********/
    protected LinkMicManager mMicManager;
    public LiveSoloPresenter mLiveSoloPresenter;

    /***********   红包相关  **********/
    private String authorHeader;
    private AppCompatTextView cdEnvelopBerTV;
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
    private ChatMessageEntity.RedEnvelop currentCDEnvelop;
    protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;
    private AppCompatImageView limitEnvelopIV;
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;

    ChatMessageEntity.GiftAwardEntity giftAwardEntity;
    ImageView ivHighAwrd;
    private RewardReceiveView mRewardReceiveView;

    /**
     * 抢座位
     **/
    protected RecyclerView grabSeatRV;
    protected GrabSeatAdapter grabSeatAdapter;
    protected boolean mShowSeat;
    protected List<ContributorListBean> grabUsers = new ArrayList<>();
    private SeatInfoEntity seatInfoEntity;

    protected View giftFloatingLayout;
    private String mPlayUrl = "";

    /*******   控制顶部跑道播放及管理  ********/
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);
    public VideoEntity2 mCurrentVideo;
    /**
     * Starts true so that the first top runway is shown without waiting.
     */
    private volatile boolean isTopRunwayFinish = true;
    private List<ChatMessageEntity.TopRunway> topRunwayQueue = new ArrayList<>(50);
    List<ChatMessageEntity.RunwayEntity> runwayList = new ArrayList<>();
    private List<ChatMessageEntity.SurpassEntity> spikeRunwayList;

    private OpenNobleDialog mOpenNobleDialog;
    private List<NobleOpenMessageEntity> nobleOpenMessageList;
    private GrabBenchAudienceDialog grabBenchAudienceDialog;

    private BarrageAnimationView mBarrageAnimationView;
    List<ChatMessageEntity.BarrageEntity> barrageList = new ArrayList<>();
    private LevelNoticeAnimationView mLevelNoticeAnimationView;

    protected CommentRcvAdapter mCommentAdapter;
    protected List<NewComment> mCommentList;
    protected RecyclerView mCommentListView;
    NewComment comment = new NewComment();

    protected WatchingUserAdapter mWatchingAdapter;
    protected List<WatchingUserEntity> mWatchingUsers;

    /***********   动态改价  **********/
    protected boolean is30CountDownOver;
    /**
     * Together with the super-manager check, this flag lets the viewer skip the price-difference
     * payment.
     */
    private boolean isLocalRoomManager;
    private ChangeLivePriceCountDownDialog priceCountDownDialog;
    private long startTime;

    /**
     * Each entity may carry several payloads. They are checked one by one in this order, so one
     * entity can trigger several handlers. Nothing runs once the activity is finishing.
     */
    @Override
    public void onMessage(List<ChatMessageEntity> messageEntities) {
        if (isFinishing()) {
            return;
        }

        for (ChatMessageEntity message : messageEntities) {

            //【人气红包】
            if (message.popularRedPack != null) {
                Logger.e("红包", "收到【人气红包】透传消息...");
                // Any exception while queueing is logged, and only this payload is dropped. The
                // remaining payloads of the same message are still handled.
                try {
                    // A matching code means the envelope on display changed. Its multiple and coin
                    // are replaced, not added, and nothing is queued or re-sorted. Any other code
                    // is a new envelope.
                    if (currentCDEnvelop != null && TextUtils.equals(currentCDEnvelop.code, message.popularRedPack.code)) {
                        //红包码相同，说明是同一个红包
                        Logger.e("红包", "是同一个【人气红包】，增加显示的倍数!!!");
                        cdEnvelopBerTV.setText(String.valueOf(message.popularRedPack.multiple));
                        currentCDEnvelop.multiple = message.popularRedPack.multiple;
                        currentCDEnvelop.coin = message.popularRedPack.coin;
                    } else {
                        // time is set from endTime before the entry is queued, so the sort and
                        // systemTimeStart see the end time.
                        message.popularRedPack.time = message.popularRedPack.endTime;
                        message.popularRedPack.logoUrl = authorHeader;
                        cdEnvelopQueue.add(message.popularRedPack);
                        Logger.e("红包", "添加【人气红包】成功！ --> " + message.popularRedPack.toString());

                        // The sort uses RedEnvelop's own ordering. Whatever sits at index 0
                        // afterwards is restarted, even if the head did not change.
                        Collections.sort(cdEnvelopQueue);//优先级处理
                        Logger.e("红包", "添加【人气红包】排序 --> " + GsonUtil.toJson(cdEnvelopQueue));

                        systemTimeStart(cdEnvelopQueue.get(0));
                        Logger.e("红包", "添加【人气红包】取第一个显示：" + cdEnvelopQueue.get(0).toString());
                    }
                } catch (Exception e) {
                    Logger.e("红包", "添加【人气红包】失败 --> " + e.toString());
                }
            }

            //【计时红包、红包雨、限时红包】
            if (message.giftRedPack != null) {
                Logger.e("红包", "添加【计时红包、红包雨、限时红包】透传消息。。。");
                try {
                    //红包透传消息分为3类，type=7、8、6
                    if (message.giftRedPack.type == 7) {
                        //【计时红包】添加到队列中，播放优先级排序
                        cdEnvelopQueue.add(message.giftRedPack);
                        Logger.e("红包", "添加【计时红包】成功！");

                        Collections.sort(cdEnvelopQueue);//优先级处理
                        Logger.e("红包", "添加【计时红包】排序 --> " + GsonUtil.toJson(cdEnvelopQueue));

                        systemTimeStart(cdEnvelopQueue.get(0));
                        Logger.e("红包", "添加【计时红包】取第一个显示 --> " + cdEnvelopQueue.get(0).toString());
                    } else if (message.giftRedPack.type == 6) {
                        //【限时红包】添加到队列中
                        limitEnvelopQueue.add(message.giftRedPack);
                        Logger.e("红包", "添加【限时红包】成功！");

                        //只有当限时红包图标不显示的情况下，才会去播放第一个。
                        if (limitEnvelopIV.getVisibility() == View.GONE) {
                            systemTimeStart(limitEnvelopQueue.get(0));
                            Logger.e("红包", "添加【限时红包】取第一个显示 --> " + limitEnvelopQueue.get(0).toString());
                        }
                    } else if (message.giftRedPack.type == 8) {
                        //【红包雨】添加到队列
                        envelopRainQueue.add(message.giftRedPack);
                        Logger.e("红包", "添加【红包雨】成功！");
                    }
                } catch (Exception e) {
                    Logger.e("红包", "添加【计时红包、红包雨、限时红包】失败 --> " + e.toString());
                }
            }

            //PK获胜打赏红包
            if (message.pk_guess_reward != null) {
                showPkChipRewardPopupWindow(message.pk_guess_reward);
            }

            // 手动改变主播抢座位开关
            if (message.livingShowSeat != null) {

                // The anchor's toggle applies at once, even during a PK.
                mShowSeat = message.livingShowSeat.showSeat;
                grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                Logger.e("抢座位", "主播手动改变抢座位的开关：" + mShowSeat);
            }

            //抢到直播间的第几个座位发生变化
            if (message.seatOrderChanged != null && message.seatOrderChanged.userRanks != null && !message.seatOrderChanged.userRanks.isEmpty()) {
                // grabUsers must already hold at least as many entries as userRanks, because
                // List.set replaces and never grows the list. A list of one to three ranks
                // overwrites that many leading seats in order. A list of four or more changes
                // nothing, yet the adapter is still notified.
                if (message.seatOrderChanged.userRanks.size() == 1) {
                    grabUsers.set(0, message.seatOrderChanged.userRanks.get(0));
                } else if (message.seatOrderChanged.userRanks.size() == 2) {
                    grabUsers.set(0, message.seatOrderChanged.userRanks.get(0));
                    grabUsers.set(1, message.seatOrderChanged.userRanks.get(1));
                } else if (message.seatOrderChanged.userRanks.size() == 3) {
                    grabUsers.set(0, message.seatOrderChanged.userRanks.get(0));
                    grabUsers.set(1, message.seatOrderChanged.userRanks.get(1));
                    grabUsers.set(2, message.seatOrderChanged.userRanks.get(2));
                }
                grabSeatAdapter.notifyDataSetChanged();
            }
            //连麦
            if (mMicManager != null) {
                if (null != message.getMicApplyEntity()) {
                    mMicManager.updateWaitingList(message.getMicApplyEntity().getWaitList());
                }
                if (null != message.getMicAssistConfirmEntity()) {
                    mMicManager.assistConfirm(message.getMicAssistConfirmEntity());
                }
                if (null != message.getMicChannelEntity()) {
                    mMicManager.setToken(message.getMicChannelEntity());
                }
                if (null != message.getMicStartEntity()) {
                    mMicManager.onMicStart(message.getMicStartEntity());
                }
                if (null != message.getMicStopEntity()) {
                    mMicManager.onMicStopped(message.getMicStopEntity());
                }
            }
            // One barrage per message goes into barrageList, which the block further down flushes
            // and clears in the same iteration. The list therefore never carries entries across
            // messages.
            if (message.getBarrage() != null) {
                barrageList.add(message.getBarrage());
            }
            if (message.getAuthormsg() != null) {
                // Anchor messages become comments only on the recording side.
                if (mIsRecording) {
                    String msg = message.getAuthormsg().getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        comment.setName("0");
                        comment.setNickname(getString(R.string.system_message));
                        comment.setContent(msg);
                        mCommentList.add(comment);

                        // Empty messages are filtered before the adapter refresh, and the list
                        // then scrolls to its last index, size - 1.
                        filterEmptyMessage();
                        mCommentAdapter.notifyChanged();
                        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
                    }
                }
            }

            if (message.getRunway() != null) {
                // hide_app_list is comma-separated. A runway whose list contains "ellite" is not
                // shown here.
                if (!TextUtils.isEmpty(message.getRunway().hide_app_list)) {
                    String[] lastShieldApps = message.getRunway().hide_app_list.split(",");
                    if (lastShieldApps != null && lastShieldApps.length > 0) {
                        List<String> shieldApps = Arrays.asList(lastShieldApps);
                        if (shieldApps != null && !shieldApps.isEmpty() && shieldApps.contains("ellite")) {
                            return;
                        }
                    }
                }
                // run_type 4 with data feeds the spike dialog, and the runway is stored in
                // runwayList. Every other runway joins runwayArray, and only its head is filled,
                // and only when the floating layout is GONE; later ones wait.
                if (message.getRunway().getRun_type() == 4) {
                    if (message.getRunway().getRun_type() == 4 && message.getRunway().getData() != null) {
                        getContributorFor3();
                        spikeRunwayList.add(message.getRunway().getData());
                        showSpikeDialog();
                    }
                    runwayList.add(message.getRunway());
                } else {
                    getContributorFor3();//获取贡献榜
                    runwayArray.add(message.getRunway());
                    if (giftFloatingLayout != null && giftFloatingLayout.getVisibility() == View.GONE) {
                        Logger.e("飘屏", "开启飘屏 ------------- ");
                        String currentVID = "";
                        // mVideoId is used unless it is empty. When it is empty but a current
                        // video exists, that video's vid is used; if neither is set the id stays
                        // empty.
                        if (TextUtils.isEmpty(mVideoId) && mCurrentVideo != null) {
                            currentVID = mCurrentVideo.getVid();
                        } else {
                            currentVID = mVideoId;
                        }

                        if (!isInChecking()) {
                            fillData(currentVID, runwayArray.get(0));
                        }
                    }
                }
            }

            if (message.getTop_runway() != null) {
                //新跑道信息加入顶部跑道队列
                if (topRunwayQueue != null) {
                    topRunwayQueue.add(message.getTop_runway());
                    Logger.e("顶部跑道", "新跑道信息 --> " + GsonUtil.toJson(message.getTop_runway()));
                    // Each top runway is always queued. The head starts only when
                    // isTopRunwayFinish is true, which it is before the first runway, so the first
                    // one starts at once.
                    if (isTopRunwayFinish) {
                        handleTopRunway(topRunwayQueue.get(0));
                        Logger.e("顶部跑道", " ----------- 开启顶部跑道 ---------- ");
                    }
                }
            }

            OneToOneEntity soloInfo = message.getSolo_inform();
            // Solo info is applied only on the viewer side.
            if (soloInfo != null && !mIsRecording) {
                mLiveSoloPresenter.setSoloInfo(soloInfo);
            }

            ChatMessageEntity.GuardInfo guardInfo = message.getGuardInfo();
            if (guardInfo != null) {
                if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && seatInfoEntity.getLevel1().getName().equals(guardInfo.getUser_name())
                        && guardInfo.getUser_name().equals(seatInfoEntity.getLevel1().getName()) && seatInfoEntity.getLevel1().getGt() < guardInfo.getGuardian_type()) {
                    seatInfoEntity.getLevel1().setGt(guardInfo.getGuardian_type());
                }
                // A guard level only rises, never falls. Only the first matching watcher is
                // checked, because the loop breaks.
                for (int i = 0; i < mWatchingUsers.size(); i++) {
                    WatchingUserEntity entity = mWatchingUsers.get(i);
                    if (guardInfo.getUser_name().equals(entity.getName())) {
                        if (entity.getGt() < (guardInfo.getGuardian_type())) {
                            entity.setGt(guardInfo.getGuardian_type());
                            mWatchingAdapter.removeSameWatcher();
                        }
                        break;
                    }
                }
                // The anchor refreshes guard info with its own user number; a viewer uses the
                // current video's name and skips the refresh when no video is set.
                if (mIsRecording) {
                    DialogUtil.showGuardDialog(new WeakReference<>(this), guardInfo.getNickname(), guardInfo.getGuardian_title(), true);
                    getGuardInfo(mPref.getUserNumber());
                } else {
                    if (mCurrentVideo != null) {
                        getGuardInfo(mCurrentVideo.getName());
                    }
                }
            }

            // The field is overwritten by every message and becomes null when the message has no
            // gift award.
            giftAwardEntity = message.getGiftAward();
            if (giftAwardEntity != null) {
                String userNumber = mPref.getUserNumber();
                String name = giftAwardEntity.getName();
                // Only the user's own awards with a positive ecoin are counted. Each award cancels
                // the pending 521 and posts it 8000 ms later. Awards at 0 s and 5 s therefore fire
                // it at 13 s.
                if (userNumber.equals(name)) {
                    int ecoin = NumberUtil.parseNumber(giftAwardEntity.getEcoin());
                    if (ecoin > 0) {
                        mHandler.removeMessages(521);
                        mHandler.sendEmptyMessageDelayed(521, 8000L);
                        // The view is shown first when hidden, so ecoin always accumulates on a
                        // visible view.
                        if (mRewardReceiveView.isShowing()) {
                            mRewardReceiveView.addNumber(ecoin);
                        } else {
                            mRewardReceiveView.show();
                            mRewardReceiveView.addNumber(ecoin);
                        }
                    }
                }
            }

            if (giftAwardEntity != null) {
                refreshLuckyGiftAward(false, giftAwardEntity.isExplosion(), giftAwardEntity.getPercentage());
            }

            // Explosion lottery is read only in live rooms. An explosion value of 1 shows the
            // high-award view; any other value hides the icon.
            if (mLiveRoomConfig.isLive()) {
                ExplosionlotteryEntity explosionlotteryEntity = message.getExplosionlottery();
                if (explosionlotteryEntity != null) {
                    if (1 == explosionlotteryEntity.getExplosion()) {
                        showHighawar();
                    } else {
                        if (ivHighAwrd != null) {
                            ivHighAwrd.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            NobleOpenMessageEntity nobleOpenMessageEntity = message.getBuy_noble_msg();
            if (nobleOpenMessageEntity != null) {
                String openLevelMsg = "";
                String name = nobleOpenMessageEntity.getName();
                if (!TextUtils.isEmpty(nobleOpenMessageEntity.getNoble_name())) {
                    NewComment comment = new NewComment();
                    comment.setNickname(getString(R.string.system_message));
                    if (name.equals(mPref.getUserNumber())) {
                        mPref.putLiveStealth(nobleOpenMessageEntity.isLive_stealth());
                        mPref.putInt("NOBLE_LEVEL", nobleOpenMessageEntity.getNoble_level());
                        // The user's own purchase at noble level 3 or below reads as "you opened".
                        // Above 3 it uses the nickname form, like purchases by others.
                        if (nobleOpenMessageEntity.getNoble_level() <= 3) {
                            openLevelMsg = getResources().getString(R.string.you_already_open_vip) + nobleOpenMessageEntity.getNoble_name();
                        } else {
                            openLevelMsg = nobleOpenMessageEntity.getNickname() + getResources().getString(R.string.already_open_vip) + nobleOpenMessageEntity.getNoble_name();
                        }
                    } else {
                        // Other users' purchases produce a comment only when room_show is set. An
                        // empty openLevelMsg adds no comment.
                        if (nobleOpenMessageEntity.isRoom_show()) {
                            openLevelMsg = nobleOpenMessageEntity.getNickname() + getResources().getString(R.string.already_open_vip) + nobleOpenMessageEntity.getNoble_name();
                        } else {
                            openLevelMsg = "";
                        }
                    }
                    if (!TextUtils.isEmpty(openLevelMsg)) {
                        comment.setName("0");
                        comment.setContent(openLevelMsg);
                        mCommentList.add(comment);

                        filterEmptyMessage();
                        mCommentAdapter.notifyChanged();
                        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
                    }
                }

                if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && seatInfoEntity.getLevel1().getName().equals(name)) {
                    seatInfoEntity.getLevel1().isLive_stealth();
                    seatInfoEntity.getLevel1().getNoble_level();
                    seatInfoEntity.getLevel1().setLive_stealth(nobleOpenMessageEntity.isLive_stealth());
                    seatInfoEntity.getLevel1().setNoble_level(nobleOpenMessageEntity.getNoble_level());
                    seatInfoEntity.getLevel1().setNoble_level(nobleOpenMessageEntity.getNoble_level());
                }

                // Unlike the guard loop, every watcher with that name is checked. A row is updated
                // only when the noble level actually differs.
                for (int j = 0; j < mWatchingUsers.size(); j++) {
                    if (mWatchingUsers.get(j).getName().equals(name)) {
                        if (mWatchingUsers.get(j).getNoble_level() != nobleOpenMessageEntity.getNoble_level()) {
                            mWatchingUsers.get(j).setNoble_level(nobleOpenMessageEntity.getNoble_level());
                            mWatchingUsers.get(j).setLiveStealth(nobleOpenMessageEntity.isList_stealth());
                            mWatchingAdapter.removeSameWatcher();
                        }
                    }
                }

                // Other users' shown purchases queue for the open-noble dialog, and openVip runs
                // only when no such dialog is showing.
                if (nobleOpenMessageEntity.isRoom_show() && !nobleOpenMessageEntity.getName().equals(mPref.getUserNumber())) {
                    nobleOpenMessageList.add(nobleOpenMessageEntity);
                    if (mOpenNobleDialog == null || !mOpenNobleDialog.isShowing()) {
                        openVip();
                    }
                }
            }

            GuardianUpgradeEntity guardianUpgradeEntity = message.getGuardian_upgrade();
            if (guardianUpgradeEntity != null) {
                String name = guardianUpgradeEntity.getName();
                if (name.equals(mPref.getUserNumber())) {
                    DialogUtil.showGuardLevelUp(this, guardianUpgradeEntity);
                }
            }

            // A price of zero or less switches to the new vid with 0; a positive price passes 7.
            VideoSwitchEntity videoSwitchEntity = message.getVideoswitch();
            if (videoSwitchEntity != null) {
                String newVid = videoSwitchEntity.getNew_vid();
                if (videoSwitchEntity.getPrice() <= 0) {
                    convertPayVedio(newVid, 0);
                } else {
                    convertPayVedio(newVid, 7);
                }
            }

            if (message.getKicked_out_room() != null) {
                onKicked(message.getKicked_out_room());
            }

            //全体禁言或者单人禁言
            if (message.getShutup() != null) {
                onShutupMsg(message.getShutup());
            }

            ChatMessageEntity.LevelMessageEntity level = message.getLevel_msg();
            if (level != null) {
                User user_2 = YZBApplication.getUser_2();
                if (user_2 != null && !TextUtils.isEmpty(user_2.getName())) {
                    String userName = user_2.getName();
                    String levelName = level.getName();
                    if (userName.equals(levelName)) {
                        // level_type 1 updates the user level; type 2 updates the VIP level and
                        // the top seat. The user is saved through UserUtil.setUser whenever the
                        // name matches.
                        if (level.getLevel_type() == 1) {
                            user_2.setLevel(level.getLevel());
                        } else if (level.getLevel_type() == 2) {
                            user_2.setVip_level(level.getLevel());
                            if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null) {
                                seatInfoEntity.getLevel1().setVip_level(level.getLevel());
                            }

                        }

                        UserUtil.setUser(user_2);
                    }
                }

                //以下是控制消息是否可显示
                boolean canShow = false;

                // A room-wide level message is visible to everyone; otherwise only the user it
                // names sees it.
                if (level.isWhole_room()) {
                    //全部可见
                    canShow = true;
                } else {
                    String userNumber = YZBApplication.getUser_2().getName();
                    if (userNumber.equals(level.getName())) {
                        //本人可见
                        canShow = true;
                    }
                }
                if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null) {
                    String name = seatInfoEntity.getLevel1().getName();
                    if (name.equals(level.getName())) {
                        for (int j = 0; j < mWatchingUsers.size(); j++) {
                            String watchingName = mWatchingUsers.get(j).getName();
                            if (watchingName.equals(level.getName())) {
                                mWatchingUsers.get(j).setVip_level(level.getLevel());
                                mWatchingAdapter.removeSameWatcher();
                            }
                        }
                    }
                }
                // The animation and the system comment appear only in a live room or on the anchor
                // side.
                if (canShow && (mLiveRoomConfig.isLive() || mIsRecording)) {
                    if (level.isAnimation()) {
                        mLevelNoticeAnimationView.addAnimation(level);
                    }

                    List<HtmlStyleEntity> msgHtml = level.getMsg_html();
                    if (msgHtml != null) {
                        // msg_html pieces are joined in order into one system comment.
                        StringBuilder builder = new StringBuilder();
                        for (HtmlStyleEntity entity : msgHtml) {
                            builder.append(entity.getString());
                        }
                        NewComment comment = new NewComment();
                        comment.setContent(builder.toString());
                        comment.setNickname(getString(R.string.system_message));

                        mCommentList.add(comment);
                        filterEmptyMessage();
                        mCommentAdapter.notifyChanged();
                        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
                    }
                }
            }


            // mPkMatchEntity outlives this message. A pk_match payload or an assign invite
            // replaces it, and onMatchSuccess below reads the stored value rather than the local
            // one.
            PkMatchEntity newPkMatchEntity = message.getPk_match();
            if (newPkMatchEntity != null) {
                mPkMatchEntity = newPkMatchEntity;
            }

            PkRefuseEntity pkRefuseEntity = message.getPk_reject();
            PkChannelEntity pkChannelEntity = message.getPk_channel();
            PkInfoEntity pkInfoEntity = message.getPk_info();
            PkScoreEntity pkScoreEntity = message.getPk_score();
            PkCanncelPulishEntity pkCanncelPulishEntity = message.getCancel_punish();
            PkTimeoutEntity pkTimeoutEntity = message.getPk_match_timeout();
            PkExeceptionEntity pkExeceptionEntity = message.getPk_end_exception();
            PkEndEntity pkEndEntity = message.getPk_end();
            PkRevengeAcceptEntity pkRevengeAcceptEntity = message.getPk_revenge_accept();
            PkRevengeApplyEntity pkRevengeApplyEntity = message.getPk_revenge_apply();
            PkMatchEntity pkAssignInviteEntity = message.getPk_assign_invite();
            PkAssignReject pkAssignReject = message.getPk_assign_reject();
            PkAssignConfirmTimeout pkAssignConfirmTimeout = message.getPk_assign_confirm_timeout();
            PkToggleMode pkToggleMode = message.getPk_toggle_mode();
            PunishScoreEntity punishScoreEntity = message.getPk_punish_score();
            PkGuessPushEntity pkGuessPushScoreEntity = message.getPk_guess_push();
            PkGuessEndEntity pkGuessEndEntity = message.getPk_guess_end();

            // Only one PK path runs per message. The anchor path needs both mPkManager and
            // mIsRecording; the viewer path runs through pkViewManager only when that first
            // condition fails.
            if (mPkManager != null && mIsRecording) {
                if (pkTimeoutEntity != null) {
                    Logger.e("ssss", "匹配超时");
                    mPkManager.onMatchTimeout(pkTimeoutEntity);
                }
                if (message.getPk_match() != null) {
                    Logger.e("ssss", "匹配成功");
                    mPkManager.onMatchSuccess(mPkMatchEntity);
                }

                if (pkRefuseEntity != null) {
                    Logger.e("ssss", "匹配拒绝");
                    mPkManager.onMatchRefuse(pkRefuseEntity);
                }

                // A channel flagged as revenge is not passed on here. Likewise, an end flagged
                // isGotoRevenge leaves isInPKing and the seat row untouched.
                if (pkChannelEntity != null && !pkChannelEntity.isRevenge()) {
                    Logger.e("ssss", "下发Channel");
                    mPkManager.onReceiveChannel(pkChannelEntity);
                }

                if (pkInfoEntity != null) {
                    Logger.e("ssss", "Pk开始");
                    mPkManager.onPkStart(pkInfoEntity);
                    // isInPKing and updateEnvelopLayout always change together. Seats are hidden
                    // while a PK runs and go back to mShowSeat once it ends or fails, so a seat
                    // toggle received during a PK only shows after the PK.
                    isInPKing = true;
                    updateEnvelopLayout();
                    //开始PK，隐藏抢座位
                    if (grabSeatRV != null) {

                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---主播端pk 开始----");
                    }
                }

                if (pkScoreEntity != null) {
                    Logger.e("ssss", "更新Pk分数");
                    mPkManager.onPkUpdate(pkScoreEntity);
                }

                if (pkExeceptionEntity != null) {
                    Logger.e("ssss", "pk异常");
                    mPkManager.onPkError(pkExeceptionEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---主播端pk异常----");
                    }
                }
                if (message.getPk_result() != null) {
                    Logger.e("ssss", "PK结果");
                    mPkManager.onPkResult(message.getPk_result());
                }

                if (pkCanncelPulishEntity != null) {
                    Logger.e("ssss", "取消惩罚");
                    mPkManager.onPkPunishCancel(pkCanncelPulishEntity);
                }

                if (pkEndEntity != null && !pkEndEntity.isGotoRevenge()) {
                    Logger.e("ssss", "pk正常结束");
                    mPkManager.onPkEnd(pkEndEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---主播端pk结束----");
                    }
                }

                if (pkRevengeAcceptEntity != null) {
                    Logger.e("ssss", "对方接受复仇");
                    mPkManager.onPkRevengeAccept(pkRevengeAcceptEntity);
                    isInPKing = true;
                    updateEnvelopLayout();

                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---主播端pk 对方接受复仇----");
                    }
                }

                if (pkRevengeApplyEntity != null) {
                    Logger.e("ssss", "pk复仇");
                    mPkManager.onPkRevengeApply(pkRevengeApplyEntity);
                }

                if (pkAssignInviteEntity != null) {
                    Logger.e("ssss", "指定pk邀请");
                    mPkMatchEntity = pkAssignInviteEntity;
                    mPkManager.appointPkInvite(pkAssignInviteEntity);
                }

                if (pkAssignReject != null) {
                    Logger.e("ssss", "指定pk拒绝");
                    mPkManager.appointPkRefuse(pkAssignReject);
                }

                if (pkAssignConfirmTimeout != null) {
                    Logger.e("ssss", "指定pk超时");
                    mPkManager.appointPkTimeout(pkAssignConfirmTimeout);
                }

                if (punishScoreEntity != null) {
                    Logger.e("ssss", "pk惩罚进度");
                    mPkManager.updatePunishScore(punishScoreEntity);
                }

                if (pkGuessPushScoreEntity != null) {
                    Logger.e("ssss", "竞猜分数更新");
                    mPkManager.onPkGuessScore(pkGuessPushScoreEntity);
                }

                if (pkGuessEndEntity != null) {
                    Logger.e("ssss", "竞猜结束");
                    mPkManager.onPkGuessEnd(pkGuessEndEntity);
                }

            } else if (pkViewManager != null) {
                if (pkInfoEntity != null) {
                    onPkStartWithInfo(pkInfoEntity);
                    isInPKing = true;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---客户端pk 开始----");
                    }
                }

                if (pkScoreEntity != null) {
                    onPkUpdateScore(pkScoreEntity);
                }

                if (pkExeceptionEntity != null) {
                    onPkErrorQuit(pkExeceptionEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---用户端pk异常----");
                    }
                }

                if (message.getPk_result() != null) {
                    onPkResult(message.getPk_result());
                }

                if (pkCanncelPulishEntity != null) {
                    onPunishCancel(pkCanncelPulishEntity);
                }

                if (pkEndEntity != null && !pkEndEntity.isGotoRevenge()) {
                    onPkEnd(pkEndEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---客户端 pk结束----");
                    }
                }

                if (pkToggleMode != null) {
                    onPkToggleMode(pkToggleMode);
                }

                if (punishScoreEntity != null) {
                    onUpdatePunishScore(punishScoreEntity);
                }

                /*竞猜玩法定制*/
                if (pkGuessEndEntity != null) {
                    onPkGuessEnd(pkGuessEndEntity);
                }

                if (pkGuessPushScoreEntity != null) {
                    onPkGuessScore(pkGuessPushScoreEntity);
                }

            }

            //多条弹幕
            if (barrageList.size() > 0) {
                for (int i = 0; i < barrageList.size(); i++) {
                    // Stealth senders are renamed before the animation runs, so neither the
                    // barrage nor the comment shows their nickname.
                    if (barrageList.get(i).isLive_stealth()) {
                        String mystery_man = getResources().getString(R.string.mystery_man);
                        barrageList.get(i).setNickname(mystery_man);
                    }
                }
                mBarrageAnimationView.execute(barrageList);

                for (ChatMessageEntity.BarrageEntity barrageEntity : barrageList) {
                    // The user's own barrages, and those with only_barrage equal to 1, do not turn
                    // into comments.
                    if (!mPref.getUserNumber().equals(barrageEntity.getName())) {
                        if (barrageEntity.getOnly_barrage() != 1) {
                            barrageMessageToNewComment(barrageList);
                        }
                    }
                }
                barrageList.clear();
            }
            // 粉丝团
            if (message.getFans_group_task() != null) {
                FansTaskStart(message.getFans_group_task().getExpireAt());
                // A fan-group task always starts the timer, but only viewers get the dialog.
                if (!mIsRecording) {
                    openFansDialog();
                }
            }
            // 加入粉丝团
            if (message.getFans_group_join() != null) {
                ChatMessageEntity.FansGroupJoin fansGroupJoin = message.getFans_group_join();
                // Only the user's own join updates inFansGroupLabel.
                if (TextUtils.equals(mPref.getUserNumber(), fansGroupJoin.getName())) {
                    // 我加入了粉丝团
                    inFansGroupLabel = fansGroupJoin.getType();
                    Logger.e("粉丝团频道", "我加入了粉丝团: inFansGroupLabel = " + inFansGroupLabel);
                }
                for (int i = 0; i < mWatchingUsers.size(); i++) {
                    WatchingUserEntity entity = mWatchingUsers.get(i);
                    if (entity.getName().equals(fansGroupJoin.getName())) {
                        // The fan-group tier only rises, and only the changed row is refreshed.
                        if (entity.getFgt() < fansGroupJoin.getType()) {
                            entity.setFgt(fansGroupJoin.getType());
                            mWatchingAdapter.update(i, entity);
                        }
                    }
                }
            }
            /** 抢板凳 */
            if (message.getBench_start() != null && !mIsRecording) {
                if (grabBenchAudienceDialog == null) {
                    grabBenchAudienceDialog = new GrabBenchAudienceDialog(this);
                }
                if (grabBenchAudienceDialog.isCanShow()) {
                    grabBenchAudienceDialog.setInitData(message.getBench_start().startTime, message.getBench_start().endTime, message.getBench_start().benchId);
                    grabBenchAudienceDialog.setInfo(message.getBench_start().benchNoList);
                    grabBenchAudienceDialog.systemTimeStart();
                    grabBenchAudienceDialog.show();
                }
            }
            // Bench info and results are ignored until a bench start has created the dialog.
            if (message.getBench_info() != null && !mIsRecording) {
                if (grabBenchAudienceDialog != null) {
                    grabBenchAudienceDialog.setInfo(message.getBench_info().benchNoList);
                }
            }
            if (message.getBench_result() != null && !mIsRecording) {
                if (grabBenchAudienceDialog != null) {
                    grabBenchAudienceDialog.setResult(message.getBench_result().benchNoList);
                }
            }
            /** 许愿奖励 */
            ChatMessageEntity.WishReward wishReward = message.getWish_reward();
            if (wishReward != null) {
                // The wish reward is copied through a JSON round trip, so only fields whose JSON
                // names match PkChipReward carry over.
                showPkChipRewardPopupWindow((PkChipReward) GsonUtil.fromJson(GsonUtil.toJson(wishReward), PkChipReward.class));
            }
            /** 动态改价*/
            if (!mIsRecording && message.video_modify_price != null) {

                // Super managers and room managers skip payment: playback is rebuilt from
                // mPlayUrl. An IOException from setDataSource is logged and start is still called.
                if (Utils.isSuperManager(this, YZBApplication.getUser_2().getName()) || isLocalRoomManager) {
                    if (mKsVideoView != null) {
                        try {
                            mKsVideoView.setDataSource(mPlayUrl);
                            // 进行播放前准备
                            mKsVideoView.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mKsVideoView.start();
                    }

                } else {
                    final VideoModifyPrice videoModifyPrice = message.video_modify_price;
                    // The viewer pays the difference between the new and the old price. For
                    // example, currentPrice 30 and originPrice 20 give a pay_price of 10, which is
                    // what the dialog shows. A difference of zero or less only shows a toast.
                    int pay_price = videoModifyPrice.currentPrice - videoModifyPrice.originPrice;
                    if (pay_price <= 0) {
                        SingleToast.show(this, "差价不能小于等于0");
                        return;
                    }
                    // The dialog and its listener are built once, on the first price message that
                    // reaches this branch. Later messages reuse them, together with the pay_price,
                    // authorHeader and videoModifyPrice captured here; payBtnClicked always pays
                    // against that first vid.
                    if (priceCountDownDialog == null) {
                        priceCountDownDialog = new ChangeLivePriceCountDownDialog(this, authorHeader, pay_price);
                        priceCountDownDialog.setListener(new ChangeLivePriceCountDownDialog.ChangePriceListener() {
                            @Override
                            public void countDownFinished() {
                                // When the countdown ends unpaid, playback stops and resets, and
                                // the flag lets a later payment restart it.
                                is30CountDownOver = true;
                                priceCountDownDialog.hideCountDownView();
                                if (mKsVideoView != null) {
                                    mKsVideoView.stop();
                                    mKsVideoView.reset();
                                }
                            }

                            @Override
                            public void payBtnClicked() {
                                ApiHelper.payDisparityPrice(videoModifyPrice.vid, new LotusCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        SingleToast.show(PlayerActivity.this, "支付成功！");
                                        priceCountDownDialog.stopCountDown();
                                        priceCountDownDialog.dismiss();
                                        // Playback is rebuilt only when the countdown has already
                                        // finished, because countDownFinished stopped and reset
                                        // the player. If payment succeeds before that, the stream
                                        // never stopped and is left running.
                                        if (mKsVideoView != null && is30CountDownOver) {
                                            try {
                                                mKsVideoView.reset();
                                                mKsVideoView.setDataSource(mPlayUrl);
                                                // 进行播放前准备
                                                mKsVideoView.prepareAsync();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            mKsVideoView.start();
                                        }

                                    }

                                    @Override
                                    public void onLotusError(int code, String msg) {
                                        super.onLotusError(code, msg);
                                        SingleToast.show(PlayerActivity.this, "补差价失败，请重新支付～");
                                    }
                                });
                            }

                            @Override
                            public void backToList() {
                                PlayerActivity.this.finish();
                            }

                            @Override
                            public void jumpToChargePage() {
                                // An empty key_room_charge_desc opens the cash-in page; otherwise
                                // the recharge dialog is shown.
                                if (TextUtils.isEmpty(Preferences.getInstance().getString("key_room_charge_desc"))) {

                                    Intent intent = new Intent(PlayerActivity.this, CashInActivityEx.class);
                                    startActivity(intent);
                                } else {
                                    showRechargeDialog();
                                }
                            }
                        });
                    }
                    // is30CountDownOver is cleared and the countdown restarted only when the
                    // dialog is not already showing. A price message that arrives during a running
                    // countdown leaves the countdown and the flag as they are.
                    if (!priceCountDownDialog.isShowing()) {
                        is30CountDownOver = false;
                        priceCountDownDialog.startCountDown();
                        priceCountDownDialog.show();
                    }
                }
            }

        }
    }


}
