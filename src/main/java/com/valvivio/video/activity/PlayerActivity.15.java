package com.valvivio.video.activity;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.UserInfoDialog;
import com.valvivio.video.inter.GetAttentionStatus;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.landscape.OrientationStatusView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {
    protected String mVideoId = "";

    private LiveRoomManager mLiveRoomManager;

    public VideoEntity2 mCurrentVideo;

    private List<OrientationStatusView> statusViews = new ArrayList<>();
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    protected MyUserPhoto mUserLogoIv;
    protected TextView mDurationTv;
    protected TextView mWatchCountInfoTv;
    protected TextView mNicknameTv;

    private View mLiveRoomBackground;
    protected GameView mGameView;
    public boolean mIsRecording;

    protected ChatHelper mChatHelper;
    protected BubbleView mBubbleView;
    protected boolean isPlayBackVideo = false;//回放直播状态
    protected boolean isUserVideo = false;
    protected boolean mIsAudioOnlyMode;
    protected Preferences mPref;
    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;

    public LiveCommentManager mLiveCommentManager;
    protected LiveRoomConfig mLiveRoomConfig;
    protected View anchorTaskLayout;

    private String authorNickName;
    private String RecordHeadPhonto;
    public ImageView mPlayerMoreBtn;
    private View mPlayerMoreLayout;
    private ImageView mPlayerBottomChatBtn;
    private View mPlayerMemeda;
    public boolean mIsPkStarted;
    private ImageView mPlayerMoreBtnLandscape;
    private View mPlayerMemedaLandscape;
    private View mPlayerLottery;

    private View mPlayerLotteryLandscape;
    private View mPlayEndView; //播放结束View
    private View mPlayEndViewLive;//直播结束view
    private View rootView;
    private String authorHeader;

    private NewComment mReplyCommentEntity;
    private UserInfoDialog mLandscapeScreenUserInfoDialog;
    protected int mShareType;
    private OrientationStatusView bottomProgressBtnStatusView;

    protected long mStartTime;
    private ViewGroup mLotteryLayout;

    public void updateVideoInfo(VideoEntity2 result) {
        String vid = mPref.getUserNumber();
        if (!TextUtils.isEmpty(result.getLogourl())) {
            this.authorHeader = result.getLogourl();
            UserUtil.loadUserPhoto(this, result.getLogourl(), mUserLogoIv);
            RecordHeadPhonto = result.getLogourl();

        }
        // The anchor task layout is shown only in live state.
        if (this.mLiveRoomConfig.isLive()) {
            anchorTaskLayout.setVisibility(View.VISIBLE);
        } else {
            anchorTaskLayout.setVisibility(View.GONE);
        }
        mUserLogoIv.setIsVip(result.isVip() ? 1 : 0);
        String userRemark = UserUtil.getUserRemark(this.getApplicationContext(), result.getName(), result.getNickname());
        mNicknameTv.setText(userRemark);
        this.mIsAudioOnlyMode = result.getMode() == 1;

        updateWatchLikeCounts(result.getWatchCount(), result.getWatchingCount(), result.getLikeCount());

        if (!TextUtils.isEmpty(result.getTopicTitle())) {
            setTopic(result.getTopicTitle(), true);
        }

        // Lottery needs three things: a live or robot video, no recording in progress, and the
        // preference switched on. All three lottery views are toggled together so portrait and
        // landscape stay in step.
        boolean lotteryEnable = (mLiveRoomConfig.isLive() || result.isRobotVideo())
                && !mIsRecording && mPref.isLotteryEnable();
        if (lotteryEnable) {
            mPlayerLottery.setVisibility(View.VISIBLE);
            mLotteryLayout.setVisibility(View.VISIBLE);
            mPlayerLotteryLandscape.setVisibility(View.VISIBLE);
        } else {
            mPlayerLottery.setVisibility(View.GONE);
            mLotteryLayout.setVisibility(View.GONE);
            mPlayerLotteryLandscape.setVisibility(View.GONE);
        }


        //其他画面回放状态
        if (!(mLiveRoomConfig.isLive()||result.isRobotVideo())) {
            if (mLiveRoomConfig.isLiveRoom()) {
                toggleProgressBar(true);
            }
            if (mPlayerMemeda != null) {
                mPlayerMemeda.setVisibility(View.GONE);
            }
            if (null != mPlayerMoreBtn) {
                mPlayerMoreBtn.setVisibility(View.GONE);
            }
            if (null != mPlayerMoreBtnLandscape) {
                mPlayerMoreBtnLandscape.setVisibility(View.GONE);
            }
            // A known start time marks a past broadcast, so this is treated as playback and
            // isPlayBackVideo is set.
            if (result.getLiveStartTime() != null) {
                mStartTime = DateTimeUtil.formatServerDate(result.getLiveStartTime());
                authorNickName = result.getNickname();
                // This is the same six-character truncation as in the live branch, applied to the
                // replay header.
                if (authorNickName != null && authorNickName.length() > 6) {
                    mDurationTv.setText(authorNickName.substring(0, 6) + "...");
                } else {
                    mDurationTv.setText(authorNickName);
                }
                mWatchCountInfoTv.setText("ID:" + result.getName());
                isPlayBackVideo = true;

            } else {
                // With no start time the room is offline. The not-live tip is shown, and the
                // memeda and more buttons hidden just above are shown again.
                mDurationTv.setText(R.string.not_live_tip);
                mWatchCountInfoTv.setText("ID:" + result.getName());
                //离线显示
                mPlayerMemeda.setVisibility(View.VISIBLE);
                if (null != mPlayerMoreBtn) {
                    mPlayerMoreBtn.setVisibility(View.VISIBLE);
                }
                if (null != mPlayerMoreBtnLandscape) {
                    mPlayerMoreBtnLandscape.setVisibility(View.VISIBLE);
                }
            }
            hideRedPackGift();
            // Outside a live room both comment buttons are hidden, the landscape one included.
            if (!mLiveRoomConfig.isLiveRoom()) {
                View bottomCommentBtn = findViewById(R.id.player_bottom_comment_btn);
                bottomCommentBtn.setVisibility(View.GONE);
                //横框bottomCommentBtn
                View bottomCommentBtnLandscape = findViewById(R.id.player_bottom_comment_btn_landscape);
                bottomCommentBtnLandscape.setVisibility(View.GONE);

            }
            if (this.mPlayerMoreLayout != null) {
                mPlayerMoreLayout.setVisibility(View.GONE);
            }
            if (mPlayerMemedaLandscape != null) {
                mPlayerMemedaLandscape.setVisibility(View.GONE);
            }
        } else {
            //直播状态
            if (this.bottomProgressBtnStatusView != null) {
                this.bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
            }
            if (this.mPlayerBottomChatBtn != null) {
                this.mPlayerBottomChatBtn.setVisibility(View.GONE);
            }
            // The span is multiplied as a long so large values cannot overflow int. For example,
            // 1500 becomes 1500000.
            mStartTime = result.getLiveStartTimeSpan() * 1000L;

            authorNickName = result.getNickname();
            // Nicknames longer than six characters are cut to their first six plus "...", so
            // "abcdefgh" shows as "abcdef...". A null nickname is passed to setText unchanged.
            if (authorNickName != null && authorNickName.length() > 6) {
                mDurationTv.setText(authorNickName.substring(0, 6) + "...");
            } else {
                mDurationTv.setText(authorNickName);
            }
            mWatchCountInfoTv.setText("ID:" + result.getName());
            // Permissions 2 and 4 both hide the red pack gift. Other values leave it as it was.
            if (result.getPermission() == 2) {
                hideRedPackGift();
            } else if (result.getPermission() == 4) {
                hideRedPackGift();
            }
            // The progress status view is removed from statusViews as well as hidden, so it is no
            // longer one of the orientation status views.
            if (statusViews != null && bottomProgressBtnStatusView != null) {
                statusViews.remove(bottomProgressBtnStatusView);
                bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
            }
        }

        if (findViewById(R.id.live_gift_iv) != null) {
            findViewById(R.id.live_gift_iv).setVisibility(View.VISIBLE);
        }
        // When the video belongs to the current user, bubbles are disabled and isUserVideo is set.
        // Nothing here resets either flag on a later call.
        if (result.getName().equals(vid)) {
            this.mBubbleView.setEnabled(false);
            this.isUserVideo = true;
        }
        showAllInfoViews(false);
        //初始化pk参数
        if (mLiveRoomConfig.isLive() && result.getMode() == 0) {
            requestPkIniinfo(mVideoId);
            // The interval ticks at 0 through 10 seconds and take(11) stops it after the eleventh
            // tick. onNext ignores the countdown values 10..0, so the only effect is a second PK
            // init request about ten seconds after the first one above.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(11)
                    .map(aLong -> 10 - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            requestPkIniinfo(mVideoId);
                        }
                    });
        }

    }


    /**
     * The defaults are no attention callback, mystery man shown, and not link-mic.
     */
    public void showUserInfoPopUpView(String usercode) {
        showUserInfoPopUpView(usercode, null, true);
    }

    public void showUserInfoPopUpView(String usercode, GetAttentionStatus getAttentionStatus,
                                      boolean isShowMyteryMan, boolean isLinkMic) {
        // An empty user code is ignored silently.
        if (TextUtils.isEmpty(usercode)) {
            return;
        }
        // The room manager is created lazily, bound to whichever video is current at first use.
        if (mLiveRoomManager == null) {
            mLiveRoomManager = new LiveRoomManager(this, mCurrentVideo, mRoomManagerListener);
        }
        // Only in portrait, and only when the tapped user is the anchor, the progress bar, popup
        // and game view are cleared first.
        if (orientation == Configuration.ORIENTATION_PORTRAIT
                && usercode.equals(mCurrentVideo.getName())) {
            toggleProgressBar(false);
            hideUserPopupView();
            hideGameView();
        }
        //游戏界面显示的时候，禁用个人信息页
        if (((RelativeLayout.LayoutParams) mGameView.getLayoutParams()).bottomMargin > 0)
            return;

        // One dialog instance is reused across calls. Its listener is set again before every show.
        if (null == mLandscapeScreenUserInfoDialog) {
            mLandscapeScreenUserInfoDialog = new UserInfoDialog(this);
        }

        if (!mLandscapeScreenUserInfoDialog.isShowing()) {
            mLandscapeScreenUserInfoDialog.dismiss();
        }
        mLandscapeScreenUserInfoDialog.setListener(mRoomManagerListener);
        mLandscapeScreenUserInfoDialog.show(new WeakReference<Activity>(this), this.mCurrentVideo, usercode,
                this.mIsRecording, this.mLiveRoomConfig.isSelfRoom(), this.mLiveRoomConfig.isLiveRoom(),
                mChatHelper, mRoomManagerListener, orientation, getAttentionStatus, isShowMyteryMan, isLinkMic);
    }

    public void showUserInfoPopUpView(String usercode, GetAttentionStatus getAttentionStatus,
                                      boolean isShowMyteryMan) {
        showUserInfoPopUpView(usercode, getAttentionStatus, isShowMyteryMan, false);
    }

    /**
     * The loading dialog is shown here and dismissed only in onPostExecute, after the share has
     * been handed off.
     */
    protected void shareVideo(final String title, final String content, final String url, final String urlImg) {
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                // The image path is resolved on a background thread. No argument yields an empty
                // path.
                if (arg0 != null && arg0.length > 0) {
                    return Utils.getLocalImagePath(arg0[0].toString());
                } else {
                    return "";
                }
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                String path = result;
                // An empty path falls back to the logo file in the app files directory, so the
                // share always carries an image path.
                if (TextUtils.isEmpty(path)) {
                    path = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                }
                ShareContentWebpage content1 = new ShareContentWebpage(title, content, url, path);
                Utils.shareContent(PlayerActivity.this, mShareType, content1, "video");
                dismissLoadingDialog();
            }

        }.execute(urlImg);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoId = intent.getStringExtra("extra_video_id");
        // Reopening the same video id takes the in-room convert path with -1 instead of a full
        // switch.
        if (mCurrentVideo != null && TextUtils.equals(videoId, mCurrentVideo.getVid())) {
            //同一个房间重新执行切换
            convertPayVedio(videoId, -1);
            return;
        }
        final VideoEntity2 video = (VideoEntity2) intent.getSerializableExtra("video_to_watch");
        mCurrentVideo = video;
        // A missing video extra leaves mCurrentVideo null and skips the switch.
        if (null == mCurrentVideo)
            return;
        // The PK flag is cleared before switching so state does not carry over to the new room.
        mIsPkStarted = false;
        switchVideo(video);
    }

    protected void hideUserPopupView() {
        // 清理dialog状态
        if (mLandscapeScreenUserInfoDialog != null) {
            mLandscapeScreenUserInfoDialog.dismiss();
        }

    }

    public void showCommentTextBox() {
        mVerticalFlipViewWrapper.lockFlip(true);

        mLiveCommentManager.showKeyboard(false);

        toggleProgressBar(false);
    }

    /**
     * Replies are allowed only in a live state or a live room.
     */
    private void sendComment(long id, String username, String nickname) {
        if (!mLiveRoomConfig.isLive() && !mLiveRoomConfig.isLiveRoom()) {
            return;
        }
        mLiveCommentManager.showKeyboard(false);
        String text = "";
        // Replying to oneself shows a toast, and the input box is cleared with empty text.
        // Otherwise the reply target is stored and the box is prefilled with "@remark:".
        if (Preferences.getInstance(getApplicationContext()).getUserNumber().equals(username)) {
            SingleToast.show(getApplicationContext(), getString(R.string.msg_should_reply_self));
        } else {
            mReplyCommentEntity = new NewComment();
            mReplyCommentEntity.setId(id);
            mReplyCommentEntity.setReply_name(username);
            mReplyCommentEntity.setReply_nickname(nickname);
            mReplyCommentEntity.setVid(mCurrentVideo.getVid());
            text = "@" + UserUtil.getUserRemark(getApplicationContext(), username, nickname) + ":";
        }
        mLiveCommentManager.getSendEdt().setText(text);
        // 移动光标至最后
        Editable editable = mLiveCommentManager.getSendEdt().getText();
        // This step is skipped when the text is empty.
        if (!TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }

    }

    private void hideLiveRoomBackground() {
        // INVISIBLE rather than GONE keeps the background's layout space.
        if (mLiveRoomBackground != null && mLiveRoomBackground.getVisibility() == View.VISIBLE) {
            mLiveRoomBackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This hides dialogs, popups, the keyboard and loading, then both end views, and finally the
     * whole root view.
     */
    private void hideAllViews() {
        closeDialog();
        hideLivingView();
        hideUserPopupView();
        hideChatInfoView();
        hideInputMethod();
        hideLiveRoomBackground();
        hideLoadingView();
        hideGuardView();
        if (mPlayEndView != null) {
            mPlayEndView.setVisibility(View.GONE);
        }
        if (mPlayEndViewLive != null) {
            mPlayEndViewLive.setVisibility(View.GONE);
        }
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
        }
    }
}
