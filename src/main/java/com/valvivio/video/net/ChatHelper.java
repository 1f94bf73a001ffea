/*
 * Polls a chat server for one live video room and turns each status reply into calls on a
 * ChatCallback. chatServerInit fetches the first status. MyHandler then posts
 * MSG_REFRESH_CHAT_STATUS every tivl seconds, and each poll sends back the markers from the
 * previous reply. When a request fails, a delayed MSG_RETRY_CHAT_SERVER asks for a new server
 * address, at most five times, and then re-initialises. The steps share mCurrentVideo (host, port,
 * vid), mChatConfig (interval and logo prefix/suffix) and mIsChatPaused, which chatServerDestroy
 * sets to stop rescheduling. One-off requests send comments, fetch comment history, mute users and
 * set room managers.
 */
package com.valvivio.video.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.bean.ShutUpListEntity;
import com.lorvedor.module.livestudio.bean.message.KickUserMessage;
import com.valvivio.video.bean.socket.ChatCommentEntity;
import com.valvivio.video.bean.socket.ChatCommentEntityArray;
import com.valvivio.video.bean.socket.ChatConfigEntity;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.socket.ChatUserEntity;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.RedPackInfoEntity;
import com.valvivio.video.bean.socket.ServerInfoEntity;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.ShutUpCallback;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.AnchorMangerUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each instance runs at most one polling chain. chatServerInit and chatServerDestroy start and
 * stop it, and both clear queued handler messages before acting.
 */
public class ChatHelper {
    public static final int LIVE_STOP = 0;
    public static final int LIVING = 1;
    public static final int STATE_LIVING = 1;
    public static final int STATE_LIVING_END = 3;
    public static final int STATE_STATUS_NORMAL = 0;
    public static final int STATE_STATUS_NOT_ACTIVE = 1;
    public static final int STATE_STATUS_SHARING = 2;
    private static final String TAG = "ChatHelper";
    /**
     * What codes for MyHandler: a refresh carries the previous ChatStatusEntity in obj, and a
     * retry carries nothing.
     */
    private static final int MSG_REFRESH_CHAT_STATUS = 105;
    private static final int MSG_RETRY_CHAT_SERVER = 106;
    /**
     * Caps consecutive schedule requests. Every successful status reply from chatServerInit resets
     * the count to zero.
     */
    private static final int MAX_FAILED_COUNT_TO_RETRY = 5;
    /**
     * Delay in milliseconds before a queued retry runs tryConnectNewChatServer.
     */
    private static final int RETRY_CHAT_SERVER_INTERVAL = 5 * 1000;
    private ChatCallback mChatCallback;
    /**
     * Replaced with a new instance on each chatServerInit and filled only by chatUpdateConfig, so
     * a field the server leaves empty keeps the ChatConfigEntity default.
     */
    private ChatConfigEntity mChatConfig;
    private Context mContext;
    private int mChatFailedCount;
    /**
     * True while a chatScheduleServer request is in flight, so overlapping retries do not send a
     * second one.
     */
    private boolean mIsGettingNewServer;
    private VideoEntity2 mCurrentVideo;
    private boolean mIsSolo;
    /**
     * Set by chatServerDestroy and cleared by chatServerInit. Reply handlers check it before
     * queuing the next poll or applying a new server address.
     */
    private boolean mIsChatPaused;
    /**
     * Written by the chatLiveSetManager callbacks: reset in onStart, set on error, read in
     * onFinish.
     */
    private boolean mError;
    /**
     * Cleared after the first successful init, so later re-inits from retries do not deliver
     * onJoinOK again unless isResetData or mIsSolo asks for it.
     */
    private boolean isFirstInitChatServer = true;
    /**
     * ut of the newest status reply handled. A failed poll re-sends its old markers only if this
     * still equals that poll's ut.
     */
    private String mLastTime = "";

    /**
     * like_count from the previous poll's info update. It is the baseline for the delta passed to
     * onLike.
     */
    private int mLikeCount;

    /**
     * Overwritten by every init and poll reply, so it may be null when the server omits the list.
     */
    private List<ShutUpListEntity> shutUpList;
    /**
     * Reset to 0 on each init and incremented once for each successful poll reply, including null
     * replies.
     */
    public int recordingNum = 0;



