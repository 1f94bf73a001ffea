/*
 * Runs a live-room mic link between an anchor and one assistant as a state machine held in mState
 * and mRole. User taps arrive through the dialog listener set in init. Server pushes arrive
 * through updateWaitingList, assistConfirm, setToken, onMicStart and onMicStopped, and RTC
 * callbacks come through mRtcEventHandler, which re-posts its work to the UI thread. Each step
 * calls the server through ApiHelper and moves mState forward. Failures and timeouts fall back to
 * reset, which returns to ORIGIN and turns an assistant back into a normal viewer. Timeouts are
 * delayed MicHandler messages, keep-alive is an Rx interval held in mDisposable, and init must run
 * before the other calls because it creates the handler, waiting list and view manager.
 */
package com.valvivio.video.live.link_mic;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.link_mic.MicAssistConfirmEntity;
import com.valvivio.video.bean.link_mic.MicChannelEntity;
import com.valvivio.video.bean.link_mic.MicStartEntity;
import com.valvivio.video.bean.link_mic.MicStopEntity;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.talteren.network.bean.studio.LiveMicEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.live.rtc.RtcEventHandler;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkMicManager {

    /**
     * States are ordered numbers so the code can compare them with <, > and >=.
     * WAITING_ASSIST_CONFIRM (10) sits below WAITING_SELECTED (15), and checks such as mState >
     * ORIGIN treat both as a link in progress.
     */
    public static final int ORIGIN = 0;//初始状态
    public static final int WAITING_SELECTED = 15;//观众申请后，等待被选中
    public static final int WAITING_ASSIST_CONFIRM = 10;//主播选择好辅播，等待辅播前端最终确认
    public static final int WAITING_TOKEN = 20;//等待获取加房token
    public static final int JOINING_CHANNEL = 30;//加入频道中
    public static final int MIC_LINKING = 100;//连麦中

    /**
     * What codes for MicHandler timeouts. MSG_WAITING_TOKEN shares the value 100 with MIC_LINKING
     * and ROLE_ANCHOR, but each is only compared against its own kind of field.
     */
    public static final int MSG_WAITING_TOKEN = 100;
    public static final int MSG_WAITING_FINAL_CONFIRM = 101;
    public static final int MSG_JOINING_CHANNEL = 102;

    /**
     * Values kept in mRole. reset turns ROLE_ANCHOR_ASSISTANT back into ROLE_NORMAL_AUDIENCE,
     * while the anchor role persists.
     */
    public static final int ROLE_ANCHOR = 100;//主播
    public static final int ROLE_ANCHOR_ASSISTANT = 101;//副播
    public static final int ROLE_NORMAL_AUDIENCE = 102;//普通用户

    private IMicUIController mUIController;
    private List<MicWaitingUser> mWaitingList;
    private LinkMicViewManager mViewManager;//连麦view
    /**
     * Holds pending timeout messages; created in init, then emptied and set to null in onDestroy.
     */
    private MicHandler mHandler;

    private Activity mContext;
    private MicWaitingUser mMicUser;//连麦的副播用户（不管是主播进入[自己的副播的rtc流]，还是副播进入[主播的rtc流]，都承载着连麦者logo的提示）
    private MicWaitingUser mAssistUser;//主播选择的副播用户
    private String mVid;
    /**
     * Set by assistConfirm from the server push and sent with the stop and start-confirm calls. It
     * is compared with incoming token, start and stop pushes so that other sessions are ignored;
     * reset sets it to -1.
     */
    private int micId;//连麦的id

    private int mRole = ROLE_NORMAL_AUDIENCE;//主播，副播，普通用户
    private int mState = ORIGIN;
    /**
     * Subscription of the running heartbeat, replaced by each startHeartBeating call and disposed
     * by cancelHeartBeat.
     */
    private Disposable mDisposable;
    /**
     * Room video; supplies the vid for server calls and the nickname for dialogs.
     */
    private VideoEntity2 mCurrentVideo;

    public LinkMicManager(Activity context) {
        this.mContext = context;
    }

    public int getRole() {
        return mRole;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    public void setCurrentVideo(VideoEntity2 videoEntity) {
        this.mCurrentVideo = videoEntity;
    }

    /**
     * Starts every session at ORIGIN with an empty waiting list and a handler bound to this
     * manager. The view manager is built for the given role, so the role must be known before this
     * call.
     */
    public void init(int role, IMicUIController iMicUIController) {
        this.mRole = role;
        this.mUIController = iMicUIController;
        this.mWaitingList = new ArrayList<>();
        mState = ORIGIN;
        mHandler = new MicHandler(this);

        mViewManager = new LinkMicViewManager(mContext, mRole);
        mViewManager.setOnDialogClickListener(new LinkMicViewManager.OnMicDialogClickListener() {
            @Override
            public void onMicWaitingUserClick(MicWaitingUser micWaitingUser) {
            }

            // For the anchor, the apply button means choosing micWaitingUser as assistant; for
            // anyone else it toggles between applying and cancelling.
            @Override
            public void onApplyBtnClick(MicWaitingUser micWaitingUser) {
                if (ROLE_ANCHOR == mRole) {
                    selectAssistAnchor(micWaitingUser);
                    // Kept so onMicStart can show this user's logo and onMicClick can name them in
                    // the close dialog.
                    mAssistUser = micWaitingUser;
                    mMicUser = micWaitingUser;
                } else {
                    // Any state above ORIGIN means an application is pending or a link is running,
                    // so the button cancels instead.
                    if (mState > ORIGIN) {
                        //取消连麦
                        cancelApplyForMicLink();
                        return;
                    }
                    // Applying requires the audio recording permission. When it is missing, API 23
                    // and up raises the system request with request code 0 and nothing is applied,
                    // so the user must press again; older versions only show a toast.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                        } else {
                            SingleToast.show(mContext, "请检查麦克风权限");
                        }
                    } else {
                        applyForMicLink();
                    }
                }
            }

            // Tells the server to stop, but only when the video is known. It then leaves the RTC
            // channel and resets local state. stopMicLinking reads micId, so it must run before
            // reset.
            @Override
            public void onCloseMicLink() {
                //关闭连麦
                if (mCurrentVideo != null) {
                    stopMicLinking(mCurrentVideo.getVid());
                }
                mUIController.leaveChannel();
                reset();
            }
        });
    }

    /**
     * Asks the server to stop only for an assistant whose micId is above 0; reset's -1 skips this.
     * After the handler's messages are removed, pending timeouts no longer fire.
     */
    public void onDestroy() {
        cancelHeartBeat();
        if (mCurrentVideo != null) {
            if (mRole == ROLE_ANCHOR_ASSISTANT && micId > 0) {//副播中退出停止连麦上传
                stopMicLinking(mCurrentVideo.getVid());
            }
        }
        this.mWaitingList = null;
        mUIController = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 当收到“连麦者的直播间停止直播”、“自己的直播间停止直播”、“自己点击了关闭连麦按钮”时，reset连麦状态
     */
    public void reset() {
        // The null checks on the view manager and UI controller let this run before init or after
        // onDestroy. The UI is always told the link failed.
        Logger.e("LinkMicManager", "reset, mState is " + mState);
        mState = ORIGIN;
        cancelHeartBeat();
        if (mViewManager != null) {
            mViewManager.hideWaitingListDialog();
            mViewManager.hideLinkPreparingDialog();
        }
        if (mUIController != null) {
            mUIController.onMicLinkResult(false);
        }
        // Setting -1 also makes onDestroy's micId > 0 check skip the stop request.
        this.micId = -1;
        this.mAssistUser = null;
        this.mMicUser = null;

        // Only the assistant role is temporary; an anchor stays anchor.
        if (ROLE_ANCHOR_ASSISTANT == mRole) {
            this.mRole = ROLE_NORMAL_AUDIENCE;
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * Returns true when the exit should be held back: an assistant in MIC_LINKING gets a
     * close-link dialog instead. An anchor at JOINING_CHANNEL or beyond leaves the channel, tears
     * down and returns false. For example, an assistant at JOINING_CHANNEL (30) gets false and
     * exits.
     */
    public boolean onExitLiveRoom() {
        boolean cancelExit = false;
        if (ROLE_ANCHOR == mRole && mState >= JOINING_CHANNEL) {
            cancelExit = false;
            mUIController.leaveChannel();
            onDestroy();
        } else {
            cancelExit = ROLE_ANCHOR_ASSISTANT == mRole && mState == MIC_LINKING;
            if (cancelExit) {
                if (mCurrentVideo != null) {
                    mViewManager.showCloseLinkingMicDialog(mCurrentVideo.getNickname(), false);
                }
            }
        }
        return cancelExit;
    }

    /**
     * 主动：副播端申请连麦
     */
    public void applyForMicLink() {
        // Role and state change before the request, so waiting-list pushes that arrive while it is
        // in flight already see WAITING_SELECTED.
        Logger.e("LinkMicManager", "applyForMicLink");
        mRole = ROLE_ANCHOR_ASSISTANT;
        mState = WAITING_SELECTED;//在等待主播选中
        mUIController.onWaitingLink(true);
        ApiHelper.getInstance(mContext).micApply(mCurrentVideo.getVid(), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.e("LinkMicManager", "mic apply succ");
                try {
                    // heartBeatTime is in seconds. If it is missing or not an integer, a
                    // JSONException is treated as failure. The heartbeat runs with micChat false
                    // and micWait true.
                    int heartBeatTime = new JSONObject(data).getInt("heartBeatTime");
                    startHeartBeating(heartBeatTime, false, true);//开启心跳
                } catch (JSONException e) {
                    Logger.e("LinkMicManager", "mic apply succ exception");
                    reset();
                    mViewManager.showApplyFailDialog(mRole);
                }
            }

            @Override
            public void onFailure(String error) {
                // reset runs first, so the fail dialog receives the already demoted
                // ROLE_NORMAL_AUDIENCE.
                reset();
                mViewManager.showApplyFailDialog(mRole);
            }
        });
    }

    /**
     * 被动关联：副播连麦等候中，副播保活&判断被选中；
     * 主播连麦等候中，主播保活
     *
     * @param waitingList 等待连麦的用户列表
     */
    public void updateWaitingList(List<MicWaitingUser> waitingList) {
        Logger.e("LinkMicManager", "updateWaitingList");
        // True only when the list goes from null or empty to non-empty. For example, 0 to 2 users
        // gives true, while 2 to 3 gives false.
        boolean isAudienceJoinWaitingList = (mWaitingList == null || mWaitingList.size() == 0) && (waitingList != null
                && waitingList.size() != 0);//用于 点击连麦等待列表时候判断是否有新加入的用户，绘制view时候判断有没有new 标志
        mWaitingList = waitingList;
        if (waitingList != null) {
            mUIController.onUpdateWaitingCount(waitingList.size(), isAudienceJoinWaitingList);
        } else {
            mUIController.onUpdateWaitingCount(0, isAudienceJoinWaitingList);
        }
        // True means the current user is still in the list.
        boolean isSelected = false;//副播是否仍在等待列表中

        //副播
        if (mWaitingList != null && mWaitingList.size() != 0 && ROLE_ANCHOR_ASSISTANT == mRole) {//如果自己是副播，判断自己是否在列表中
            for (MicWaitingUser user : mWaitingList) {
                // The logged-in user is matched by name.
                if (YZBApplication.getUser_2().getName().equals(user.getName())) {
                    isSelected = true;
                    break;
                }
            }
        }
        // An assistant still waiting to be selected who has dropped out of the list is treated as
        // rejected. An assistant already past WAITING_SELECTED is not reset here, even when
        // absent.
        if (!isSelected && ROLE_ANCHOR_ASSISTANT == mRole && WAITING_SELECTED == mState) {//处于待选状态，但已不在列表中
            reset();
            mViewManager.showApplyFailDialog(mRole);//显示连麦失败的弹窗
        }
        //待连麦的列表dialog的话，有主播前端启动的，也有副播前端启动的
        if (mCurrentVideo != null) {
            // Passes true as the last argument, where showWaitingList passes false. mState >
            // ORIGIN tells the dialog whether an application is active.
            mViewManager.showWaitUserList(waitingList, mRole, mState > ORIGIN, mCurrentVideo.getNickname(), true);
        }
    }

    /**
     * 主动：主播端选择了副播之后的流程，
     * 区别于副播主动申请连麦的流程
     *
     * @param micChatWaitingUser 选中的副播
     */
    public void selectAssistAnchor(MicWaitingUser micChatWaitingUser) {
        // State goes to WAITING_ASSIST_CONFIRM first. The chosen user is then checked by name
        // against the latest waiting list, and one who has left fails at once with no server call.
        Logger.e("LinkMicManager", "selectAssistAnchor");
        mViewManager.showLinkPreparingDialog();
        mState = WAITING_ASSIST_CONFIRM;
        boolean keepIn = false;
        for (MicWaitingUser user : mWaitingList) {
            if (!TextUtils.isEmpty(user.getName()) && user.getName().equals(micChatWaitingUser.getName())) {
                keepIn = true;
                break;
            }
        }
        if (!keepIn) {
            reset();
            mViewManager.showApplyFailDialog(mRole);
            return;
        }

        //队列中存在这个用户
        mUIController.onWaitingLink(true);
        mViewManager.showLinkPreparingDialog();
        ApiHelper.getInstance(mContext).chooseMicAssistant(mCurrentVideo.getVid(), micChatWaitingUser.getName(), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // timeOut is an absolute epoch time in ms, so the delay is the time remaining.
                    // For example, 1000 ms ahead of now waits 1000 ms, then MSG_WAITING_TOKEN
                    // resets. A time already past gives a negative delay, which Handler treats as
                    // zero.
                    mState = WAITING_TOKEN;
                    long timeOut = new JSONObject(data).getLong("timeOut");
                    mHandler.sendEmptyMessageDelayed(MSG_WAITING_TOKEN, timeOut - System.currentTimeMillis());
                } catch (JSONException e) {
                    reset();
                    mViewManager.showApplyFailDialog(mRole);
                }
            }

            @Override
            public void onFailure(String error) {
                reset();
                mViewManager.showApplyFailDialog(mRole);
            }
        });
    }

    /**
     * 取消连麦申请
     */
    public void cancelApplyForMicLink() {
        // The server call ignores its result, and reset clears the rest without waiting for the
        // reply.
        Logger.e("LinkMicManager", "cancelApplyForMicLink");
        mRole = ROLE_NORMAL_AUDIENCE;
        mState = ORIGIN;
        mUIController.onWaitingLink(false);
        ApiHelper.getInstance(mContext).micApplyCancel(mCurrentVideo.getVid(), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String error) {
            }
        });

        reset();
    }

    /**
     * 收到加房token后，加入频道进行连麦.
     *
     * @param micChannelEntity 副播、主播进入时候的加房token
     */
    public void setToken(MicChannelEntity micChannelEntity) {
        // micId is assigned in assistConfirm for every role, so a token is accepted only after
        // that push and only for the same session.
        if (micChannelEntity.getMicId() != micId) {
            return;
        }
        Logger.e("ssss", "setToken");
        // Only the anchor, or the assistant named in the token, goes on; other viewers return
        // unchanged.
        if (ROLE_ANCHOR == mRole || (ROLE_ANCHOR_ASSISTANT == mRole && YZBApplication.getUser_2().getName().equals(micChannelEntity.getAssistName()))) {
            Logger.e("ssss", "自己是主播");
            // The token must arrive in exactly WAITING_TOKEN; in any other state the session is
            // dropped through reset.
            if (WAITING_TOKEN != mState) {
                Logger.e("LinkMicManager", "mState != WAITING_TOKEN");
                reset();
                return;
            } else {
                // The token timeout is swapped for the join timeout. startTimeOut is an absolute
                // ms time, handled like timeOut in selectAssistAnchor.
                mHandler.removeMessages(MSG_WAITING_TOKEN);
                mHandler.sendEmptyMessageDelayed(MSG_JOINING_CHANNEL, micChannelEntity.getStartTimeOut() - System.currentTimeMillis());
            }
        } else {
            return;
        }

        mState = JOINING_CHANNEL;
        Logger.e("LinkMicManager", "before join channel time " + System.currentTimeMillis());
        // Only the anchor or the assistant reaches this point, so the UI is asked to join with the
        // token turned into a string.
        if (ROLE_NORMAL_AUDIENCE != mRole) {
            mUIController.joinChannel(String.valueOf(micChannelEntity.getToken()), micChannelEntity.getChannel(), micChannelEntity.getThirdPartType());
        }
    }

    /**
     * 辅播的最终二次确认
     *
     * @param micAssistConfirmEntity 连麦确认信息
     */
    public void assistConfirm(MicAssistConfirmEntity micAssistConfirmEntity) {
        if (micAssistConfirmEntity == null) {
            return;
        }
        // Recorded before the role check, so the anchor and the viewers also match later pushes
        // against this id.
        micId = micAssistConfirmEntity.getMicId();
        // Only the confirmed assistant acts here. confirmTimeOut is an absolute ms deadline: if it
        // has passed the link fails, otherwise the state becomes WAITING_TOKEN and the server is
        // told. The next step is setToken.
        if (mRole == ROLE_ANCHOR_ASSISTANT && YZBApplication.getUser_2().getName().equals(micAssistConfirmEntity.getConfirmName())) {//辅播
            cancelHeartBeat();//手动停止心跳
            mViewManager.hideWaitingListDialog();
            if (System.currentTimeMillis() > micAssistConfirmEntity.getConfirmTimeOut()) {
                reset();
                mViewManager.showApplyFailDialog(mRole);
            } else {
                mState = WAITING_TOKEN;
                ApiHelper.getInstance(mContext).micUserConfirm(mCurrentVideo.getVid(), micAssistConfirmEntity.getMicId(), new MyRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(String error) {
                        reset();
                        mViewManager.showApplyFailDialog(mRole);
                    }
                });
            }
        }
        if (mWaitingList == null) {
            return;
        }
        // Every role records the confirmed user from its waiting list as mMicUser for the logo. If
        // the name is not found, mMicUser keeps its previous value.
        for (MicWaitingUser user : mWaitingList) {
            if (!TextUtils.isEmpty(micAssistConfirmEntity.getConfirmName()) && micAssistConfirmEntity.getConfirmName().equals(user.getName())) {
                this.mMicUser = user;
                break;
            }
        }
    }

    /**
     * @param mMicStopEntity 收到连麦中，连麦者的直播间断流，去 reset。
     */
    public void onMicStopped(MicStopEntity mMicStopEntity) {
        Logger.e("LinkMicManager", "onMicStopped, mState is" + mState);
        //reset 会清空状态和连麦id，先保存下来
        int state = mState;
        int currentMicId = micId;
        this.reset();
        // reset has already run, so any stop push clears local state. Dialogs appear only for the
        // current session when it was active. Below MIC_LINKING the link never started, so the
        // apply-fail dialog shows; for example, JOINING_CHANNEL (30) shows it.
        if (currentMicId == mMicStopEntity.getMicId() && mMicStopEntity.isStop()) {
            if (state == ORIGIN) {
                return;
            }
            if (state < MIC_LINKING) {
                mUIController.leaveChannel();
                mViewManager.showApplyFailDialog(mRole);
            } else {
                mUIController.leaveChannel();
                mViewManager.showOppositeAlreadyClosedDialog();
            }
        }
    }

    /**
     * 收到rtc的加房结果之后，加房成功才开始心跳
     * 区别于副播被选之后的流程
     *
     * @param micStartEntity rtc接入结果
     */
    public void onMicStart(MicStartEntity micStartEntity) {
        // These UI updates run for every role, including viewers, before the role and micId
        // checks; result 1 means success.
        Logger.e("LinkMicManager", "micStartEntity");
        mViewManager.hideLinkPreparingDialog();
        mUIController.onMicLinkResult(1 == micStartEntity.getResult());
        mUIController.showAssistLogo(mMicUser);
        mUIController.onTTTSubscribe();

        // The pending final-confirm timeout is dropped whether the join succeeded or failed.
        if (mHandler.hasMessages(MSG_WAITING_FINAL_CONFIRM)) {
            mHandler.removeMessages(MSG_WAITING_FINAL_CONFIRM);
        }   //在加房成功或者失败之后，去移除看倒计时的消息

        if (ROLE_NORMAL_AUDIENCE == mRole) {//旁观者不处理
            return;
        }
        if (micId != micStartEntity.getMicId()) {//不是当前的连麦
            return;
        }
        // Only a session that reached JOINING_CHANNEL goes on. On success, keep-alive restarts
        // with micChat true, micWait false and the interval from the push.
        if (mState >= JOINING_CHANNEL) {
            if (1 == micStartEntity.getResult()) {
                mState = MIC_LINKING;
                Logger.e("LinkMicManager", "heart beat begin");
                startHeartBeating(micStartEntity.getHeartbeatTime(), true, false);//rtc开流成功，开始连麦之后的保活
            } else {
                reset();
                mViewManager.showApplyFailDialog(mRole);
            }
        }
    }

    /**
     * Disposes only a live subscription and leaves mDisposable set, so repeated calls do nothing
     * more.
     */
    public void cancelHeartBeat() {
        Logger.e("LinkMicManager", "cancelHeartBeat");
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 开启心跳保活
     *
     * @param interval 心跳间隔（秒）
     * @param micChat  是否连麦中
     * @param micWait  是否等待连麦中
     */
    public void startHeartBeating(int interval, boolean micChat, boolean micWait) {
        // interval(0, interval, SECONDS) fires at once and then every interval seconds; for
        // example, 5 beats at 0, 5 and 10 s. Ticks run on Rx's computation scheduler, and the
        // server's replies are ignored.
        mDisposable = Observable.interval(0, interval, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ApiHelper.getInstance(mContext).micHeartBeat(micChat, micWait, false, new MyRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
            }
        });
    }

    /**
     * Sends the current micId and ignores the reply.
     */
    public void stopMicLinking(String vid) {
        Logger.e("LinkMicManager", "stopMicLinking");
        ApiHelper.getInstance(mContext).micStop(vid, micId, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Called on the UI thread from onJoinChannelSuccess, and the UI is always given result 0.
     * micId is copied first because reset on failure sets it to -1, so the server still receives
     * the session id with result 0. On success the join timeout is removed, and the server later
     * pushes onMicStart.
     */
    public void joinChannelResult(final String channel, int uid, boolean success) {
        Logger.e("ssss", "joinChannelResult : " + success);
        mUIController.onJoinChannelResult(channel, uid, 0);
        int result = success ? 1 : 0;
        final int currentMicId = micId;
        if (success) {//加房成功
            if (mHandler.hasMessages(MSG_JOINING_CHANNEL)) {
                mHandler.removeMessages(MSG_JOINING_CHANNEL);
            }
        } else {//加房失败
            reset();
        }
        Logger.e("LinkMicManager", "upload to server micStartConfirm");
        ApiHelper.getInstance(mContext).micStartConfirm(mCurrentVideo.getVid(), result, currentMicId, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.e("LinkMicManager", "micStartConfirm succ");
            }

            @Override
            public void onFailure(String error) {
                Logger.e("LinkMicManager", "micStartConfirm fail");
            }
        });//上传加房结果给服务器
    }

    /**
     * Holds the manager through a SoftReference so that queued delayed messages do not hold it
     * strongly.
     */
    protected static class MicHandler extends Handler {
        private SoftReference<LinkMicManager> mLinkMicManager;

        public MicHandler(LinkMicManager linkMicManager) {
            this.mLinkMicManager = new SoftReference<>(linkMicManager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message shows the apply-fail dialog before the switch; each known code then
            // resets the manager.
            super.handleMessage(msg);
            if (mLinkMicManager == null) {
                return;
            }
            LinkMicManager micManager = this.mLinkMicManager.get();
            micManager.mViewManager.showApplyFailDialog(micManager.mRole);//显示连麦失败的弹窗
            switch (msg.what) {
                case MSG_WAITING_TOKEN: {
                    this.mLinkMicManager.get().reset();
                    break;
                }
                case MSG_WAITING_FINAL_CONFIRM: {
                    this.mLinkMicManager.get().reset();
                    break;
                }
                case MSG_JOINING_CHANNEL: {
                    this.mLinkMicManager.get().reset();
                    break;
                }
            }
        }
    }

    public RtcEventHandler getRtcEventHandler() {
        return mRtcEventHandler;
    }

    /**
     * RTC callbacks that change state run through runOnUiThread, so they touch fields on the same
     * thread as the other calls.
     */
    private RtcEventHandler mRtcEventHandler = new RtcEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
            //加房成功
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("ssss", "mic joinChannelResult");
                    joinChannelResult(channel, (int) uid, true);
                }
            });
        }

        @Override
        public void onConnectionStateFailed(int state, int reason) {

        }

        @Override
        public void onFirstRemoteVideoDecoded() {

        }

        @Override
        public void onUserJoined(final long uid, final int elapsed) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUIController != null) {
                        mUIController.onMicUserJoined((int) uid, elapsed);
                    }
                }
            });
        }

        // Any remote user going offline ends the link here: reset, leave the channel, then show
        // the closed dialog.
        @Override
        public void onUserOffline(long uid, int reason) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {//提示对方已结束连麦，当前用户也需要reset
                    reset();
                    if (mUIController != null) {
                        mUIController.leaveChannel();
                    }
                    if (mViewManager != null) {
                        mViewManager.showOppositeAlreadyClosedDialog();
                    }
                }
            });

        }

        @Override
        public void onKickedOut(long uid, int reason) {

        }

        // A lost connection resets and leaves the channel without a dialog.
        @Override
        public void onConnectionLost() {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {//断流处理
                    reset();
                    if (mUIController != null) {
                        mUIController.leaveChannel();
                    }
                }
            });
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {

        }

        @Override
        public void onRestartPush() {

        }
    };

    /**
     * An assistant gets the room owner's name, anyone else the chosen assistant's, which exists
     * only after selection.
     */
    public String getOtherName() {
        if (mRole == ROLE_ANCHOR_ASSISTANT) {
            return mCurrentVideo.getName();
        } else {
            return mAssistUser.getName();
        }
    }

    /**
     * Below MIC_LINKING a click opens the waiting list. While linking it offers to close the link,
     * naming the other side, and the anchor also passes the assistant's stealth flag.
     */
    public void onMicClick() {
        if (mState < MIC_LINKING) {
            showWaitingList();
        } else {//连麦中，点击弹出关闭连麦的对话框
            if (ROLE_ANCHOR == mRole && mAssistUser != null) {
                mViewManager.showCloseLinkingMicDialog(mAssistUser.getNickname(), mAssistUser.isLiveStealth());
            }
            if (ROLE_ANCHOR != mRole && mCurrentVideo != null) {
                mViewManager.showCloseLinkingMicDialog(mCurrentVideo.getNickname(), false);
            }
        }
    }

    public void showWaitingList() {
        if (mCurrentVideo != null) {
            mViewManager.showWaitUserList(mWaitingList, mRole, mState > ORIGIN, mCurrentVideo.getNickname(), false);
        }
    }

    /**
     * isSelf is true when the stored user number matches either the linked user or the room owner.
     */
    public void onMicUserClick() {
        if (mUIController != null && mMicUser != null) {
            boolean isSelf = true;
            String number = YZBApplication.getSp().getUserNumber();
            if (!number.equals(mMicUser.getName()) && !number.equals(mCurrentVideo.getName())) {
                isSelf = false;
            }
            mUIController.showUserPanel(mMicUser, isSelf);
        }
    }

    /**
     * Builds mMicUser from a LiveMicEntity without going through the waiting-list flow; null
     * leaves mMicUser unchanged.
     */
    public void initMicUser(LiveMicEntity liveMicEntity) {
        if (liveMicEntity != null) {
            mMicUser = new MicWaitingUser();
            mMicUser.setLiveStealth(liveMicEntity.isLiveStealth());
            mMicUser.setName(liveMicEntity.getName());
            mMicUser.setNickname(liveMicEntity.getNickname());
            mMicUser.setLogourl(liveMicEntity.getLogoUrl());
            mMicUser.setLevel(liveMicEntity.getLevel());
            mMicUser.setVip_level(liveMicEntity.getVipLevel());
            mMicUser.setAnchor_level(liveMicEntity.getAnchorLevel());
            mMicUser.setLocation(liveMicEntity.getLocation());
            mMicUser.setCertification(liveMicEntity.getCertification());
        }
    }

    /**
     * Callbacks into the hosting screen; the manager calls them and relies on the host to carry
     * out RTC joins and UI changes.
     */
    public interface IMicUIController {

        void joinChannel(String token, String channelId, String thirdPartType);

        void onTTTSubscribe();

        void onMicUserJoined(int uid, int elapsed);

        void onMicLinkResult(boolean success);

        void showUserPanel(MicWaitingUser mMicUser, boolean isSelf);

        void showAssistLogo(MicWaitingUser mMicUser);

        void onJoinChannelResult(String channel, int uid, int result);

        void onResetRctEngine();

        void onUpdateWaitingCount(int size, boolean isAudienceJoinWaitingList);

        void onWaitingLink(boolean isWaitingLink);

        void leaveChannel();

    }
}
