/*
 * Coordinates the host side of a live PK session for the recorder screen: entry methods take
 * socket-style entities for matching, confirmation, channel setup, score, result, revenge and end,
 * and turn them into dialogs, view-manager calls, `setPkStatus` codes and HTTP requests through
 * OkGo. `mCurrentState` holds the session phase and is shared by all of these paths. A `PkHandler`
 * delivers delayed timeout and countdown messages. An RxJava one-second timer in `checkTime`
 * advances the view manager's timestamp and compares it with the stored end times to poll for a
 * missing result, lift a punishment or force an exit. `onQuitPk`, `closePk`, `resetPk` and
 * `release` are the teardown paths; `removeCacheName` clears the cached opponent names they fall
 * back on.
 */
package com.valvivio.video.live.pk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.RecorderActivity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.lorvedor.evlivemodule.parser.pk.PkAssignConfirmTimeout;
import com.valvivio.video.bean.pk.PkAssignReject;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkMatchEntity;
import com.valvivio.video.bean.pk.PkRefuseEntity;
import com.valvivio.video.bean.pk.PkResultEntity;
import com.valvivio.video.bean.pk.PkRevengeAcceptEntity;
import com.valvivio.video.bean.pk.PkRevengeApplyEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.lorvedor.evlivemodule.parser.pk.PkTimeoutEntity;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.pk.dialog.PkApplyRevengeDialog;
import com.valvivio.video.live.pk.dialog.PkConfirmDialog;
import com.valvivio.video.live.pk.dialog.PkHeartbeatHelper;
import com.valvivio.video.live.pk.dialog.PkMatchDialog;
import com.valvivio.video.live.pk.dialog.PkReceiveRevengeDialog;
import com.valvivio.video.live.pk.dialog.PkRevengeDialog;
import com.valvivio.video.live.rtc.RtcEventHandler;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * The phase constants below are ordered from idle (0) upward, and `closePk` relies on any value
 * above `STATE_PK_INIT` meaning a session may be open on the server.
 */
@Deprecated
public class PkManager {

    /**
     * The `what` codes of the two messages `handlePkMessage` understands; any other code is
     * ignored.
     */
    public static final int MSG_AGORA_INIT_TIMEOUT = 1001;
    public static final int MSG_PK_TIME_COUNT_BACK = 1002;
    public static final int STATE_PK_INIT = 0; //默认状态，无PK
    public static final int STATE_PK_MATCHING = 1;//正在匹配
    public static final int STATE_PK_WAITING = 2;//等待开始
    public static final int STATE_PK_DOING = 3;//正在PK
    public static final int STATE_PK_SETTLE = 4;//等待结算
    public static final int STATE_PK_REVENGE_WAITING = 5;//等待复仇
    public static final int STATE_REVENGE_DOING = 6;//复仇进行中
    /**
     * Attached later through `setPkViewManager`; several handlers call it without a null check, so
     * it must be set before PK events arrive.
     */
    private PkViewManager pkViewManager;
    public String mCurrentPkId = "";
    private RecorderActivity mPlayerActivity;
    private PkHandler mPkHandler;
    private boolean mAgoraRunning;
    /**
     * Holds one of the `STATE_*` constants; `setPkStatus` is sent to the activity separately,
     * using 0 for idle, 1 for matching or waiting and 3 for a running or settling PK.
     */
    private int mCurrentState;//当前播放页面状态
    private Disposable pkDisposable;
    private PkConfirmDialog mConfirmDialog;
    private PkMatchDialog mPkMatchDialog;
    /**
     * Set only when the first remote video frame is decoded, and read by the init-timeout branch.
     */
    private boolean mOtherReady;//对方视频是否已就绪
    private PkRevengeDialog refuseRevengeDialog;
    private PkRevengeDialog agreeRevengeDialog;
    private PkReceiveRevengeDialog pkReceiveRevengeDialog;
    private boolean isShowReceiveRevenge;
    private PkApplyRevengeDialog pkApplyRevengeDialog;
    /**
     * Opponent details from the latest match or appointed invite; when it is null, `onPkStart` and
     * `onReceiveChannel` fall back to the cached preference values.
     */
    private PkMatchEntity mMatchEntity; //匹配信息
    /**
     * Timestamp after which `checkTime` starts polling for the result; it is set to 0 once a
     * result is handled, which both stops the polling and makes `onPkResult` ignore later results.
     */
    private Long mPkDelayMainEndTime; //主PK结束时间，判断result接口请求
    /**
     * Timestamp compared in `checkTime`; once the timer passes it by 2000 ms or more, the PK is
     * quit locally.
     */
    private Long mPkDelayEndTime; //PK结束
    /**
     * Timestamp at which a shown punishment is lifted by the timer; 0 means no punishment deadline
     * is tracked.
     */
    private Long mPkPunishEndTime = 0L;
    private PkInfoEntity mInfoEntity; //PK信息
    private PkChannelEntity mChannelEntity; //PK声网连接信息
    private PkHeartbeatHelper mHeartbeatHelper;
    private boolean mIsGetPkResult;