    public ChatHelper(Context context, VideoEntity2 video, ChatCallback chatCallback) {
        mContext = context;
        mCurrentVideo = video;
        // The no-argument Handler constructor binds to the calling thread's Looper. Construct
        // ChatHelper on a thread that has one, and every delayed poll and retry runs on that
        // thread.
        mHandler = new MyHandler(this);
        mChatCallback = chatCallback;
    }

    /**
     * With isSolo true, the first successful init also replays the reply's new comments through
     * onNewComment and forces onJoinOK. The flag is then cleared.
     */
    public ChatHelper(Context context, VideoEntity2 video, ChatCallback chatCallback, boolean isSolo) {
        mContext = context;
        mCurrentVideo = video;
        mHandler = new MyHandler(this);
        mChatCallback = chatCallback;
        mIsSolo = isSolo;
    }

    /**
     * Starts or restarts the polling chain against the current host and port. isResetData true
     * forces onJoinOK even when this is not the first init; the leave callback of a room switch
     * passes true.
     */
    public void chatServerInit(final boolean isResetData) {
        recordingNum = 0;
        try {
            // Drops any poll still queued from an earlier chain, so a re-init never leaves two
            // chains running.
            mHandler.removeMessages(MSG_REFRESH_CHAT_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIsChatPaused = false;
        mChatConfig = new ChatConfigEntity();
        ApiHelper.getInstance(mContext).chatStatusInit(mCurrentVideo.getHcsIp(), mCurrentVideo.getHcsPort(),
                mCurrentVideo.getVid(), new MyRequestCallBack<ChatStatusEntity>() {
                    @Override
                    public void onSuccess(ChatStatusEntity response) {
                        if (response == null) {
                            return;
                        }
                        // Must come before getJoinOk below, which builds avatar URLs from the logo
                        // prefix and suffix held in mChatConfig.
                        chatUpdateConfig(response);
                        //接收服务器的返回时间，用户判断该返回值是否已经处理了。
                        mLastTime = response.getUt();
                        // Solo mode only: on the first join, comments already in the room are
                        // shown before the join event.
                        if (isFirstInitChatServer && mIsSolo) {
                            for (NewComment newComment : response.getNewComments()) {
                                mChatCallback.onNewComment(newComment);
                            }
                        }
                        // After the join is delivered both flags are cleared. A later
                        // chatServerInit(false) from the retry path therefore updates state
                        // silently.
                        if (isFirstInitChatServer || isResetData || mIsSolo) {
                            mChatCallback.onJoinOK(response.getJoinOk(mChatConfig.getLg_prex(), mChatConfig.getLg_sufx()));
                            //弹框提示权限的变化
                            if (response.getUi() != null) {
                                mChatCallback.onRoomManagerPermission(response.getUi(), false);
                            }
                            isFirstInitChatServer = false;
                            mIsSolo = false;
                        }
                        // Starts the chain with this reply as the marker source. With tivl 3 the
                        // first poll runs 3000 ms later. If chatServerDestroy ran while the
                        // request was pending, no chain starts.
                        if (!mIsChatPaused) {
                            Message msg = mHandler.obtainMessage(MSG_REFRESH_CHAT_STATUS, response);
                            mHandler.sendMessageDelayed(msg, mChatConfig.getTivl() * 1000);
                        }
                        // A working server restores the full retry budget of
                        // MAX_FAILED_COUNT_TO_RETRY schedule attempts.
                        mChatFailedCount = 0;
                        shutUpList = response.getSul();
                        if (response.getMl() != null) {
                            if (response.getMl().size() > 0) {
                                mChatCallback.onMessage(response.getMl());
                            }
                        }

                    }

                    // Both error paths wait RETRY_CHAT_SERVER_INTERVAL and then go to
                    // tryConnectNewChatServer, which asks for a different server.
                    @Override
                    public void onError(String errcode) {
                        super.onError(errcode);
                        mHandler.sendEmptyMessageDelayed(MSG_RETRY_CHAT_SERVER, RETRY_CHAT_SERVER_INTERVAL);
                    }

                    @Override
                    public void onFailure(String responseStr) {
                        mHandler.sendEmptyMessageDelayed(MSG_RETRY_CHAT_SERVER, RETRY_CHAT_SERVER_INTERVAL);
                    }
                });
    }

    public void setCurrentVideo(VideoEntity2 currentVideo) {
        this.mCurrentVideo = currentVideo;
    }

    /**
     * Runs from MSG_RETRY_CHAT_SERVER. It asks the scheduler for a new chat server and, on
     * success, points mCurrentVideo at it and re-initialises.
     */
    private void tryConnectNewChatServer() {
        // Any other queued retry merges into this run, so bursts of failures lead to one attempt.
        mHandler.removeMessages(MSG_RETRY_CHAT_SERVER);
        // While offline, the check repeats every five seconds and reports each time, and these
        // checks do not count toward the attempt limit.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            mHandler.sendEmptyMessageDelayed(MSG_RETRY_CHAT_SERVER, RETRY_CHAT_SERVER_INTERVAL);
            mChatCallback.onConnectError("Network is unavailable!");
            return;
        }
        // 请求调度新的聊天服务器，最多尝试 MAX_FAILED_COUNT_TO_RETRY 次
        if (mChatFailedCount < MAX_FAILED_COUNT_TO_RETRY && !mIsGettingNewServer) {
            // Incremented before the request. The sixth call after five failed attempts (count 5)
            // takes the else branch instead of requesting again.
            mChatFailedCount++;
            mIsGettingNewServer = true;
            ApiHelper.getInstance(mContext).chatScheduleServer(mCurrentVideo.getVid(), new MyRequestCallBack<ServerInfoEntity>() {
                @Override
                public void onSuccess(ServerInfoEntity response) {
                    // The new address is applied only while the chat is active, so a reply that
                    // arrives after chatServerDestroy changes nothing.
                    mIsGettingNewServer = false;
                    if (response != null && !mIsChatPaused) {
                        mCurrentVideo.setHcsIp(response.getIp());
                        mCurrentVideo.setHcsPort(response.getPort());
                        chatServerInit(false);
                    }
                }

                @Override
                public void onError(String errcode) {
                    super.onError(errcode);
                    // On this path the error is reported to the callback and no retry is queued.
                    mIsGettingNewServer = false;
                    mChatCallback.onConnectError(errcode);
                }

                @Override
                public void onFailure(String responseStr) {
                    // Queues another attempt, which counts against the same limit because
                    // mChatFailedCount was already incremented.
                    mIsGettingNewServer = false;
                    mHandler.sendEmptyMessageDelayed(MSG_RETRY_CHAT_SERVER, RETRY_CHAT_SERVER_INTERVAL);
                }
            });
        } else if (mChatFailedCount == MAX_FAILED_COUNT_TO_RETRY) {
            mChatCallback.onConnectError("Try connect too much times!");
        }
    }

    /**
     * Runs one poll. It sends the local like count and the previous reply's ut, aid, cid, gid and
     * hid, then sends each non-empty section of the reply to its callback.
     */
    private void chatUpdateStatus(final VideoEntity2 video, final ChatStatusEntity chatStatusEntity) {
        // Read once per poll. It is sent to the server and also used below to split server likes
        // from the user's own likes.
        int likeCount = mChatCallback.getLikeCount();
        if (chatStatusEntity == null) {
            return;
        }
        ApiHelper.getInstance(mContext).chatStatus(video.getHcsIp(), video.getHcsPort(),
                mCurrentVideo.getVid(), likeCount, chatStatusEntity.getUt(), chatStatusEntity.getAid(), chatStatusEntity.getCid(), chatStatusEntity.getGid(), chatStatusEntity.getHid(),
                new MyRequestCallBack<ChatStatusEntity>() {
                    @Override
                    public void onSuccess(ChatStatusEntity response) {
                        recordingNum++;
                        // A null reply restarts from a full chatServerInit instead of polling
                        // again with stale markers.
                        if (response == null) {
                            if (!mIsChatPaused) {
                                chatServerInit(false);
                            }
                        } else {
                            // Queued before any callback runs, so an exception thrown by a
                            // callback below still leaves the next poll scheduled.
                            if (!mIsChatPaused) {
                                Message msg = mHandler.obtainMessage(MSG_REFRESH_CHAT_STATUS, response);
                                mHandler.sendMessageDelayed(msg, mChatConfig.getTivl() * 1000);
                            }
                            mLastTime = response.getUt();
                            // Runs before the conversions below, several of which build URLs from
                            // the logo prefix and suffix.
                            chatUpdateConfig(response);
                            // A non-empty wl list makes the reply's join data current again, so
                            // onJoinOK fires during polling as well as at init.
                            if (response.getWl() != null && response.getWl().size() > 0) {
                                mChatCallback.onJoinOK(response.getJoinOk(mChatConfig.getLg_prex(), mChatConfig.getLg_sufx()));
                            }
                            if (!TextUtils.isEmpty(response.getTl())) {
                                mChatCallback.onTitleUpdate(response.getTl());
                            }
                            if (response.getTi() != null) {
                                mChatCallback.onTopicUpdate(response.getTopicUpdate().getTitle());
                            }
                            if (response.getVi() != null) {
                                InfoUpdate infoUpdate = response.getInfoUpdate();
                                // The comment count shown to the UI is taken from the reply's cid.
                                infoUpdate.setComment_count((int) response.getCid());
                                // Counts only likes from others. With a server like_count of 120,
                                // a local count of 5 and a previous value of 100, 120-5=115 is
                                // above 100, so onLike(15) fires. A drop or no change fires
                                // nothing.
                                if (infoUpdate.getLike_count() - likeCount > mLikeCount) {
                                    mChatCallback.onLike(infoUpdate.getLike_count() - likeCount - mLikeCount);
                                }
                                mChatCallback.onInfoUpdate(infoUpdate);
                                mLikeCount = infoUpdate.getLike_count();
                            }
                            // Joins are converted with type 2. If the current user's number
                            // appears among them, the user's ils flag is saved as the live-stealth
                            // preference.
                            if (response.getJl() != null && response.getJl().size() > 0) {
                                mChatCallback.onUserJoinList(response.getWatchingUser(mChatConfig.getLg_prex(),
                                        mChatConfig.getLg_sufx(), 2));
                                for (int i = 0; i < response.getJl().size(); i++) {
                                    if (Preferences.getInstance(mContext).getUserNumber().equals(response.getJl().get(i).getNm())) {
                                        Preferences.getInstance(mContext).putLiveStealth(response.getJl().get(i).isIls());
                                    }
                                }
                            }
                            // Leaves use the same conversion with type 3.
                            if (response.getLl() != null && response.getLl().size() > 0) {
                                mChatCallback.onUserLeaveList(response.getWatchingUser(mChatConfig.getLg_prex(),
                                        mChatConfig.getLg_sufx(), 3));
                            }
                            if (response.getCl() != null && response.getCl().size() > 0) {
                                for (NewComment newComment : response.getNewComments()) {
                                    mChatCallback.onNewComment(newComment);
                                }
                            }
                            //这是接收到粉丝团频道消息
                            //不为空且长度大于0
                            if (response.fgcl != null && !response.fgcl.isEmpty()) {
                                Log.e("粉丝团频道", "收到粉丝团频道消息: 条数 -> " + response.fgcl.size());
                                // Fan-group channel comments go to their own callback and never
                                // through onNewComment.
                                for (NewComment newFansGroupComment : response.getFansGroupChannelNewComments()) {
                                    //这里是中转
                                    mChatCallback.receiveFansGroupComment(newFansGroupComment);
                                }
                            }
                            if (response.getMl() != null) {
                                if (response.getMl().size() > 0) {
                                    mChatCallback.onMessage(response.getMl());
                                }
                            }
                            if (response.getGd() != null) {
                                if (response.getGd().size() > 0) {
                                    mChatCallback.onNewGift(response.getGd());
                                }
                            }
                            if (response.getSi() != null) {
                                // Forwards si's lv, st and vs in that order as the reason, status
                                // and vs arguments.
                                mChatCallback.onStatusUpdate(response.getSi().getLv(), response.getSi().getSt(), response.getSi().vs);
                            }
                            if (response.getHb() != null) {
                                if (response.getHb().size() > 0) {
                                    // Red packets are keyed in a map built with the current logo
                                    // prefix and suffix.
                                    Map<String, RedPackInfoEntity> redPackInfoEntityMap = response.getRedPackInfos(mChatConfig.getLg_prex(),
                                            mChatConfig.getLg_sufx());
                                    mChatCallback.onNewRedPack(redPackInfoEntityMap);
                                }
                            }
                            //弹框提示权限的变化
                            if (response.getUi() != null) {
                                // Polls pass true so that a permission change during the session
                                // shows a dialog. The initial join passes false.
                                mChatCallback.onRoomManagerPermission(response.getUi(), true);
                            }
                            shutUpList = response.getSul();

                        }
                    }

                    // Retries the same markers only when no newer reply has changed mLastTime and
                    // the chat is not paused. Otherwise the newer reply's handler has already
                    // queued the next poll, and queuing here would start a second chain.
                    @Override
                    public void onError(String errcode) {
                        super.onError(errcode);
                        if (mIsChatPaused || !mLastTime.equals(chatStatusEntity.getUt())) {
                            return;
                        }
                        Message msg = mHandler.obtainMessage(MSG_REFRESH_CHAT_STATUS, chatStatusEntity);
                        mHandler.sendMessageDelayed(msg, mChatConfig.getTivl() * 1000);
                    }

                    // Transport failures leave the polling chain and take the new-server retry
                    // path.
                    @Override
                    public void onFailure(String responseStr) {
                        mHandler.sendEmptyMessageDelayed(MSG_RETRY_CHAT_SERVER, RETRY_CHAT_SERVER_INTERVAL);
                    }
                });
    }

    /**
     * Barrage comments go through chatSendBarrageComment, which sends no host or port. Ordinary
     * comments go to the current chat server with the chosen channel, and their reply is ignored.
     */
    public void chatSendComment(final NewComment newComment, boolean isBarrage, int whichCommentChannel) {
        if (isBarrage) {
            chatSendBarrageComment(newComment);
        } else {
            ApiHelper.getInstance(mContext).chatComment(mCurrentVideo.getHcsIp(),
                    mCurrentVideo.getHcsPort(), newComment.getVid(), newComment.getName(), newComment.getContent(),
                    newComment.getId(), newComment.getReply_name(), newComment.getReply_nickname(), whichCommentChannel,
                    new RetInfoCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }


    /**
     * Merges server settings into mChatConfig. tivl is kept only in 1 to 29, so a value of 0 or 45
     * leaves the previous interval. A non-empty city also becomes the video's location. An empty
     * prefix or suffix leaves the old one.
     */
    private void chatUpdateConfig(ChatStatusEntity chatStatusEntity) {
        if(chatStatusEntity == null){
            Logger.e("chatUpdateConfig_log","chatStatusEntity==null");
            return;
        }
        Logger.e("chatUpdateConfig_log","getLg_prex=="+chatStatusEntity.getLg_prex()
                +"   getLg_sufx="+chatStatusEntity.getLg_sufx());
        if (chatStatusEntity.getTivl() > 0 && chatStatusEntity.getTivl() < 30) {
            mChatConfig.setTivl(chatStatusEntity.getTivl());
        }
        if (!TextUtils.isEmpty(chatStatusEntity.getCity())) {
            mChatConfig.setCity(chatStatusEntity.getCity());
            mCurrentVideo.setLocation(chatStatusEntity.getCity());
        }
        if (!TextUtils.isEmpty(chatStatusEntity.getLg_prex())) {
            mChatConfig.setLg_prex(chatStatusEntity.getLg_prex());
        }
        if (!TextUtils.isEmpty(chatStatusEntity.getLg_sufx())) {
            mChatConfig.setLg_sufx(chatStatusEntity.getLg_sufx());
        }
    }




    /**
     * action true mutes name and false unmutes it. On success it shows a toast, updates the local
     * shut-up record for this vid through Utils and notifies shutUpCallback, which must not be
     * null. A failure only shows a toast.
     */
    public void chatLiveOwnerShutUp(final String name, final boolean action, final ShutUpCallback shutUpCallback) {
        ApiHelper.getInstance(mContext).chatLiveOwnerShutUp(mCurrentVideo.getHcsIp(), mCurrentVideo.getHcsPort(),
                mCurrentVideo.getVid(), name, action ? 1 : 0, new MyRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.d(TAG, "chatLiveOwnerShutUp" + response);
                        if (action) {
                            SingleToast.show(mContext, R.string.msg_live_comment_shut_up_success);
                            Utils.addLivingShutUp(name, mCurrentVideo.getVid());
                            shutUpCallback.shutUp(true);
                        } else {
                            SingleToast.show(mContext, R.string.msg_live_comment_cancel_shut_up_success);
                            shutUpCallback.shutUp(false);
                            Utils.removeLivingShutUp(name, mCurrentVideo.getVid());
                        }
                    }

                    @Override
                    public void onError(String errcode) {
                        super.onError(errcode);
                        SingleToast.show(mContext, R.string.msg_live_comment_shut_up_fail);
                    }

                    @Override
                    public void onFailure(String responseStr) {
                        SingleToast.show(mContext, R.string.msg_live_comment_shut_up_fail);
                    }
                });

    }

    /**
     * A reply with E_SHUTUP shows the muted message. A transport failure shows the coin-shortage
     * dialog, but only when mContext is an Activity, and passes it through a WeakReference.
     */
    private void chatSendBarrageComment(NewComment newComment) {
        ApiHelper.getInstance(mContext).chatBarrageComment(newComment.getVid(), newComment.getContent(), new MyRequestCallBack<String>() {

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String errcode) {
                super.onError(errcode);
                if (errcode.equals("E_SHUTUP")) {
                    SingleToast.show(mContext, R.string.msg_live_comment_shut_up);
                }
            }

            @Override
            public void onFailure(String responseStr) {
                if (mContext instanceof Activity) {
                    DialogUtil.showYiCoinShortageDialog1(new WeakReference<>((Activity) mContext));
                }
            }
        });
    }

