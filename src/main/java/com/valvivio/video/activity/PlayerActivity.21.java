package com.valvivio.video.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.FansTaskDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.chat.KickUserMessage;
import com.valvivio.video.bean.chat.ShutupMsgEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.KickUserResultDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.ShowGiftBean;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.FrameSurfaceView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.AnchorMangerUtil;
import com.valvivio.video.utils.CountDownUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.JoinAnimationView;
import com.valvivio.video.view.MyRecyclerView;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
        ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback,
        LinkMicManager.IMicUIController {

    protected CommentRcvAdapter mCommentAdapter;
    protected List<NewComment> mCommentList;
    protected Preferences mPref;

    //直播间观众列表adapter
    protected WatchingUserAdapter mWatchingAdapter;
    protected MyRecyclerView mWatchingUserRecyclerView;
    protected List<WatchingUserEntity> mWatchingUsers;
    protected RecyclerView mCommentListView;

    protected LiveRoomConfig mLiveRoomConfig;
    public VideoEntity2 mCurrentVideo;

    protected int mWatchCount;
    protected int mWatchingCount;
    protected int mLikeCount;

    private boolean isLocalRoomManager;

    public int agt;

    protected int inFansGroupLabel;//粉丝团标示的类型

    private NewComment mBarrageNewComment;

    protected MyHandler mHandler;
    private SeatInfoEntity seatInfoEntity;

    private Handler mPostHandler;
    private KickUserResultDialog mKickUserResultDialog;

    List<ChatMessageEntity.BarrageEntity> barrageList = new ArrayList<>();
    NewComment comment = new NewComment();

    private CountDownUtil downUtil;
    private FansTaskDialog fansTaskDialog;
    private boolean isStartTask;
    private JoinAnimationView mVipJoinAnimationView;
    public boolean mIsRecording;
    private List<NewComment> mNewJoins;
    private FrameSurfaceView frame_surface_view;

    //粉丝团
    private RecyclerView fansGroupPoolRV;
    protected List<NewComment> fansGroupComments = new ArrayList<>();//粉丝团频道列表
    protected CommentRcvAdapter fansGroupCommentAdapter;//粉丝团频道列表适配器
    private View fansGroupMsgRemind;
    private boolean fansGroupChannelSwitch;//频道消息开关
    private AppCompatCheckedTextView commentFansGroupChannel;//开启粉丝团频道消息开关按钮
    private String authorFansName;//当前主播粉丝团
    private int authorFansLevle;//当前主播粉丝团等级


    //粉丝任务倒计时，进度显示在任务弹窗中
    private void FansTaskStart(long expiredTime) {
        // Any running countdown is stopped before a new one starts, so only one timer drives the
        // dialog. The same CountDownUtil instance is then reused.
        if (null != downUtil) {
            downUtil.onDestroy();
        }
        isStartTask = true;
        if (null == downUtil) {
            downUtil = new CountDownUtil();
        }
        downUtil.startCountDown(expiredTime, new CountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int day, int hour, int minute, int second) {
                if (fansTaskDialog != null) {
                    // Only minutes and seconds are shown, each padded to two digits. Five minutes
                    // and seven seconds shows as "05:07" after the task label, and days and hours
                    // are dropped.
                    fansTaskDialog.taskProcess(getString(R.string.fans_task) + String.format("%02d", minute) + ":" + String.format("%02d", second));
                }
            }

            @Override
            public void onFinish() {
                isStartTask = false;
                // Dropping the reference makes the next openFansDialog build a fresh dialog.
                fansTaskDialog = null;
            }
        });
    }

    private void openFansDialog() {

        // The dialog is built once and reused until the countdown finishes and clears it.
        if (fansTaskDialog == null) {
            fansTaskDialog = new FansTaskDialog(this, new FansTaskDialog.taskCallback() {
                @Override
                public void onReward() {
                    openGiftTool();
                }

                @Override
                public void onOpenTask() {
                }
            });
        }

        fansTaskDialog.showTask(false, true);
    }

    /**
     * Each barrage entry becomes its own comment and is passed to onNewComment in list order.
     * mBarrageNewComment is left holding the last one.
     */
    private void barrageMessageToNewComment(List<ChatMessageEntity.BarrageEntity> barrageList) {
        for (int i = 0; i < barrageList.size(); i++) {
            mBarrageNewComment = new NewComment();
            mBarrageNewComment.setContent(barrageList.get(i).getContent());
            mBarrageNewComment.setName(barrageList.get(i).getName());
            mBarrageNewComment.setNickname(barrageList.get(i).getNickname());
            mBarrageNewComment.setLevel(barrageList.get(i).getLevel());
            mBarrageNewComment.setVip_level(barrageList.get(i).getVip_level());
            mBarrageNewComment.setAnchor_level(barrageList.get(i).getAnchor_level());
            mBarrageNewComment.setLogourl(barrageList.get(i).getLogo());
            mBarrageNewComment.setGt(barrageList.get(i).getGuardian_type());
            mBarrageNewComment.setNoble_level(barrageList.get(i).getNoble_level());

            mBarrageNewComment.setLiveStealth(barrageList.get(i).isLive_stealth());//是否神秘人  true - 隐身

            // Stealth senders keep their other fields but show the mystery-man nickname.
            if (barrageList.get(i).isLive_stealth()) {
                mBarrageNewComment.setNickname(getResources().getString(R.string.mystery_man));
            }

            String content = barrageList.get(i).getContent();
            // Reply barrages have the form "@name:text". "@Tom:hi" gives a reply nickname of "Tom"
            // and content "hi". The first character is always dropped from the part before the
            // first colon. Both '@' and ':' only need to appear somewhere in the content.
            if (content != null && content.indexOf("@") != -1 && content.indexOf(":") != -1) {
                String[] temp = content.split(":");
                String nickName = temp[0].substring(1);
                mBarrageNewComment.setReply_nickname(nickName);
                mBarrageNewComment.setContent(temp[1]);
            }
            onNewComment(mBarrageNewComment);
        }
    }

    @Override
    public void onUserLeaveList(List<WatchingUserEntity> users) {
        Logger.e("进入房间", "用户离开房间....");
        Logger.i("PlayerActivity", "socket onUserLeaveList(), " + users);
        // A null list is ignored, while an empty list still runs the count update.
        if (null == users) {
            return;
        }

        // Users are matched by name, and the local entries are collected, not the incoming ones,
        // so removeAll drops the objects these lists actually hold.
        List<WatchingUserEntity> taoMingEntitys = new ArrayList<>();

        if (mWatchingUsers != null && users != null) {
            int size = mWatchingUsers.size();
            for (int i = 0; i < size; i++) {
                for (WatchingUserEntity taoMingEntity : users) {
                    if (taoMingEntity.getName().equals(mWatchingUsers.get(i).getName())) {
                        taoMingEntitys.add(mWatchingUsers.get(i));
                    }
                }
            }
        }

        if (mWatchingUsers != null) {
            mWatchingUsers.removeAll(taoMingEntitys);
        }
        // The adapter keeps its own list, separate from mWatchingUsers, which is only a copy of
        // it, so both lists must be pruned.
        if (mWatchingAdapter != null && mWatchingAdapter.getList() != null) {
            mWatchingAdapter.getList().removeAll(taoMingEntitys);
        }

        if (mWatchingAdapter != null)
            mWatchingAdapter.removeSameWatcher();
        updateWatchLikeCounts(mWatchCount, mWatchingCount + users.size(), mLikeCount);

    }

    @Override
    public void onUserJoinList(List<WatchingUserEntity> users) {
        Logger.i("PlayerActivity", "socket onUserJoinList(), " + users.size());
        Logger.e("进入房间", "------------ onUserJoinList --------- 条数：" + users.size());
        // A single-user join whose name equals the signed-in user number is the viewer's own
        // entry. It sets the fan-group label and agt, and it is never added to the audience list.
        if (users.size() == 1 && mPref.getUserNumber().equals(users.get(0).getName())) {
            inFansGroupLabel = users.get(0).getFgt();
            agt = users.get(0).agt;
            Logger.e("MY Agt", "------------ onUserJoinList --------- 是自己, inFansGroupLabel = " + agt);

        } else {
            mWatchingAdapter.addAll(users);

            mWatchingAdapter.removeSameWatcher();

            // mWatchingUsers is rebuilt from the adapter list after duplicates are removed, so
            // both lists hold the same users in the same order.
            mWatchingUsers.clear();

            mWatchingUsers.addAll(mWatchingAdapter.getList());

            // Once more than nine avatars are listed, scroll to the newest one.
            if (mWatchingAdapter.getItemCount() > 9) {
                mWatchingUserRecyclerView.scrollToPosition(mWatchingAdapter.getItemCount() - 1);
            }
        }


        // Every user is checked again for the viewer's own name, so the label and agt are also set
        // when the viewer arrives inside a larger batch.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getName().equals(mPref.getUserNumber())) {
                inFansGroupLabel = users.get(i).getFgt();
                agt = users.get(i).agt;
                Logger.e("MY Agt", "------------ onUserJoinList ----迭代----- 是自己, inFansGroupLabel = " + agt);

            }
            // When a joining user holds the level-one seat, that seat's stealth, noble, guard and
            // VIP fields are refreshed from the join data.
            if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && users.get(i).getName().equals(seatInfoEntity.getLevel1().getName())) {
                seatInfoEntity.getLevel1().setLive_stealth(users.get(i).isLiveStealth());

                seatInfoEntity.getLevel1().setNoble_level(users.get(i).getNoble_level());
                seatInfoEntity.getLevel1().setGt(users.get(i).getGt());
                seatInfoEntity.getLevel1().setVip_level(users.get(i).getVip_level());

            }

        }

        updateWatchLikeCounts(mWatchCount, mWatchingCount - users.size(), mLikeCount);

        mNewJoins.clear();
        List<NewComment> newComments = new ArrayList<>();
        List<WatchingUserEntity> vipEntities = new ArrayList<>();
        for (WatchingUserEntity user : users) {
            NewComment newComment = new NewComment();
            newComment.setNickname(user.getNickname());
            newComment.setType(1);//1为进入房间
            newComment.setCountDown(2);
            newComment.setNoble_level(user.getNoble_level());
            newComment.setLiveStealth(user.isLiveStealth());
            newComment.setGt(user.getGt());
            newComment.setVip_level(user.getVip_level());
            newComment.setLevel(user.getLevel());
            newComment.setNoble_level(user.getNoble_level());

            newComment.setFgt(user.getFgt());
            newComment.agt = user.agt;

            newComments.add(newComment);
            mNewJoins.addAll(newComments);

            //VIP、座驾或守护用户进入时播放进场动画
            if (user.getVip_level() > 2 || user.getUiid() > 0 || user.getGt() > 1) {
                vipEntities.add(user);
            }

            // A user with a uiid above zero queues a car frame animation and flags the surface
            // view for it.
            if (user.getUiid() > 0) {
                FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(1, user.getUiid(),
                        FrameGiftManager.INSTANCE.getUSER_CAR()));
                frame_surface_view.setComeBigBrother(true);
            }
        }
        Logger.e("onUserJoinList-", vipEntities.size() + "显示动画");
        mVipJoinAnimationView.startVipJoinAnimation(vipEntities);

        // Message 23 is sent only if none is pending, so a burst of joins queues it once.
        if (!mHandler.hasMessages(23))
            mHandler.sendEmptyMessage(23);

    }

    @Override
    public void onKicked(KickUserMessage message) {
        Preferences preferences = Preferences.getInstance(mActivity);
        String userNumber = preferences.getUserNumber();
        boolean auth = false;
        // Only the anchor side, a manager of this anchor or a super manager sees the system text.
        if (mIsRecording ||
                AnchorMangerUtil.isManagerForAnchor(userNumber, mCurrentVideo.getName()) || Utils.isSuperManager(mActivity, userNumber)) {
            auth = true;
        }
        if (null != message) {
            if (!TextUtils.isEmpty(message.getSys_msg()) && auth) {
                NewComment newComment = new NewComment();
                newComment.setNickname("");
                newComment.setName("2");//简单修订，使用name作为判断类型  1、提示消息，2、踢人
                newComment.setContent(message.getSys_msg());
                mCommentList.add(newComment);
                mCommentAdapter.notifyChanged();
                mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
            }
            // Only the kicked user gets the dialog, and the null check keeps it to one dialog.
            if (YZBApplication.getUser_2().getName().equals(message.getName())) {
                if (mKickUserResultDialog == null && !isFinishing()) {
                    mKickUserResultDialog = new KickUserResultDialog(this, 2, message.getContent());
                    mKickUserResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // 清除延时操作
                            if (mPostHandler != null) {
                                // Pending exit callbacks are cleared so finish runs only once,
                                // from the dismiss.
                                mPostHandler.removeCallbacksAndMessages(null);
                            }
                            finish();
                        }
                    });
                    mKickUserResultDialog.show();
                    postKickExit();
                }

            }
        }
    }

    @Override
    public void onRoomManagerPermission(ChatStatusEntity.PermissionInfoUpdate entityX, boolean toast) {
        // Nothing happens on null input or while recording.
        if (entityX == null || mIsRecording) {
            return;
        }
        isLocalRoomManager = entityX.isMng();
        // The anchor name is used as a preference key that records whether the grant dialog was
        // shown. It is set to true on grant and false on revoke, so each dialog appears once per
        // change.
        boolean isTourist = Preferences.getInstance(this).getBoolean(mCurrentVideo.getName(), false);
        // A grant takes effect only in a live room. Every other case, including a manager flag
        // outside a live room, takes the revoke branch.
        if (entityX.isMng() && (mLiveRoomConfig.isLive() || mLiveRoomConfig.isLiveRoom())) {
            // The anchor's own account never changes its manager flag.
            if (Preferences.getInstance(this).getUserNumber().equals(mCurrentVideo.getName())) {
                return;
            }
            AnchorMangerUtil.setManagerForAnchor(this,
                    Preferences.getInstance(this).getUserNumber(), mCurrentVideo.getName(), true);
            if (!isTourist && toast) {
                Dialog manageralertDialog = DialogUtil.getOneButtonDialog(this, getString(R.string.set_owner_manager_success), false, true, null);
                SpannableString spanString = new SpannableString(getString(R.string.dialog_remind));
                StyleSpan ss = new StyleSpan(Typeface.BOLD);
                spanString.setSpan(ss, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                manageralertDialog.setTitle(spanString);
                Preferences.getInstance(this).putBoolean(mCurrentVideo.getName(), true);
                manageralertDialog.show();
            }
            if (!Utils.checkIsAnchorAuth(mCurrentVideo.getName()))
                Utils.addAuthAuth(mCurrentVideo.getName());
        } else {//从管理员变成非管理员，取消授权
            // Anchor auth is removed before the self check, so this also happens for the anchor's
            // own account.
            Utils.removeAuthAnchor(mCurrentVideo.getName());
            if (Preferences.getInstance(this).getUserNumber().equals(mCurrentVideo.getName())) {
                return;
            }
            AnchorMangerUtil.setManagerForAnchor(this,
                    Preferences.getInstance(this).getUserNumber(), mCurrentVideo.getName(), false);
            if (isTourist && toast) {
                Dialog manageralertDialog = DialogUtil.getOneButtonDialog(this, getString(R.string.anchor_has_cancel_manager), false, true, null);
                SpannableString spanString = new SpannableString(getString(R.string.dialog_remind));
                StyleSpan ss = new StyleSpan(Typeface.BOLD);
                spanString.setSpan(ss, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                manageralertDialog.setTitle(spanString);
                Preferences.getInstance(this).putBoolean(mCurrentVideo.getName(), false);
                manageralertDialog.show();
            }
        }

    }

    @Override
    public void receiveFansGroupComment(NewComment newComment) {
        Logger.e("粉丝团频道", "粉丝团频道消息开关: " + fansGroupChannelSwitch);
        Logger.e("粉丝团频道", "收到粉丝团频道消息: " + newComment.toString());
        // The anchor's fan-group name and level are stamped before routing, so both the channel
        // list and public chat carry them.
        newComment.setAnchorFansName(authorFansName);
        newComment.setAnchorFanLevel(authorFansLevle);

        if (fansGroupChannelSwitch) {//粉丝团开关开启，发送本地消息
            // The viewer's own messages are kept out of the channel list. The reminder appears
            // only while the channel view is unchecked.
            if (!TextUtils.equals(mPref.getUserNumber(), newComment.getName())) {
                if (!commentFansGroupChannel.isChecked()) {
                    fansGroupMsgRemind.setVisibility(View.VISIBLE);
                }
                fansGroupComments.add(newComment);
                fansGroupCommentAdapter.notifyItemInserted(fansGroupComments.size() - 1);
                fansGroupPoolRV.smoothScrollToPosition(fansGroupComments.size() - 1);
            }
        } else {//粉丝团开关关闭，发送公聊消息
            onNewComment(newComment, true);
        }
    }


    //禁言
    public void onShutupMsg(ShutupMsgEntity entity) {
        Preferences preferences = Preferences.getInstance(mActivity);
        String userNumber = preferences.getUserNumber();
        boolean auth = false;
        if (mIsRecording ||
                AnchorMangerUtil.isManagerForAnchor(userNumber, mCurrentVideo.getName()) || Utils.isSuperManager(mActivity, userNumber)) {
            auth = true;
        }
        if (null != entity) {
            // This mirrors onKicked: the notice is added only for viewers who pass the auth check.
            if (!TextUtils.isEmpty(entity.getCt()) && auth) {
                NewComment newComment = new NewComment();
                newComment.setNickname("");
                newComment.setName("1");//简单修订，使用name作为判断类型  1、提示消息
                newComment.setContent(entity.getCt());
                mCommentList.add(newComment);
                mCommentAdapter.notifyChanged();
                mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
            }
        }
    }

}
