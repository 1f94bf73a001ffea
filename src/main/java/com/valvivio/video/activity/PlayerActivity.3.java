package com.valvivio.video.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import com.cocosw.bottomsheet.BottomSheet;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.UserInfoFanEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.callback.OnEventCallback;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.LivePayManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.dialog.RechargePayDialog;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeGetLotteryDialog;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.ViewRechargeAwardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback,ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback,LinkMicManager.IMicUIController {
    private int currentPage = -1;
    protected String mVideoId = "";
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    private volatile boolean isTopRunwayFinish = true;

    private GiftDialog giftDialog;
    RechargePayDialog rechargePayDialog;
    private YZBFirstRechargeGetLotteryDialog getLotteryDialog;

    private String authorHeader;
    private String authorNickName;

    protected BottomSheet mSharePanel;
    public VideoEntity2 mCurrentVideo;
    protected LiveRoomConfig mLiveRoomConfig;
    private GuardFansDialog guardFansDialog;
    private VideoPrepareEntity mPrepareEntity;
    protected Preferences mPref;
    protected int mShareType;
    public boolean mIsRecording;

    private boolean isConfirmPay;
    private View mPayPreView;
    private LivePayManager.PayManagerListener mPayManagerListener = new LivePayManager.PayManagerListener() {
        @Override
        public void onPayClosed() {
            refreshAndFinish();
        }

        @Override
        public void onPayToCashin() {
            EventBus.getDefault().post(new OpenRecharge());
        }

        @Override
        public void onPayConfirm() {
            // No prepare data yet means the confirm tap does nothing, with no message shown.
            if (mPrepareEntity == null){
                return;
            }
            VideoPrepareEntity.PayInfoEntity payInfoEntity = mPrepareEntity.getPayInfo();
            if (payInfoEntity != null) {
                // Paying needs the e-coin balance to cover the full price. A balance equal to the
                // price is enough; anything lower shows the not-enough dialog instead.
                if (payInfoEntity.getEcoin() >= payInfoEntity.getPrice()) {
                    mPayPreView.setVisibility(View.GONE);
                    if (mLiveRoomConfig.isLive()){
                        // The flag is set only for live rooms. Replays still request payment but
                        // leave isConfirmPay false.
                        isConfirmPay = true;
                    }
                    reqLivePay();
                } else {
                    DialogUtil.showMoneyNotEnoughDialog1(PlayerActivity.this, false);
                }
            }
        }

        @Override
        public void onPayWithTicket() {
            if (mPrepareEntity == null){
                return;
            }
            VideoPrepareEntity.PayInfoEntity payInfoEntity = mPrepareEntity.getPayInfo();
            if (payInfoEntity != null) {
                // A ticket count equal to the required number is enough; otherwise a toast is
                // shown and no request is sent.
                if (payInfoEntity.getTicket() >= payInfoEntity.getUseTicket()) {
                    reqTicketPay();
                } else {
                    SingleToast.show(getApplicationContext(), R.string.quan_not_enough);
                }
            }
        }

        @Override
        public void onShare(String url) {
            mSharePanel = ShareDialogUtils.getShareBuilder(PlayerActivity.this)
                    .grid()
                    .title(R.string.share)
                    .listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mShareType = which;
                            // The copy branch copies the video's own share URL, not the url passed
                            // in, and returns before any share content is built.
                            if (mShareType == R.id.menu_share_copy_url && mCurrentVideo != null) {
                                Utils.copyToClipboard(getApplicationContext(), mCurrentVideo.getShareUrl());
                                return;
                            }
                            final String imgName = FileUtil.LOGO_FILE_NAME;
                            final String imgPath = getFilesDir() + File.separator + imgName;
                            String[] strArr = Utils.getShareTitleAndDescript(PlayerActivity.this, 16, mPref.getUserNickname(), "", "", "");
                            String shareUrl = ShareDialogUtils.addAppName(url);
                            ShareContentWebpage data;
                            // When no title and description pair comes back, the generic texts
                            // with the user's nickname are used instead.
                            if (strArr == null) {//说明分享内容文本列表未获取成功
                                data = new ShareContentWebpage(PlayerActivity.this.getString(R.string.wait_for_you),
                                        PlayerActivity.this.getString(R.string.come_here, mPref.getUserNickname()), shareUrl, imgPath);
                            } else {
                                data = new ShareContentWebpage(strArr[0], strArr[1], shareUrl, imgPath);
                            }
                            Utils.shareContent(mActivity, which, data, "notice");
                        }
                    }).build();
            mSharePanel.show();
        }
    };
    private LiveCommentManager.CommentManagerListener mCommentManagerListener = new LiveCommentManager.CommentManagerListener() {
        @Override
        public void onUpdateLayoutWhenKeyboardShown(View view) {
            updateLayoutWhenKeyboardShown(view);
        }

        @Override
        public void onResetLayoutWhenKeyboardClosed() {
            resetLayoutWhenKeyboardClosed();
        }

        @Override
        public void onSendButton(String msg, boolean barrage) {
            send(msg, barrage);
        }
    };
    private OnEventCallback callback = new OnEventCallback() {
        @Override
        public void onEvent() {
            // currentPage starts at -1, so this passes -1 until a page is set.
            showGuardViewDialog(currentPage);
        }
    };

    protected boolean allowMicFromLiveStart = false;
    protected boolean allowMicFinal = false;
    protected boolean allowMicFromVideoEntity = false;

    boolean isFirstJoinPk = true;

    private int whichCommentChannel = 0;

    protected List<NewComment> fansGroupComments = new ArrayList<>();

    private void handleTopRunway(ChatMessageEntity.TopRunway topRunway) {
        // The flag is cleared before dispatch, so the runway counts as busy while either handler
        // runs.
        isTopRunwayFinish = false;
        // Type 4 takes the horn path; every other type goes through the normal runway.
        if (topRunway.getType() == 4){//喇叭
            handleHornTopRunway(topRunway);
        } else {
            handleNormalTopRunway(topRunway);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OpenRecharge event){
        // This flavor always uses the in-room dialog. Other flavors use it only when a room charge
        // description is stored, and otherwise open the full cash-in screen.
        if(FlavorUtils.isFuRong()){
            showRechargeDialog();
        } else {
            String rechargeDesc = Preferences.getInstance().getString("key_room_charge_desc");
            if (TextUtils.isEmpty(rechargeDesc)){
                startActivity(new Intent(PlayerActivity.this,CashInActivityEx.class));
            } else {
                showRechargeDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getWhat()) {
                case 55:
                    // The dialog is built once and reused, so isLookAnchor is fixed from the state
                    // at that first event. This needs mPref's user number and mCurrentVideo to be
                    // non-null.
                    if (guardFansDialog == null){
                        boolean isLookAnchor = mIsRecording || mPref.getUserNumber().equals(mCurrentVideo.getName());
                        guardFansDialog = new GuardFansDialog(this,isLookAnchor,this);
                    }
                    UserInfoFanEntity infoFanEntity = (UserInfoFanEntity) messageEvent.getObject();
                    if (infoFanEntity != null) {
                        guardFansDialog.showDialog(infoFanEntity.getLogoUrl()
                                ,infoFanEntity.getNickName()
                                ,mCurrentVideo.getVid(),infoFanEntity.getUserNum());
                    } else {
                        guardFansDialog.showDialog(authorHeader,authorNickName,mCurrentVideo.getVid(),mCurrentVideo.getName(),currentPage);
                    }
                    break;
                case 52:
                    Logger.e("ssss", "796");
                    chatServerDestroy();
                    break;
                case 61://充值成功
                    Logger.e("右侧菜单", "隐藏【首充】 --- EventBusMessage.MSG_RECHARGE_SUCESS");
                    updateUserAsset();
                    // The asset refresh comes first, so the gift dialog and lottery flow see the
                    // new balance.
                    showGetLotteryDialog();
                    if (giftDialog != null) {
                        giftDialog.updateAssetInfo();
                    }
                    break;
                case 64:
                    disableWindowCapture();
                    break;
            }
        }
    }

    private void showGetLotteryDialog() {
        // When recharge awards are supported, the first-recharge icon is hidden instead of showing
        // the lottery dialog. Otherwise the dialog appears only if the stored flag is set.
        if(ViewRechargeAwardUtil.isSupportRechargeAward) {
            Logger.e("右侧菜单", "隐藏【首充】 --- showGetLotteryDialog()");
            setAwardIconVisibilityGone();
            ViewRechargeAwardUtil.setIsAwardVisible(false);
        }else if (mPref.getBoolean("key_is_recharge_show", false)) {
            initGetLotterDialog();
        }
    }

    private void showRechargeDialog(){
        // The dialog is created lazily and kept for the activity's lifetime. Later requests reuse
        // the same instance.
        if(rechargePayDialog == null){
            rechargePayDialog = new RechargePayDialog(PlayerActivity.this);
            rechargePayDialog.setActivity(PlayerActivity.this);
        }
        rechargePayDialog.show();
    }

    private void initGetLotterDialog() {
        if (getLotteryDialog == null) {
            getLotteryDialog = new YZBFirstRechargeGetLotteryDialog(PlayerActivity.this);
        }
        // The video id and success state are refreshed on every call, even while the dialog is
        // already on screen.
        getLotteryDialog.setVid(mVideoId);
        getLotteryDialog.setRechargeSuccess();
        // Orientation is applied only before showing. A dialog already visible keeps its layout
        // until it is shown again.
        if (!getLotteryDialog.isShowing()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getLotteryDialog.setHorizontal();
            } else {
                getLotteryDialog.setVertical();
            }
            getLotteryDialog.show();
        }
    }

    protected List<ContributorListBean> grabUsers = new ArrayList<>();
}