    /**
     * Fetches earlier comments starting at offset. A null reply or a null or empty list produces
     * no callback. Each compact entry is copied into a NewComment, and its avatar URL is the
     * config prefix, then lg, then the suffix.
     */
    public void chatGetComments(long offset) {
        ApiHelper.getInstance(mContext).chatGetComments(mCurrentVideo.getHcsIp(),
                mCurrentVideo.getHcsPort(), mCurrentVideo.getVid(), offset, new MyRequestCallBack<ChatCommentEntityArray>() {
                    @Override
                    public void onSuccess(ChatCommentEntityArray response) {
                        if (response != null) {
                            if (response.getCl() != null) {
                                if (response.getCl().size() == 0) {
                                    return;
                                }
                            } else {
                                return;
                            }
                            List<NewComment> newCommentList = new ArrayList<>();
                            for (ChatCommentEntity chatComment : response.getCl()) {
                                NewComment newComment = new NewComment();
                                newComment.setId(chatComment.getId());
                                newComment.setContent(chatComment.getCt());
                                newComment.setName(chatComment.getNm());
                                newComment.setNickname(chatComment.getNk());
                                newComment.setReply_name(chatComment.getRnm());
                                newComment.setReply_nickname(chatComment.getRnk());
                                newComment.setLogourl(mChatConfig.getLg_prex() + chatComment.getLg() + mChatConfig.getLg_sufx());
                                newComment.setAnchor_level(chatComment.getAlvl());
                                newComment.setLevel(chatComment.getLvl());
                                newComment.setVip_level(chatComment.getVlvl());
                                newComment.setNoble_level(chatComment.getNl());
                                newComment.setGt(chatComment.getGt());
                                newComment.setFgt(chatComment.getFgt());
                                newCommentList.add(newComment);
                            }
                            mChatCallback.onGetComments(newCommentList);
                        }
                    }

                    @Override
                    public void onFailure(String responseStr) {

                    }
                });
    }