    /**
     * Starts idle and builds the handler and the two revenge dialogs at once, so the refuse and
     * accept paths each keep their own dialog instance.
     */
    public PkManager(RecorderActivity playerActivity) {
        mPlayerActivity = playerActivity;
        mCurrentState = STATE_PK_INIT; //默认初始状态
        mPkHandler = new PkHandler(this);
        mHeartbeatHelper = PkHeartbeatHelper.get();
        // Two separate `PkRevengeDialog` objects, so a refusal message and an acceptance message
        // can be dismissed and shown independently.
        refuseRevengeDialog = new PkRevengeDialog(mPlayerActivity);
        agreeRevengeDialog = new PkRevengeDialog(mPlayerActivity);
    }

    /**
     * Static nested handler holding only a weak reference, so a message still queued does not keep
     * the manager and its activity reachable; once the manager is collected, messages are dropped.
     */
    public static class PkHandler extends Handler {
        private WeakReference<PkManager> mManagerWeakReference;

        public PkHandler(PkManager pkManager) {
            mManagerWeakReference = new WeakReference<>(pkManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The referent may already be cleared when a delayed message arrives, hence the null
            // check.
            PkManager pkManager = mManagerWeakReference.get();
            if (pkManager == null) {
                return;
            }

            pkManager.handlePkMessage(msg);
        }
    }

    /**
     * Handles the messages posted through `mPkHandler`; it runs on the handler's looper thread.
     */
    protected void handlePkMessage(Message msg) {


        switch (msg.what) {
            // 初始化超时
            case MSG_AGORA_INIT_TIMEOUT:
                // Resets to idle only if neither the RTC side nor the remote video is ready when
                // the timeout fires; otherwise the message is ignored.
                if (!mAgoraRunning && !mOtherReady) {
                    //界面美颜等可以点击
                    mPlayerActivity.setHideConvert(false);
                    mPlayerActivity.setHideMic(false);
                    mCurrentState = STATE_PK_INIT;
                    mPlayerActivity.setPkStatus(0);
                }
                break;

            //倒计时
            case MSG_PK_TIME_COUNT_BACK:
                // Reposts itself every 1000 ms for as long as RTC is running and the state is not
                // idle; once either condition fails, the chain stops because nothing is reposted.
                if (mAgoraRunning) {
                    if (mCurrentState == STATE_PK_INIT) return;
                    mPkHandler.sendEmptyMessageDelayed(MSG_PK_TIME_COUNT_BACK, 1000);
                }
                break;
        }
    }

    /**
     * 开始匹配
     */
    public void startMatch() {
        // Locks the convert and mic controls and marks the matching phase (status code 1); no
        // request is sent here.
        mPlayerActivity.setHideConvert(true);
        mPlayerActivity.setHideMic(true);
        mCurrentState = STATE_PK_MATCHING;
        mPlayerActivity.setPkStatus(1);
    }

    /**
     * 获取PkHandler
     */
    public Handler getPkHandler() {
        return mPkHandler;
    }

    /**
     * 接口请求匹配超时
     */
    public void onMatchTimeout(PkTimeoutEntity pkTimeout) {
        // Server-reported match timeout: restores the controls, shows the server text, clears the
        // match dialog (which stays open) and returns to idle.
        mPlayerActivity.setHideConvert(false);
        mPlayerActivity.setHideMic(false);
        SingleToast.show(mPlayerActivity, pkTimeout.getContent());
        if (mPkMatchDialog != null) {
            mPkMatchDialog.reset();
        }
        mCurrentState = STATE_PK_INIT;
        mPlayerActivity.setPkStatus(0);
    }

    /**
     * PK取消匹配
     */
    public void cancelMatch() {
        // Local rollback of a match: restores controls, closes the match dialog and drops any
        // pending init-timeout message so it cannot fire later. It is also the `onFinish` step of
        // the cancel and close requests.
        mPlayerActivity.setHideConvert(false);
        mPlayerActivity.setHideMic(false);
        if (mPkMatchDialog != null) {
            mPkMatchDialog.reset();
            mPkMatchDialog.dismiss();
        }
        // Removing the message here means a later channel setup starts with a fresh timeout rather
        // than an old one.
        mPkHandler.removeMessages(MSG_AGORA_INIT_TIMEOUT);
        mCurrentState = STATE_PK_INIT;
        mPlayerActivity.setPkStatus(0);
    }


