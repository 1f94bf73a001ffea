package com.valvivio.video.activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity_new.dialog.LiveRoomMoreDialog;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.activity_new.dialog.YuanBaoMallDialog;
import com.valvivio.video.adapter.RecorderMoreDialogAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.ShowMoreBean;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.HornRunwayDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ScreenCaptureUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.landscape.OrientationStatusView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback,
        ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected String shareQRCodeUrl;
    protected LiveRoomConfig mLiveRoomConfig;
    public int mRecorderShareType;
    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording;
    private GiftDialog giftDialog;  //礼物弹框
    protected RecyclerView mCommentListView;
    protected CommentRcvAdapter mCommentAdapter;
    protected GraffitiDisplayView graffiti_display_view;
    protected GameView mGameView;
    protected HornRunwayDialog hornRunwayDialog;
    protected boolean isInPKing;
    protected List<NewComment> mCommentList;
    protected PublishRedPackDialog publishRedPackDialog;
    protected String mVideoId = "";
    protected int mShareType;
    protected int hornToolId;//记录请求前发的是哪个喇叭
    protected BubbleView mBubbleView;
    protected Preferences mPref;                        //首选项对象
    protected boolean isLandScape;
    protected boolean mShowSeat;
    public GuardOptionsEntity mGuardOptions;
    private KSYTextureView mKsVideoView;    //播放器对象
    private RelativeLayout.LayoutParams bottomActionBarParams;
    private RelativeLayout bottomActionBar;
    private List<NewComment> mNewComments;
    private LiveRoomMoreDialog roomMoreDialog;     //分享右侧弹框
    private List<OrientationStatusView> statusViews = new ArrayList<>();
    private OrientationStatusView bottomPortraitScreenStatusView; //竖屏状态视图
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    private String authorNickName;
    private String mPkId = "";

    //直播间消息整理
    NewComment comment = new NewComment();
    private int whichCommentChannel = 0;

    private boolean isInLiving;
    private ImageView iconChargeLand;
    private RelativeLayout rlGame;

    private void showMoreDialog() {
        // The dialog is built once and reused. Its constructor arguments, including mShowSeat, are
        // taken at first creation, while the listeners read the fields at click time.
        if (null == roomMoreDialog) {
            roomMoreDialog = new LiveRoomMoreDialog(this, false, true, true, mShowSeat, new RecorderMoreDialogAdapter.OnRecorderMoreItemClickedListener() {
                @Override
                public void recorderMoreItemClicked(int groupPosition, ShowMoreBean showMoreBean, AppCompatCheckedTextView appCompatCheckedTextView, AppCompatImageView appCompatImageView) {
                    // Each item first dismisses the menu so the page or dialog it opens is not
                    // stacked on top of it.
                    roomMoreDialog.dismiss();
                    if (showMoreBean.clickPosition == 1) {
                        showChatViewDialog(null, null, true);
                    } else if (showMoreBean.clickPosition == 3) { //每日任务
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_living_daliy_task"))
                                .withSpecialType(7)
                                .withTitle(getString(R.string.my_task))
                                .withType(0)
                                .withFromLiveRoom(true));
                    } else if (showMoreBean.clickPosition == 4) {//游戏
                        openGameRoom();
                    } else if (showMoreBean.clickPosition == 5) {//游戏商城
                        new YuanBaoMallDialog(PlayerActivity.this).showWeb(mPref.getString("key_game_score_shop"), "");
                    } else if (showMoreBean.clickPosition == 6) {//我的成就
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_living_chengjiu"))
                                .withSpecialType(8)
                                .withTitle(getString(R.string.my_achievement))
                                .withType(0)
                                .withFromLiveRoom(true));
                    } else if (showMoreBean.clickPosition == 7) {//管理
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_living_chenhao"))
                                .withSpecialType(9)
                                .withTitle(getString(R.string.title_management))
                                .withType(0)
                                .withFromLiveRoom(true));
                    } else if (showMoreBean.clickPosition == 19) {//截屏分享
                        startCaptureShare();
                    } else if (showMoreBean.clickPosition == 21) {//红包
                        if (null == publishRedPackDialog) {
                            // An empty mVideoId falls back to the current video's vid. The dialog
                            // is created once, so the id chosen here stays fixed for later opens.
                            String videoId = TextUtils.isEmpty(mVideoId) && mCurrentVideo != null ? mCurrentVideo.getVid() : mVideoId;
                            publishRedPackDialog = new PublishRedPackDialog(PlayerActivity.this, videoId);
                        }
                        publishRedPackDialog.show();
                    } else if (showMoreBean.clickPosition == 22) {//充值
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_live_room_recharge_path"))
                                .withSpecialType(0)
                                .withType(0)
                                .withFromLiveRoom(true));
                    }
                }
            });
            roomMoreDialog.setOnShareLiveRoomListener(new LiveRoomMoreDialog.OnShareLiveRoomListener() {
                @Override
                public void shareByType(int shareVisitorsType) {
                    roomMoreDialog.dismiss();
                    mShareType = shareVisitorsType;
                    // With no current video the copy option matches neither this nor the promotion
                    // branch, so it falls through to the generic branch below.
                    if (mShareType == R.id.menu_share_copy_url && mCurrentVideo != null) {//复制链接
                        Utils.copyToClipboard(PlayerActivity.this, mCurrentVideo.getShareUrl());
                    } else if (mShareType == R.id.menu_share_wx_promotion || mShareType == R.id.menu_share_friend_promotion) {
                        //微信推广分享
                        String promotionUrlAddedAppName = ShareDialogUtils.addAppName(mPref.getString("key_param_promotion_url"));
                        // An empty promotion URL only shows a toast; nothing is shared.
                        if (TextUtils.isEmpty(promotionUrlAddedAppName)) {
                            SingleToast.show(PlayerActivity.this, getString(R.string.share_url_error));
                        } else {
                            // The logo is read from the app's private files directory.
                            String logoFilePath = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                            //取得分享文字的标题、描述
                            String[] titleAndDescript = Utils.getShareTitleAndDescript(PlayerActivity.this, 15,
                                    mPref.getUserNickname(), "", "", "");
                            ShareContentWebpage shareContentWebpage;
                            //如果返回null 用本地标题、描述
                            if (titleAndDescript == null) {
                                shareContentWebpage = new ShareContentWebpage(getString(R.string.wait_for_you), getString(R.string.come_here, mPref.getUserNickname()), promotionUrlAddedAppName, logoFilePath);
                            } else {
                                shareContentWebpage = new ShareContentWebpage(titleAndDescript[0], titleAndDescript[1], promotionUrlAddedAppName, logoFilePath);
                            }
                            if (mShareType == R.id.menu_share_wx_promotion) {
                                Utils.shareContent(mActivity, "weixin", shareContentWebpage, "video");
                            } else {
                                Utils.shareContent(mActivity, "weixin_circle", shareContentWebpage, "video");
                            }
                            dismissLoadingDialog();
                        }
                    } else {
                        //非录制时按直播间、直播、自己或他人的视频取不同的分享文案
                        if (!mIsRecording) {
                            if (mCurrentVideo == null) {
                                return;
                            }
                            // A video counts as the user's own when its name equals the user
                            // number.
                            boolean isOwn = mCurrentVideo.getName().equals(mPref.getUserNumber());
                            // A live room takes priority over live, then own versus others' video:
                            // live room gives 7, live gives 1, own gives 2, anyone else's gives 3.
                            // mLiveRoomConfig must be non-null here.
                            int what = mLiveRoomConfig.isLiveRoom() ? 7 : (mLiveRoomConfig.isLive() ? 1 : (isOwn ? 2 : 3));
                            String[] titleAndDescript = Utils.getShareTitleAndDescript(PlayerActivity.this, what,
                                    mPref.getUserNickname(), mCurrentVideo.getTitle(), mCurrentVideo.getName(), "");
                            shareVideo(titleAndDescript[0], titleAndDescript[1], mCurrentVideo.getShareUrl(),
                                    mCurrentVideo.getShareThumbUrl());
                        } else {
                            // The recorder share type is set before sharing, and the share carries
                            // only the user's logo with empty title, description and URL.
                            mRecorderShareType = 2;
                            shareVideo("", "", "", YZBApplication.getUser_2().getLogourl());
                        }
                    }
                }
            });
        }
        // Because the dialog is cached, this flag is recomputed on every open. It is true only in
        // portrait, with a QR code URL and a live config.
        roomMoreDialog.setIsLiveRoom(!isLandScape && !TextUtils.isEmpty(shareQRCodeUrl) && mLiveRoomConfig != null && mLiveRoomConfig.isLive());
        roomMoreDialog.show(isInLiving, isInPKing,true);
    }

    protected void startCaptureShare() {
        // Window capture is enabled before the screenshot is taken. mCurrentVideo must be non-null
        // here.
        enableWindowCapture();
        ScreenCaptureUtil.shareScreenCapture(mActivity, shareQRCodeUrl, mCurrentVideo.getName(), authorNickName);
    }

    private void closeGame() {
        rlGame.setVisibility(View.INVISIBLE);
        // The comment list's parent must be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
        params.bottomMargin = 0;
        mCommentListView.setLayoutParams(params);
        moveDownBottomBar();
        resetLayoutWhenKeyboardClosed();
        if (null != bottomActionBar) {
            bottomActionBar.setVisibility(View.VISIBLE);
        }
    }

    private void changeScreenOrientationHorizontal() { //横屏调节
        // An undefined orientation leaves everything unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orientation = Configuration.ORIENTATION_LANDSCAPE;
        if (giftDialog != null) {
            giftDialog.setOrientation(orientation);
        }
        if (mKsVideoView != null) {
            // Landscape uses scaling mode 2 and portrait uses mode 1, the same pairing as in
            // changeScreenOrientation.
            mKsVideoView.setVideoScalingMode(2);
        }
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(orientation);
        }
        if (bottomPortraitScreenStatusView != null) {
            bottomPortraitScreenStatusView.show();
        }
        iconChargeLand.setImageResource(R.drawable.living_icon_gif_more);
    }

    protected void changeScreenOrientationPortait() {
        // The gift dialog must already exist, created through initGiftDialog. It is dismissed even
        // when the screen is already portrait.
        giftDialog.dismiss();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        isLandScape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        orientation = Configuration.ORIENTATION_PORTRAIT;
        graffiti_display_view.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        if (mKsVideoView != null) {
            mKsVideoView.setVideoScalingMode(1);
        }
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(orientation);
        }
    }

    private void changeScreenOrientation() { //横屏，竖屏切换调节
        // The toggle follows the current configuration, not the orientation field, so the two can
        // differ until the rotation is applied.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            if (mKsVideoView != null) {
                mKsVideoView.setVideoScalingMode(2);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientation = Configuration.ORIENTATION_PORTRAIT;
            if (mKsVideoView != null) {
                mKsVideoView.setVideoScalingMode(1);
            }
        }
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(orientation);
        }
    }

    /*
     * 新消息到来
     */
    private void showNewComment() {
        // A zero-size batch returns at once, so the list is neither re-rendered nor scrolled.
        if (mNewComments.size() == 0) {
            return;
        }
        // The field is replaced by a new filtered list, so the system messages dropped here are
        // gone before they reach mCommentList.
        mNewComments = filterSystemMessage(mNewComments);
        mCommentList.addAll(mNewComments);
        filterEmptyMessage();
        mCommentAdapter.notifyChanged();
        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
        // Clearing empties the buffer so the next batch starts fresh.
        mNewComments.clear();
        // The list is only made visible for channel 0, and only once it holds at least one
        // comment.
        if (whichCommentChannel == 0 && mCommentList.size() > 0 && mCommentListView.getVisibility() != View.VISIBLE) {
            mCommentListView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 过滤系统消息
     */
    private List<NewComment> filterSystemMessage(List<NewComment> comments) {
        List<NewComment> resultComments = new ArrayList<NewComment>();
        for (NewComment newComment : comments) {
            //名称为"0"且内容以"(斗地主)"开头的系统消息过滤掉
            if (!TextUtils.isEmpty(newComment.getName()) && newComment.getName().equals("0") && newComment.getContent().startsWith("(斗地主)")) {
                continue;
            }
            resultComments.add(newComment);
        }
        return resultComments;
    }

    /*
     * 过滤直播间消息中为空的信息
     */
    private void filterEmptyMessage() {
        List<NewComment> removeList = new ArrayList<>();
        for (NewComment bean : mCommentList) {
            // Entries are removed only when both content and custom content are empty. They are
            // collected first and removed after the loop, because removing while iterating a list
            // throws ConcurrentModificationException.
            if (TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getCustomContent())) {
                removeList.add(bean);
            }
        }
        mCommentList.removeAll(removeList);
    }

    /**
     * 隐藏游戏界面
     */
    private void hideGameView() {
        // The game container is hidden first. If the game view itself is still visible, the method
        // stops here, leaving the bar and comment margins as they are.
        if (null != rlGame && rlGame.getVisibility() == View.VISIBLE) {
            rlGame.setVisibility(View.INVISIBLE);
        }
        if (mGameView != null && mGameView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (null != bottomActionBarParams) {
            // The bottom bar is restored to a 12dp bottom margin.
            bottomActionBarParams.bottomMargin = ViewUtil.dp2Px(this, 12);
            bottomActionBar.setLayoutParams(bottomActionBarParams);
        }
        if (null != rlGame) {
            rlGame.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
        params.bottomMargin = 0;
        mCommentListView.setLayoutParams(params);
    }

    private void showGiftDialog() {
        // The dialog is reused, so the pk id, anchor, guard options and video id are refreshed on
        // every open before the package is loaded.
        initGiftDialog();
        giftDialog.setPkId(mPkId);
        if (null != mCurrentVideo) {
            giftDialog.setAnchorNumber(mCurrentVideo.getName());
            giftDialog.setAnchorNick(mCurrentVideo.getNickname());
            giftDialog.guardianAdvance = mCurrentVideo.guardianAdvance;
        }
        giftDialog.setGuardOptions(mGuardOptions);
        giftDialog.setVideoId(mVideoId);
        giftDialog.initPackage();
        openGiftTool();
    }

    private void initGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, false);
            giftDialog.setAnchorView(mBubbleView);
            giftDialog.setSendGiftCallBack(new GiftDialog.SendGiftCallBack() {
                @Override
                public void sendGift() {

                }

                @Override
                public void showVipLevel(int level) {

                }

                @Override
                public void jumpToCashInActivity() {
                    EventBus.getDefault().post(new OpenRecharge());
                }

                @Override
                public void useHornTool(int toolId) {//点击使用喇叭
                    hornToolId = toolId;
                    // The horn dialog is created once. hornToolId is recorded first so the send
                    // knows which horn was chosen.
                    if (hornRunwayDialog == null) {
                        hornRunwayDialog = new HornRunwayDialog(PlayerActivity.this, message -> {
                            sendHornContent(message);
                        });
                    }
                    hornRunwayDialog.show();
                }

                @Override
                public void showOtherView() {

                }

                @Override
                public void onNameChanged(String name) {
                    // The rename applies only when mVideoId currently equals the video's name and
                    // the new name is not empty. Both are then updated together, and mCurrentVideo
                    // must be non-null.
                    if (mVideoId != null && mVideoId.equals(mCurrentVideo.getName()) && !TextUtils.isEmpty(name)) {
                        mVideoId = name;
                        mCurrentVideo.setName(mVideoId);
                    }
                }
            });
            giftDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                }
            });
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Current state is cleared on every dismiss, so the next open starts from
                    // nothing.
                    giftDialog.cleanCurrent();
                }
            });
        }
    }

    protected void showGameToolbars() {
        // The no-argument form always passes false.
        showGameToolbars(false);
    }
}