    /**
     * Adds or removes a room manager. Success is detected in onFinish through mError, which
     * onStart clears and onLotusError sets. When that check passes, it shows a toast, updates the
     * local manager list and informs AnchorMangerUtil with the current user as actor and userName
     * as target.
     */
    public void chatLiveSetManager(final String userName, final boolean setManager) {
        String action = setManager ? "add" : "del";
        ApiHelper.setUserManager(mContext, userName, action, new LotusCallback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                mError = false;
            }

            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
                mError = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mError) {
                    return;
                }
                if (setManager) {
                    SingleToast.show(mContext, mContext.getString(R.string.set_manager_success));
                    Utils.addLiveManager(userName, mContext);
                } else {
                    SingleToast.show(mContext, mContext.getString(R.string.cancel_manager_success));
                    Utils.removeLiveManager(userName, mContext);
                }
                String uId = Preferences.getInstance(mContext).getUserNumber();
                String targetUid = userName;
                AnchorMangerUtil.setManagerForAnchor(mContext, uId, targetUid, setManager);
            }

            @Override
            protected boolean enableErrorToast() {
                // Lets the base callback show its own toast for errors, so onLotusError adds none.
                return true;
            }
        });
    }


    public void switchChatServer(VideoEntity2 newRoom) {
        // Set before destroy so the chatLeave callback, whatever its outcome, re-inits with
        // isResetData true and delivers the join for the new room. The new room is set after
        // destroy has sent the leave for the old one.
        isSwitchChatServer = true;
        chatServerDestroy();
        mCurrentVideo = newRoom;

    }

    /**
     * Read and cleared by whichever chatLeave callback fires first, so one switch leads to exactly
     * one chatServerInit(true).
     */
    private boolean isSwitchChatServer;

    /**
     * Stops polling and leaves the current room. Requests already in flight still return, and
     * their success handlers check mIsChatPaused before they queue anything.
     */
    public void chatServerDestroy() {
        Log.e("ssss", "chatServerDestroy========");
        mIsChatPaused = true;
        // The null token removes every queued message and callback, including pending retries.
        mHandler.removeCallbacksAndMessages(null);
        ApiHelper.getInstance(mContext).chatLeave(mCurrentVideo.getHcsIp(), mCurrentVideo.getHcsPort(),
                mCurrentVideo.getVid(), new MyRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (isSwitchChatServer) {
                            isSwitchChatServer = false;
                            Logger.d(TAG, "start switch chat server");
                            chatServerInit(true);
                        }
                    }

                    @Override
                    public void onError(String errcode) {
                        super.onError(errcode);
                        if (isSwitchChatServer) {
                            isSwitchChatServer = false;
                            Logger.d(TAG, "start switch chat server");
                            chatServerInit(true);
                        }
                    }

                    @Override
                    public void onFailure(String responseStr) {
                        if (isSwitchChatServer) {
                            isSwitchChatServer = false;
                            Logger.d(TAG, "start switch chat server");
                            chatServerInit(true);
                        }
                    }
                });
    }


    /**
     * Returns the suffix from the latest init or poll. Before the first reply it is whatever the
     * new ChatConfigEntity holds.
     */
    public String getLogoSufx() {
        return mChatConfig.getLg_sufx();
    }

    public String getLogoPrex() {
        return mChatConfig.getLg_prex();
    }

    /**
     * Clears the queue without setting mIsChatPaused or sending a leave, so a poll reply already
     * in flight can queue the next poll again.
     */
    public void shutDownFloatingWindowGetChatStatus() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds only until the next init or poll reply replaces it.
     */
    public void setShutUpList(List<ShutUpListEntity> shutUpList) {
        this.shutUpList = shutUpList;
    }

    /**
     * Returns a new list of muted user names each call, or an empty list when none is stored.
     */
    public List<String> getShutUpList() {
        List<String> list = new ArrayList<>();
        if (shutUpList == null || shutUpList.size() == 0) {
            return list;
        }
        for (int i = 0; i < shutUpList.size(); i++) {
            list.add(shutUpList.get(i).getNm());
        }
        return list;
    }


    /**
     * Keeps ChatHelper through a SoftReference, so queued messages do not hold it strongly. If the
     * helper has been collected, its messages are dropped.
     */
    protected static class MyHandler extends Handler {
        private SoftReference<ChatHelper> softReference;


        public MyHandler(ChatHelper helper) {
            softReference = new SoftReference<ChatHelper>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ChatHelper helper = softReference.get();
            if (helper == null) {
                return;
            }
            switch (msg.what) {

                // Uses helper.mCurrentVideo at delivery time, so a host and port set by the
                // scheduler apply to the next poll, while the markers come from the message.
                case MSG_REFRESH_CHAT_STATUS:
                    ChatStatusEntity chatStatus = (ChatStatusEntity) msg.obj;
                    helper.chatUpdateStatus(helper.mCurrentVideo, chatStatus);
                    break;
                case MSG_RETRY_CHAT_SERVER:
                    helper.tryConnectNewChatServer();
                    break;
            }
        }
    }

    /**
     * Assigned in both constructors, before any method can queue a message.
     */
    private MyHandler mHandler;

    /**
     * No-op ChatCallback for callers that override only the events they need. Its getLikeCount
     * returns 0, so every server like counts as someone else's in the onLike delta.
     */
    public static class ChatAdapter implements ChatCallback {
        @Override
        public void onInfoUpdate(InfoUpdate infoUpdate) {

        }

        @Override
        public void onTopicUpdate(String title) {

        }

        @Override
        public int getLikeCount() {
            return 0;
        }

        @Override
        public void onNewComment(NewComment comment) {

        }

        @Override
        public void receiveFansGroupComment(NewComment newFansGroupComment) {

        }

        @Override
        public void onGetComments(List<NewComment> newCommentList) {

        }

        @Override
        public void onUserLeave(WatchingUserEntity userEntity) {

        }

        @Override
        public void onUserJoin(WatchingUserEntity userEntity) {

        }

        @Override
        public void onUserJoinList(List<WatchingUserEntity> watchingList) {

        }

        @Override
        public void onUserLeaveList(List<WatchingUserEntity> watchingList) {

        }

        @Override
        public void onTitleUpdate(String title) {

        }

        @Override
        public void onStatusUpdate(int reason, int status, int vs) {

        }

        @Override
        public void onJoinOK(JoinOk joinOk) {

        }

        @Override
        public void onNewGift(List<ChatGiftEntity> messages) {

        }

        @Override
        public void onConnectError(String errcode) {

        }

        @Override
        public void onLike(int likeCount) {

        }

        @Override
        public void onMessage(List<ChatMessageEntity> messageEntity) {

        }


        @Override
        public void onKicked(KickUserMessage message) {

        }

        @Override
        public void onNewRedPack(Map<String, RedPackInfoEntity> redPackEntityMap) {

        }

        @Override
        public void onRoomManagerPermission(ChatStatusEntity.PermissionInfoUpdate permissionInfoUpdate, boolean isShowDialog) {

        }

    }

    /**
     * Receives the room events taken from status replies and comment fetches, each one a single
     * section of a reply.
     */
    public interface ChatCallback {
        void onJoinOK(JoinOk joinOk);

        void onUserJoin(WatchingUserEntity userEntity);

        void onUserJoinList(List<WatchingUserEntity> watchingList);

        void onUserLeave(WatchingUserEntity userEntity);

        void onUserLeaveList(List<WatchingUserEntity> watchingList);

        void onGetComments(List<NewComment> newCommentList);

        void onNewComment(NewComment comment);

        void receiveFansGroupComment(NewComment newFansGroupComment);

        void onTopicUpdate(String title);

        void onTitleUpdate(String title);

        /**
         * Called with si's lv, st and vs, in that order.
         */
        void onStatusUpdate(int reason, int status, int vs);


        void onConnectError(String errcode);

        void onInfoUpdate(InfoUpdate info);

        /**
         * Called once per poll, before the request. Its value is sent to the server and subtracted
         * from like_count when computing onLike.
         */
        int getLikeCount();

        /**
         * Receives the increase in likes from others since the previous poll, not a total.
         */
        void onLike(int likeCount);

        void onKicked(KickUserMessage message);

        void onMessage(List<ChatMessageEntity> messageEntity);

        void onNewGift(List<ChatGiftEntity> giftEntities);

        void onNewRedPack(Map<String, RedPackInfoEntity> redPackEntityMap);

        /**
         * isShowDialog is false for the permission info that arrives with the initial join and
         * true for changes seen while polling.
         */
        void onRoomManagerPermission(ChatStatusEntity.PermissionInfoUpdate permissionInfoUpdate, boolean isShowDialog);
    }
}