    /**
     * PK拒绝
     */
    public void onMatchRefuse(PkRefuseEntity pkRefuse) {
        mPlayerActivity.setHideConvert(false);
        mPlayerActivity.setHideMic(false);
        // Falls back to the bundled refusal string when the server sends empty or null content.
        String content = TextUtils.isEmpty(pkRefuse.getContent()) ? mPlayerActivity.getResources().getString(R.string.pk_match_refuse) : pkRefuse.getContent();
        int type;
        // Type 0 is a normal match and shows the dialog in mode 1; any other type is an appointed
        // PK and uses mode 4.
        if (pkRefuse.getPkType() == 0) {
            type = 1;
            // A refused revenge round leaves the host's own match state alone; only a normal match
            // closes the confirm dialog and rolls back.
            if (!pkRefuse.isRevenge()) { //主播自己接受的PK不需要取消
                if (mConfirmDialog != null && mConfirmDialog.isShowing()) mConfirmDialog.dismiss();
                cancelMatch();
            }
        } else {
            //指定PK
            type = 4;
            mPkMatchDialog.cancelWaitDialog();
        }

        // Any refusal dialog still showing is dismissed first so the new message replaces it
        // rather than stacking.
        if (refuseRevengeDialog == null) {
            return;
        }
        if (refuseRevengeDialog.isShowing()) {
            refuseRevengeDialog.dismiss();
        }
        refuseRevengeDialog.show(content, type);
    }

