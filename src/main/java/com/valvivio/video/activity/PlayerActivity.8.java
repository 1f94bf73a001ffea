package com.valvivio.video.activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.RoomInfoEntity;
import com.valvivio.video.bean.SystemTime;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.HotLiveFlipManager;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.LiveGuardManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.ViewTouchUtil;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deprecated live player screen. It loads room, guard, fans-group, game and user data over the
 * network and manages room flipping and red-pack state. Most callbacks return early when the
 * activity is finishing or the body is null.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
        ILiveSoloContract.ILiveSoloView, ChatHelper.ChatCallback, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {
    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    protected ViewFlipper mViewFlipper;
    /**
     * Initial capacity of 50 only. The list is emptied by resetRedPackOptions.
     */
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);
    private String RecordHeadPhonto;
    public VideoEntity2 mCurrentVideo;
    public LiveSoloPresenter mLiveSoloPresenter;
    public GuardOptionsEntity mGuardOptions;
    public LiveCommentManager mLiveCommentManager;
    protected Preferences mPref;
    protected Dialog m4GNetworkTipDialog;
    private AppCompatImageView limitEnvelopIV;
    protected String mImUser = "";
    protected MyUserPhoto mUserLogoIv;
    protected TextView mNameTv;
    protected LiveRoomConfig mLiveRoomConfig;
    protected View mLoadingView;
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    protected OpenRedPackDialog openCDEnvelopDialog;
    protected OpenRedPackDialog openLimitEnvelopDialog;
    protected PublishRedPackDialog publishRedPackDialog;
    protected OpenRedPackDetailDialog detailRedPackDialog;
    protected PkClientViewManager pkViewManager;
    protected GraffitiDisplayView graffiti_display_view;
    public boolean mIsRecording;
    private LiveGuardManager mLiveGuardManager;
    private View cdEnvelopLayout;
    private TextView mLiveNetSpeedTv;
    private CountDownTimer limitEnvelopTimer;
    private CountDownTimer countDownEnvelopTimer;
    private GiftDialog giftDialog;
    private String authorHeader;
    private String authorNickName;
    private String authorFansName;
    private int authorFansLevle;
    private ImageView mPlayerBottomGameBtn;
    private ImageView mPlayerBottomGameBtnLandscape;
    private String mPermissionVid;
    private BaseUserEntity mBaseUserInfo;
    private HotLiveFlipManager mHotLiveFlipManager;
    private UserBaseEntity userBaseEntity;

    /**
     * Expects mCurrentVideo to be non-null, since getName is called without a check. The response
     * is only applied when the cost list is non-empty and giftDialog exists; otherwise it is
     * dropped and nothing is cached.
     */
    public void getFansGroupOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", mCurrentVideo.getName());
        ApiHelper.FansGroupOptions(this, params, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity options = response.body();
                if (options != null) {
                    if (options.getCostList() != null && options.getCostList().size() > 0) {
                        if (giftDialog != null) {
                            giftDialog.setFansOptions(options.getCostList());
                            giftDialog.setFid(options.getFid());
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty or null author returns without any request.
     */
    public void getGuardInfo(final String author) {
        if (TextUtils.isEmpty(author)) {
            return;
        }
        ApiHelper.getGuardOption(this, author, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity options = response.body();
                if (options == null) {
                    return;
                }
                // The existing object is updated in place rather than replaced, so fields not
                // copied here survive, such as guardian rank set by getOpenedGuardCount.
                if (mGuardOptions == null) {
                    mGuardOptions = new GuardOptionsEntity();
                }
                mGuardOptions.setDefault_image_pic(options.getDefault_image_pic());
                mGuardOptions.setList(options.getList());
                mGuardOptions.setOpened_peoples(options.getOpened_peoples());
                if (giftDialog != null) {
                    giftDialog.setGuardOptions(mGuardOptions);
                }
                // setGuardCount dereferences mGuardOptions, so it must run after the object is
                // created above. Its page total later overwrites the opened_peoples value just
                // copied.
                setGuardCount(author);
                showGuardExpireTimeDialog(options);
            }
        });
    }

    /**
     * The room id is the user's own number while recording. Otherwise it is the current video's
     * name, or "" when there is no video. Expects mLiveRoomConfig to be non-null. The request is
     * tagged with mActivity so it can be cancelled by tag.
     */
    public void getRoomInfo(final String vid, String author) {
        String userNumber;
        if (mIsRecording) {
            userNumber = mPref.getUserNumber();
        } else {
            userNumber = mCurrentVideo != null ? mCurrentVideo.getName() : "";
        }
        if (mLiveRoomConfig.isLive()) {
            TextUtils.isEmpty(vid);
        }
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiConstant.getGetRoomInfo()).tag(mActivity))
                .params("roomid", userNumber)).params("vid", vid))
                .execute(new RetInfoCallback<RoomInfoEntity>() {
                    @Override
                    public void onSuccess(Response<RoomInfoEntity> response) {
                        RoomInfoEntity roomInfoEntity = response.body();
                        // Callbacks can arrive after the screen starts closing; touching views
                        // then is skipped.
                        if (isFinishing() || roomInfoEntity == null) {
                            return;
                        }
                        // Guard and solo data apply only to viewers. setSoloInfo runs even when
                        // guardian options are null.
                        if (!mIsRecording) {
                            if (roomInfoEntity.getGuardian_options() != null) {
                                mLiveCommentManager.setBulletInfo(roomInfoEntity);
                                if (mGuardOptions == null) {
                                    mGuardOptions = new GuardOptionsEntity();
                                }
                                mGuardOptions.setDefault_image_pic(roomInfoEntity.getDefault_image_pic());
                                mGuardOptions.setList(roomInfoEntity.getGuardian_options());
                                if (mLiveGuardManager != null) {
                                    mLiveGuardManager.setGuardOptions(mGuardOptions);
                                }
                                // mGuardOptions is guaranteed non-null here, which
                                // getOpenedGuardCount requires.
                                getOpenedGuardCount(author);

                            }
                            mLiveSoloPresenter.setSoloInfo(roomInfoEntity.getSolo_data());

                        }
                        // Recorded on every successful response, in both modes, before the PK
                        // permission request is sent.
                        mPermissionVid = vid;
                        requestPkPermission(vid);
                    }

                    @Override
                    public void onError(Response<RoomInfoEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                    }
                });
    }

    /**
     * Requests only the first page of 20, but uses the page's total, so the count is right beyond
     * 20 guards. Expects mGuardOptions to be set already; the callers in this class create it
     * first.
     */
    public void setGuardCount(String author) {
        ApiHelper.getGuardList(this, author, 0, 20, new LotusCallback<PageBean<GuardListEntityArray.GuardEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                PageBean<GuardListEntityArray.GuardEntity> body = response.body();
                if (body == null) {
                    return;
                }
                if (!isFinishing()) {
                    mGuardOptions.setOpened_peoples(body.getTotal());
                    if (mLiveGuardManager != null) {
                        mLiveGuardManager.setGuardOptions(mGuardOptions);
                    }
                }
            }
        });
    }

    /**
     * 游戏入口
     */
    private void getGameData() {
        // Falls back to the current video's name when no video id is available. If both are
        // missing, the request goes out with an empty or null vid.
        String vedioId = getVedioId();
        if (TextUtils.isEmpty(vedioId)) {
            if (mCurrentVideo != null) {
                vedioId = mCurrentVideo.getName();
            }
        }
        ((PostRequest) ((PostRequest) OkGo.post(ApiConstant.getLotusGameList())
                .tag(this)).params("vid", vedioId))
                .executeLotus(new LotusCallback<List<GameInPlayerEntity>>() {
                    @Override
                    public void onSuccess(Response<List<GameInPlayerEntity>> response) {
                        List<GameInPlayerEntity> body = response.body();
                        if (body == null) {
                            return;
                        }
                        // Replaced only on a non-null body, so a failed response keeps the
                        // previous list.
                        mGameLists = body;
                        boolean showGame = mPref.getBoolean("key_show91_game", false);
                        // The buttons are only ever shown here, never hidden, and only when the
                        // preference flag is set.
                        if (showGame) {
                            if (null != mPlayerBottomGameBtn) {
                                mPlayerBottomGameBtn.setVisibility(View.VISIBLE);
                            }
                            if (null != mPlayerBottomGameBtnLandscape) {
                                mPlayerBottomGameBtnLandscape.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 当前开通守护上榜人数
     */
    private void getOpenedGuardCount(String anchorName) {
        // Writes into mGuardOptions without a null check, so it must only be called once that
        // object exists.
        ApiHelper.getOpenedGuardCount(this, anchorName, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity body = response.body();
                if (body == null) {
                    return;
                }
                mGuardOptions.setOpened_peoples(body.getOpened_peoples());
                mGuardOptions.setGuardian_rank(body.getGuardian_rank());
                showGuardExpireTimeDialog(body);
            }
        });
    }

    /**
     * Fetches the logged-in user's own base info.
     */
    private void requestMyBaseInfo() {
        String userNumber = YZBApplication.getSp().getUserNumber();
        ApiHelper.userinfoBase(mActivity, userNumber, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                // Assigned before the finishing check, so the field keeps the latest response even
                // when the rest is skipped.
                userBaseEntity = response.body();
                if (isFinishing() || userBaseEntity == null) {
                    return;
                }
                User user = userBaseEntity.getUser();
                mBaseUserInfo = user;
                // The author fields are filled from this user only while recording, because the
                // streamer is then the user.
                if (mIsRecording) {
                    authorHeader = user.getLogourl();
                    authorNickName = user.getNickname();
                    authorFansName = userBaseEntity.getFansGroupName();
                    authorFansLevle = userBaseEntity.getFansGroupLevel();
                    if (!TextUtils.isEmpty(user.getLogourl())) {
                        UserUtil.loadUserPhoto(mActivity, user.getLogourl(), mUserLogoIv);
                        RecordHeadPhonto = user.getLogourl();
                    }

                }
            }
        });
    }

    /**
     * Loads the anchor's info for a viewer. It caches the user for chat and keeps the anchor's IM
     * id in mImUser.
     */
    private void getAnchorImUser(String userEntityNumber) {
        ApiHelper.userinfoBase(this, userEntityNumber, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                UserBaseEntity userBaseEntity = response.body();
                if (isFinishing() || userBaseEntity == null) {
                    return;
                }
                User user = userBaseEntity.getUser();
                ChatUserUtil.saveUserinfoToCache(user);
                mImUser = user.getNew_imuser();
                authorHeader = user.getLogourl();
                authorNickName = user.getNickname();
                authorFansName = userBaseEntity.getFansGroupName();
                authorFansLevle = userBaseEntity.getFansGroupLevel();
                mUserLogoIv.setIsVip(user.getVip());
                if (!TextUtils.isEmpty(user.getLogourl())) {
                    UserUtil.loadUserPhoto(mActivity, user.getLogourl(), mUserLogoIv);
                    RecordHeadPhonto = user.getLogourl();
                }
            }
        });
    }

    private void jumpWinnerPlayerRoom(NewComment newComment) {
        if (!mIsRecording) {
            mCurrentVideo.getName().equals(newComment.getName());
        }
    }

    private void show4gDialogTip() {
        int networkType = NetworkUtil.getNetworkType(this);
        if (10 != networkType) {
            // The flag is stored as soon as the dialog is shown, whichever button is pressed
            // later.
            mPref.putBoolean("key_have_show_4g_tip", true);
            m4GNetworkTipDialog = DialogUtil.showNetworkRemindDialog(this);
            m4GNetworkTipDialog.findViewById(R.id.dialog_continue_tv).setOnClickListener(v -> {
                m4GNetworkTipDialog.dismiss();
            });
            m4GNetworkTipDialog.findViewById(R.id.dialog_wifi_tv).setOnClickListener(v -> {
                m4GNetworkTipDialog.dismiss();
            });
            // Only cancel leaves the room; continue and wifi just close the dialog.
            m4GNetworkTipDialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(v -> {
                m4GNetworkTipDialog.dismiss();
                refreshAndFinish();
            });
        }
    }

    private void initUIComponents() {
        mLoadingView = findViewById(R.id.video_loaded);
        mNameTv = findViewById(R.id.player_name_iv);
        mNameTv.setOnClickListener(v -> {
            // Nothing is copied, and no toast appears, without a current video name.
            if (mCurrentVideo == null || TextUtils.isEmpty(mCurrentVideo.getName())) {
                return;
            }
            SingleToast.show(this, R.string.copy_valvivio_name);
            ClipboardUtil.copyText(mActivity, mCurrentVideo.getName());
        });
        // Enlarges the name's touch area by the given margins so the small label is easier to tap.
        ViewTouchUtil.expandViewTouchDelegate(mNameTv, 30, 0, 10, 10);
        // Consumes every touch so taps do not reach views underneath while loading.
        mLoadingView.setOnTouchListener((v, event) -> true);
        mLiveNetSpeedTv = findViewById(R.id.loading_net_speed_tv);
        mViewFlipper = findViewById(R.id.viewFlipper);
        mVerticalFlipViewWrapper = findViewById(R.id.flip_view_wrapper);
        mVerticalFlipViewWrapper.setOnFlipListener(new VerticalFlipViewWrapper.OnFlipListener() {
            @Override
            public void onNext() {
                // Stops the PK subscription before leaving the room so it does not keep updating
                // the old room's view.
                if (pkViewManager != null) {
                    pkViewManager.stopDisposable(true);
                }
                if (mHotLiveFlipManager != null) {
                    VideoEntity next = mHotLiveFlipManager.getNextVideoEntity();
                    if (next != null) {
                        // The wish reset and the switch only happen when a target room exists.
                        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).setValue(1);
                        switchVideo(next.getVideoEntity2());
                    }
                }
                // The gift and graffiti displays are reset even when no room was switched.
                FrameGiftManager.INSTANCE.nextRoom();
                SlideInOutManager.INSTANCE.nextRoom();
                if (graffiti_display_view != null) {
                    graffiti_display_view.toNextRoom();
                }
            }

            @Override
            public void onPrevious() {
                if (pkViewManager != null) {
                    pkViewManager.stopDisposable(true);
                }
                if (mHotLiveFlipManager != null) {
                    VideoEntity preVideoEntity = mHotLiveFlipManager.getPreVideoEntity();
                    if (preVideoEntity != null) {
                        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).setValue(1);
                        switchVideo(preVideoEntity.getVideoEntity2());
                    }
                }
                // Both directions call nextRoom; there is no separate "previous" reset.
                FrameGiftManager.INSTANCE.nextRoom();
                SlideInOutManager.INSTANCE.nextRoom();
                if (graffiti_display_view != null) {
                    graffiti_display_view.toNextRoom();
                }
            }
        });
        // Runs after all views are found, since these calls may use them.
        addViewFlipper();
        initWatchingUserList();
    }

    /**
     * volatile only makes a reassigned list reference visible across threads; it does not make the
     * list operations themselves atomic.
     */
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;

    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;

    protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;

    private boolean isRedPackShouldShow = true;

    /**
     * Hides all red-pack UI, cancels timers, dismisses dialogs and clears the queues. Expects the
     * views and the three queues to be non-null. Afterwards isRedPackShouldShow stays false.
     */
    private void resetRedPackOptions() {
        isRedPackShouldShow = false;
        cdEnvelopLayout.setVisibility(View.GONE);
        limitEnvelopIV.setVisibility(View.GONE);
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            // Nulled after cancelling so later null checks treat the timer as gone.
            countDownEnvelopTimer = null;
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
            publishRedPackDialog.dismiss();
        }
        if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
            openCDEnvelopDialog.dismiss();
        }
        if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
            openLimitEnvelopDialog.dismiss();
        }
        if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
            detailRedPackDialog.dismiss();
        }
        runwayArray.clear();
        cdEnvelopQueue.clear();
        limitEnvelopQueue.clear();
        envelopRainQueue.clear();
    }

    /**
     * Fetches the server time before showing an envelope, so the countdown gets the server's
     * timestamp.
     */
    private void systemTimeStart(ChatMessageEntity.RedEnvelop envelop) {
        ApiHelper.systemTime(this, new LotusCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                SystemTime body = response.body();
                long timeStamp = body.getSystemTime();
                // Types 1, 2 and 6 go to the limit envelope, which needs no timestamp. Every other
                // type is shown as a countdown envelope.
                if (envelop.type != 1 && envelop.type != 2 && envelop.type != 6) {
                    showCountDownEnvelop(envelop, timeStamp);
                } else {
                    showLimitEnvelop(envelop);
                }
            }
        });
    }

}