    /**
     * PK匹配成功
     */
    public void onMatchSuccess(PkMatchEntity pkMatch) {
        // Concatenating with an empty string turns the id into the string form that
        // `requestPkReady` and `onPkError` use.
        mCurrentPkId = pkMatch.getPkId() + "";
        mMatchEntity = pkMatch;
        if (mPkMatchDialog != null) {
            mPkMatchDialog.dismiss();
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        if (pkReceiveRevengeDialog != null) {
            pkReceiveRevengeDialog.dismiss();
        }
        // A revenge match only changes state when `isShowReceiveRevenge` is set; otherwise the
        // current state is kept and no confirm dialog is shown.
        if (pkMatch.isRevenge()) {
            if (isShowReceiveRevenge) {
                //没有PK中不会接收匹配
                mCurrentState = STATE_PK_REVENGE_WAITING;
            }
        } else {
            // A normal match enters waiting and opens a confirm dialog, which overwrites any
            // earlier one.
            mCurrentState = STATE_PK_WAITING;
            mConfirmDialog = new PkConfirmDialog(mPlayerActivity, pkMatch, new PkConfirmDialog.PkConfirmCallback() {
                @Override
                public void onCancel(boolean isTimeout) {
                    // A cancel by the user sends a refusal request whose `onFinish` then rolls
                    // back, while a timeout rolls back locally without any request.
                    if (!isTimeout) {
                        requestPkCancel();//取消PK
                    } else {
                        cancelMatch(); //PK确认超时不需要请求，PK匹配超时当PK取消执行
                    }
                }

                @Override
                public void onConfirm() {
                    requestPkConfirm();//同意PK
                }
            });
            mConfirmDialog.show();
        }
    }

    /**
     * PK初始化配置
     */
    public void onPkStart(PkInfoEntity pkInfo) {
        // Records the PK and derives the time at which the result should be polled for.
        mInfoEntity = pkInfo;
        mCurrentPkId = pkInfo.getPkId();
        mPkDelayMainEndTime = pkInfo.getDelayMainEndTime();
        // Fallback when the server gives no delayed main end: main end plus 4000 ms. For example,
        // a main end of 100000 gives 104000.
        if (mPkDelayMainEndTime == null || mPkDelayMainEndTime == 0){
            mPkDelayMainEndTime = pkInfo.getMainEndTime() + 4000L;
        }
        mPlayerActivity.setHideConvert(false);
        mPlayerActivity.setHideMic(false);
        // The opponent nickname comes from the match entity if one is held, otherwise from the
        // preference cache written elsewhere.
        if (mMatchEntity != null) {
            pkInfo.setOtherNickName(mMatchEntity.getOtherSideNickname());
        } else {
            Preferences pre = Preferences.getInstance(mPlayerActivity);
            pkInfo.setOtherNickName(pre.getString("other_author_nick_name"));
        }
        pkViewManager.pkStart(pkInfo);
        mPlayerActivity.setPkStatus(3);
        // Revenge rounds do not start the heartbeat; a normal PK configures it with the server
        // frequency before `initPKPing`.
        if (pkInfo.isRevenge()) {
            mCurrentState = STATE_REVENGE_DOING;
        } else {
            mCurrentState = STATE_PK_DOING;
            mHeartbeatHelper.setPk(true);
            mHeartbeatHelper.setHeartbeatTimeDelay(pkInfo.getHeartBeatFrequency());
            mHeartbeatHelper.initPKPing();
        }
        //socket的PK结束时间
        mPkDelayEndTime = pkInfo.getDelayEndTime();
        // Restarts the one-second timer against the end times just stored; any earlier timer is
        // disposed first.
        checkTime();
    }

    /**
     * 接收声网信息
     */
    public void onReceiveChannel(PkChannelEntity pkChannel) {
        // Channel setup: stores the connection info, then arms an init timeout that fires at the
        // server expiry time.
        mChannelEntity = pkChannel;
        mCurrentPkId = pkChannel.getPkId();

        mPkDelayEndTime = pkChannel.getDelayExpireTime();
        // Delay in ms: the time left until expiry when that is more than 4 ms, otherwise 14 ms.
        // For example, an expiry 8000 ms ahead gives 8000, and one already past gives 14.
        long delayEndTime = 14;
        long remainingTime = pkChannel.getDelayExpireTime() - System.currentTimeMillis();
        if (remainingTime > 4) {
            delayEndTime = remainingTime;
        }
        mPkHandler.sendEmptyMessageDelayed(MSG_AGORA_INIT_TIMEOUT, delayEndTime); //初始化超时
        Log.e("ssss", "pkManager onReceiveChannel stopPusher");
        // The existing stream is paused before `initUIAndEvent` sets up the PK connection for the
        // given third-party type.
        mPlayerActivity.pauseKsyStreamer();
        mPlayerActivity.initUIAndEvent(pkChannel.getThirdPartType());

        // Set before the timeout can fire, so the timeout branch in `handlePkMessage` sees RTC as
        // running.
        mAgoraRunning = true;
        mCurrentState = STATE_PK_WAITING;

        // Fills the opponent's names and logo from the match entity, or from the cached preference
        // keys when no match entity is held (for example after `removeCacheName`).
        if (mMatchEntity != null) {
            pkChannel.setOtherNickName(mMatchEntity.getOtherSideNickname());
            pkChannel.setOtherLogorUrl(mMatchEntity.getOtherSideLogoUrl());
            pkChannel.setOtherName(mMatchEntity.getOtherSideName());
        } else {
            Preferences pre = Preferences.getInstance(mPlayerActivity);
            pkChannel.setOtherName(pre.getString("other_author_name"));
            pkChannel.setOtherNickName(pre.getString("other_author_nick_name"));
            pkChannel.setOtherLogorUrl(pre.getString("other_author_logourl"));
        }

        // Our own nickname and avatar come from the activity, not from the server entity.
        pkChannel.setOurNickName(mPlayerActivity.getAuthorNickName());
        pkChannel.setOurLogoUrl(mPlayerActivity.getAuthorHeader());

        pkViewManager.pkPrepearAnimo(pkChannel);
        mPlayerActivity.setPkStatus(3);

        // The timer restarts here too, because `mPkDelayEndTime` was just replaced by the channel
        // expiry.
        checkTime();
        if (mPkMatchDialog != null) {
            mPkMatchDialog.cancelWaitDialog();
        }
    }

    /**
     * PK出现异常
     */
    public void onPkError(final PkExeceptionEntity pkException) {
        Logger.i(" onPkError : " + pkException);
        // Errors for any PK id other than the current one are ignored; a match quits the PK and
        // shows the server reason.
        if (pkException.getPkId().equals(mCurrentPkId)) {
            onQuitPk();
            SingleToast.show(mPlayerActivity, pkException.getReason());
        }
    }

    /**
     * 更新PK状态
     */
    public void onPkUpdate(final PkScoreEntity entity) {
        Logger.e("ssss", Thread.currentThread().getName()+"  : " + entity);
        // The score push may arrive on another thread, so the view update and status code are
        // posted to the UI thread, as Android views require.
        mPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pkViewManager.setProgress(entity);
                mPlayerActivity.setPkStatus(3);
            }
        });
    }

    /**
     * 惩罚取消
     */
    public void onPkPunishCancel(PkCanncelPulishEntity pkCanncelPulishEntity) {
        Logger.i(" onPkPunishCancel : " + pkCanncelPulishEntity);
        // Passes the server cancellation to the view manager as is; the timer's own lifting uses
        // an empty entity instead.
        pkViewManager.cancelPunish(pkCanncelPulishEntity);
    }

    //PK结果
    public void onPkResult(PkResultEntity pkResult) {
        // Handles only the first result per PK: after one result the main end is set to 0, so a
        // socket push and a polled `requestPkResult` cannot both be applied. It is set again on
        // the next `onPkStart`.
        if (mPkDelayMainEndTime == 0) return;
        mPkPunishEndTime = pkResult.getPunishEndTime();
        mIsGetPkResult = true;
        mCurrentPkId = pkResult.getPkId();
        // Zeroing this also stops `checkTime` from polling for the result on later ticks.
        mPkDelayMainEndTime = 0l;
        pkViewManager.showWinStatus(pkResult);
        mPlayerActivity.setHideConvert(false);
        mPlayerActivity.setHideMic(false);
        mCurrentState = STATE_PK_SETTLE;
        mPlayerActivity.setPkStatus(3);
        if (pkApplyRevengeDialog != null) {
            pkApplyRevengeDialog.dismiss();
        }

        /**
         * 1失败
         */
        if (pkResult.isCanRevenge() && pkResult.getPkResult().intValue() == PkViewManager.PK_TRANSPORT) {
            // The apply-revenge dialog is offered only when the server allows revenge and the
            // result equals `PkViewManager.PK_TRANSPORT`; it is created once and reused.
            isShowReceiveRevenge = false;
            if (pkApplyRevengeDialog == null) {
                pkApplyRevengeDialog = new PkApplyRevengeDialog(mPlayerActivity);
            }
            pkApplyRevengeDialog.show(pkResult, new PkApplyRevengeDialog.PkConfirmCallback() {
                @Override
                public void onCancel(boolean isTimeout) {

                }

                @Override
                public void onConfirm() {
                    requestApplyRevenge(pkResult.getPkId());
                }
            });
        }
    }

    /**
     * 复仇接受
     */
    public void onPkRevengeAccept(PkRevengeAcceptEntity pk_revenge_accept) {
        // Shows the acceptance text in dialog mode 2, dismissing any copy still showing first.
        if (agreeRevengeDialog == null) {
            return;
        }
        if (agreeRevengeDialog.isShowing()) {
            agreeRevengeDialog.dismiss();
        }
        agreeRevengeDialog.show(pk_revenge_accept.getContent(), 2);
    }

    /**
     * 结束
     */
    public void onPkEnd(PkEndEntity pkEndEntity) {
        // A server end event uses the same local teardown as an error or a remote user going
        // offline.
        Logger.i(" onPkEnd : " + pkEndEntity);
        onQuitPk();
    }

    /**
     * 退出PK
     */
    public void onQuitPk() {
        // Local teardown with no server request. Any exception is caught and printed, so a failing
        // step skips the steps after it instead of reaching the caller.
        try {
            mCurrentState = STATE_PK_INIT;
            mPlayerActivity.setPkStatus(0);
            mPlayerActivity.setHideConvert(false);
            mPlayerActivity.setHideMic(false);
            // The PK UI and connection are torn down before the heartbeat and timers are stopped.
            mPlayerActivity.deInitUIAndEvent();
            //关闭心跳
            if (mHeartbeatHelper != null) {
                mHeartbeatHelper.closePkHeartbeat();
            }
            //匹配界面清空
            if (mPkMatchDialog != null) {
                mPkMatchDialog.reset();
                mPkMatchDialog.dismiss();
            }
            //停止PK视图计时
            if (pkViewManager != null) {
                pkViewManager.stopDisposable();
            }
            // Stops this manager's timer; the view manager's own timer was stopped just above.
            stopDisposable();

            // Clears the match entity and cached opponent names so the next PK cannot pick up
            // stale ones.
            removeCacheName();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 收到复仇申请
     */
    public void onPkRevengeApply(PkRevengeApplyEntity pkRevengeApplyEntity) {
        // Enters revenge waiting as soon as the request arrives, before the host answers.
        mCurrentState = STATE_PK_REVENGE_WAITING;

        // The receive dialog is built once; if a previous request is still shown, it is dismissed
        // so only the newest one is displayed.
        if (pkReceiveRevengeDialog == null) {
            pkReceiveRevengeDialog = new PkReceiveRevengeDialog(mPlayerActivity);
        } else if (pkReceiveRevengeDialog.isShowing()){
            pkReceiveRevengeDialog.dismiss();
        }
        // Declining by hand sends a cancel request, while a timeout sends nothing; confirming
        // sends the confirm request.
        pkReceiveRevengeDialog.show(pkRevengeApplyEntity, new PkReceiveRevengeDialog.PkConfirmCallback() {
            @Override
            public void onCancel(boolean isTimeout) {
                if (!isTimeout) {
                    //取消
                    requestRevengeCancel();
                }
            }

            @Override
            public void onConfirm() {
                //同意复仇
                requestRevengeConfirm();
            }
        });
    }

    //指定PK
    public void appointPkInvite(PkMatchEntity pkAssignInvite) {
        // An appointed invite is stored as the match entity, so its opponent details feed the
        // later channel setup.
        mCurrentState = STATE_PK_WAITING;
        mMatchEntity = pkAssignInvite;
        // A new confirm dialog replaces the stored reference on every invite.
        mConfirmDialog = new PkConfirmDialog(mPlayerActivity, pkAssignInvite, new PkConfirmDialog.PkConfirmCallback() {
            @Override
            public void onCancel(boolean isTimeout) {
                if (!isTimeout) {
                    //拒绝指定PK, 超时不需要请求接口
                    appointPkRefuse();
                }
            }

            @Override
            public void onConfirm() {
                appointPkAccept();
            }
        });
        mConfirmDialog.show();
    }

    /**
     * Opens the match dialog unless a PK is already running. Only `STATE_PK_DOING` is refused;
     * other phases, including a revenge in progress, reach the dialog.
     */
    public void applyPk(boolean isAppointPk) {
        if(STATE_PK_DOING == mCurrentState) {
            SingleToast.show(mPlayerActivity, R.string.pk_ing_cannot_match);
            return ;
        }
        // The dialog is created once, so the `isAppointPk` flag of the first call stays for every
        // later call.
        if (mPkMatchDialog == null) {
            //PK匹配状态
            mPkMatchDialog = new PkMatchDialog(mPlayerActivity, this, isAppointPk);
        }
        mPkMatchDialog.show();
    }

    /**
     * Reports an appointed-PK confirm timeout through the refusal dialog in mode 5.
     */
    public void appointPkTimeout(PkAssignConfirmTimeout pkAssignConfirmTimeout) {
        if (refuseRevengeDialog == null) {
            return;
        }
        if (refuseRevengeDialog.isShowing()) {
            refuseRevengeDialog.dismiss();
        }
        refuseRevengeDialog.show(pkAssignConfirmTimeout.getContent(), 5);
    }

    /**
     * Reports an appointed-PK rejection through the refusal dialog in mode 4, the same mode
     * `onMatchRefuse` uses for appointed types.
     */
    public void appointPkRefuse(PkAssignReject pkAssignReject) {
        if (refuseRevengeDialog == null) {
            return;
        }
        if (refuseRevengeDialog.isShowing()) {
            refuseRevengeDialog.dismiss();
        }
        refuseRevengeDialog.show(pkAssignReject.getContent(), 4);
    }

    //重置PK
    public void resetPk() {
        // Local reset only: clears the match dialog, stops the heartbeat and returns to idle
        // without telling the server or clearing cached names.
        if (mPkMatchDialog != null) {
            mPkMatchDialog.reset();
            mPkMatchDialog.dismiss();
        }
        if (mHeartbeatHelper != null) {
            mHeartbeatHelper.closePkHeartbeat();
        }
        mPlayerActivity.setPkStatus(0);
        mCurrentState = STATE_PK_INIT;
    }

    //退出直播
    public void closePk() {
        // Teardown when the live stream closes: like `resetPk`, but it also asks the server to
        // close when the phase was not idle, and it clears the cache.
        if (mPkMatchDialog != null) {
            mPkMatchDialog.reset();
            mPkMatchDialog.dismiss();
        }
        if (mHeartbeatHelper != null) {
            mHeartbeatHelper.closePkHeartbeat();
        }
        // Any state above idle counts as possibly active on the server; the state is reset before
        // the request, and its `onFinish` runs `cancelMatch` as well.
        if (mCurrentState > 0) {
            mCurrentState = STATE_PK_INIT;
            requestClosePk();
        }
        removeCacheName();
    }

    /**
     * Forwards the guess result to the view manager; it expects the view manager to be set.
     */
    public void onPkGuessEnd(PkGuessEndEntity pkGuessEndEntity) {
        pkViewManager.onPkGuessResult(pkGuessEndEntity);
    }

    /**
     * Unlike its neighbours, this one skips the update when no view manager is attached.
     */
    public void updatePunishScore(PunishScoreEntity punishScoreEntity) {
        if(pkViewManager != null) {
            pkViewManager.updataPunishScore(punishScoreEntity);
        }
    }

    public void onPkGuessScore(PkGuessPushEntity pkGuessPushEntity) {
        pkViewManager.onPkGuessScore(pkGuessPushEntity);
    }

    /**
     * 取消继续复仇
     */
    private void requestRevengeCancel() {
        // Fire-and-forget request, retried up to 3 times; only server error info is shown to the
        // user.
        OkGo.<String>get(ApiConstant.getGetPkRevengeCancel())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * 取消匹配
     */
    private void requestPkCancel() {
        // Sends the refusal of a matched PK and rolls back locally in `onFinish`, which OkGo runs
        // after success or failure, so the local state resets either way.
        OkGo.<String>get(ApiConstant.getGetPkMatchRefuse())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        cancelMatch();
                    }
                });
    }

    /**
     * 同意匹配
     */
    private void requestPkConfirm() {
        // Confirms a normal match; success does nothing locally, and the state change waits for
        // the later channel and start events.
        OkGo.<String>get(ApiConstant.getGetPkMatchConfirm())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }
                });
    }

    /**
     * 主播申请复仇
     */
    private void requestApplyRevenge(String pkId) {
        // Sends the revenge request for the given PK id, taken from the result that offered it.
        OkGo.<String>get(ApiConstant.getGetPkRevengeApply())
                .tag(mPlayerActivity)
                .params("pkId", pkId)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 拒绝指定PK
     */
    private void appointPkRefuse() {
        // POST with no parameters; a network error and a server error show different toasts.
        OkGo.<String>post(ApiConstant.getPostPkAssignReject())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }
                });
    }

    /**
     * 同意指定PK
     */
    private void appointPkAccept() {
        // Accepts an appointed PK; the local state was already set to waiting by
        // `appointPkInvite`.
        OkGo.<String>post(ApiConstant.getPostPkAssignAccept())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }
                });
    }


    /**
     * PK页面初始化完成
     */
    private void requestPkReady() {
        // Tells the server this side has joined the channel, using the current PK id converted to
        // a string.
        OkGo.<String>get(ApiConstant.getGetPkMatchReady())
                .tag(mPlayerActivity)
                .retryCount(3)
                .params("pkId",""+mCurrentPkId)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }
                });
    }

    /**
     * 主播同意复仇
     */
    private void requestRevengeConfirm() {
        // Confirms a received revenge request; local state waits for later push events.
        OkGo.<String>get(ApiConstant.getGetPkRevengeConfirm())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }
                });
    }


    /**
     * Releases resources without changing the state or calling the server, unlike `closePk`.
     */
    public void release() {
        removeCacheName();
        if (mHeartbeatHelper != null) {
            mHeartbeatHelper.closePkHeartbeat();
        }
    }

    /**
     * PK关闭
     */
    private void requestClosePk() {
        // Server close request; `onFinish` runs `cancelMatch`, so the local rollback happens
        // whether or not the request succeeds.
        OkGo.<String>get(ApiConstant.getGetPkClose())
                .tag(mPlayerActivity)
                .retryCount(3)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        cancelMatch();
                    }
                });
    }

    public RecorderActivity getPlayerActivity() {
        return mPlayerActivity;
    }

    /**
     * Clears the match entity and the three preference keys that `onPkStart` and
     * `onReceiveChannel` read as fallbacks.
     */
    public void removeCacheName() {
        mMatchEntity = null;
        Preferences pre = Preferences.getInstance(mPlayerActivity);
        pre.remove("other_author_name");
        pre.remove("other_author_nick_name");
        pre.remove("other_author_logourl");
    }

    public PkChannelEntity getChannelEntity() {
        return mChannelEntity;
    }


    /**
     * RTC callbacks that touch the activity are posted to the UI thread;
     * `onFirstRemoteVideoDecoded` and the streaming callbacks call through directly on the calling
     * thread.
     */
    private RtcEventHandler mRtcEventHandler = new RtcEventHandler() {

        @Override
        public void onJoinChannelSuccess(final String channel, final long uid, final int elapsed) {
            // The activity is told about the join before the ready request, and `mAgoraRunning` is
            // set after both.
            mPlayerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlayerActivity.onJoinChannelSuccess(channel, (int) uid, elapsed);
                    requestPkReady(); //PK 初始化完毕
                    mAgoraRunning = true;
                }
            });

        }

        @Override
        public void onUserJoined(final long uid, final int elapsed) {
            mPlayerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlayerActivity.onUserJoined((int) uid, elapsed);
                }
            });
        }

        @Override
        public void onUserOffline(final long uid, final int reason) {
            // The opponent leaving the channel ends the PK locally through the same path as a
            // server end event.
            mPlayerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.i("  PK ---- onUserOffline : " + uid);
                    onQuitPk();
                }
            });
        }

        @Override
        public void onConnectionLost() {
            mPlayerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A lost connection only leaves the channel here; the state and timers are
                    // left for other events to reset.
                    mPlayerActivity.leaveChannel();
                }
            });
        }

        @Override
        public void onConnectionStateFailed(int state, int reason) {
        }

        @Override
        public void onFirstRemoteVideoDecoded() {
            // Status 4 is passed to the view manager, and the flag stops the init-timeout branch
            // from resetting to idle.
            pkViewManager.setAuthorStatus(4);
            mOtherReady = true;
        }

        @Override
        public void onKickedOut(long uid, int reason) {

        }


        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            mPlayerActivity.onRtmpStreamingStateChanged(url, state, errCode);
        }

        @Override
        public void onRestartPush() {
            mPlayerActivity.onRestartPush();
        }
    };


    public RtcEventHandler getRtcEventHandler() {
        return mRtcEventHandler;
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    public void setPkViewManager(PkViewManager pkViewManager) {

        this.pkViewManager = pkViewManager;
    }


    /**
     * Restarts the once-a-second PK clock. Each tick advances the view manager's timestamp by 1000
     * ms rather than reading the device clock, then checks three deadlines against it.
     */
    public void checkTime() {

        // Disposing first keeps at most one timer running, since this is called again from both
        // `onPkStart` and `onReceiveChannel`.
        stopDisposable();
        // With no end time stored, the old timer is stopped and no new one starts.
        if (mPkDelayEndTime != null && mPkDelayEndTime != 0) {

            // Ticks are produced on the io scheduler but delivered on the main thread, so the view
            // calls and dialogs below run on the UI thread.
            Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {



                @Override
                public void onSubscribe(Disposable d) {
                    // The disposable is stored before the first tick, so `stopDisposable` can end
                    // this run at any point.
                    pkDisposable = d;
                }

                @Override
                public void onNext(Long o) {

                    // Stops the clock once the activity is finishing, so no view work runs for a
                    // screen that is closing.
                    if (mPlayerActivity.isFinishing()) {
                        stopDisposable();
                        return;
                    }

                    // The timestamp is shared with the view manager; writing it back keeps both
                    // sides on the same clock.
                    long currentTimestamp = pkViewManager.getmCurrentTimestamp();
                    currentTimestamp += 1000;
                    pkViewManager.setmCurrentTimestamp(currentTimestamp);

                    // Once the clock passes the main end without a result, `requestPkResult` is
                    // sent on every tick until `onPkResult` sets the main end to 0. For example,
                    // with a main end of 104000 and a clock of 103500, the next tick gives 104500,
                    // and -500 < 0 triggers a request.
                    if (mPkDelayMainEndTime != null && mPkDelayMainEndTime != 0) {
                        //本地检测PK结束，但没有主动收到结果
                        if (mPkDelayMainEndTime - currentTimestamp < 0) {
                            requestPkResult();
                        }
                    }

                    // When the clock reaches the punishment end, the punishment is lifted with an
                    // empty entity. The end time is not cleared here, so this repeats on every
                    // later tick.
                    if (mPkPunishEndTime != null && mPkPunishEndTime != 0) {
                        long removedTime = mPkPunishEndTime - currentTimestamp;
                        if (removedTime <= 0) {
                            pkViewManager.cancelPunish(new PkCanncelPulishEntity());
                        }
                    }

                    //pk已经结束
                    if (mPkDelayEndTime != null && mPkDelayEndTime - currentTimestamp <= -2000) {
                        // Reached once the clock is 2000 ms or more past the PK end; for example,
                        // an end of 200000 and a clock of 202000 give -2000. The PK is then quit
                        // locally.
                        SingleToast.showFailedToast(mPlayerActivity, R.string.pk_time_out);
                        onQuitPk();
                        stopDisposable();
                    }

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Sets the phase from outside; only idle (0) and waiting (1) also push a status code to the
     * activity, while other states change only the field.
     */
    public void setmCurrentState(int state) {
        mCurrentState = state;
        switch (state) {
            case STATE_PK_INIT:
                mPlayerActivity.setPkStatus(0);
                break;
            case STATE_PK_WAITING:
                mPlayerActivity.setPkStatus(1);
                break;
        }
    }

    /**
     * Disposes the current timer if any; the reference is kept, and a repeat call is harmless
     * because disposing twice has no effect in RxJava.
     */
    public void stopDisposable() {
        if (pkDisposable != null) {

            pkDisposable.dispose();
        }
    }


    /**
     * 获取PK结果弹框
     */
    private void requestPkResult() {
        // Polled by `checkTime` with the current PK id and the activity's vid; unlike the other
        // requests it sets no retry count.
        OkGo.<PkResultEntity>get(ApiConstant.getGetPkResult())
                .tag(mPlayerActivity)
                .params("pkId",""+mCurrentPkId)
                .params("vid",mPlayerActivity.getVid())
                .execute(new RetInfoCallback<PkResultEntity>() {
                    @Override
                    public void onSuccess(Response<PkResultEntity> response) {
                        // A parsed result goes through `onPkResult`, so its once-only guard also
                        // covers results that are polled.
                        PkResultEntity pkResultEntity = response.body();
                        if (pkResultEntity != null) {
                            onPkResult(pkResultEntity);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(mPlayerActivity, reterr);
                    }

                    @Override
                    public void onError(Response<PkResultEntity> response) {
                        super.onError(response);
                        SingleToast.show(mPlayerActivity, R.string.Network_error);
                    }
                });
    }

}
