package com.valvivio.video.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.UserAnchorTaskDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.KickoutUserSelectDialog;
import com.valvivio.video.live.HotLiveFlipManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 观看直播/回放/自己直播的总界面
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView,
        GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    public ImageView mPlayerMoreBtn;
    public VideoEntity2 mCurrentVideo;
    protected Preferences mPref;
    protected LiveRoomConfig mLiveRoomConfig;
    protected String mVideoId = "";
    public boolean mIsRecording;
    public LiveSoloPresenter mLiveSoloPresenter;
    protected View commentChannelLayout;
    protected AnchorTaskDialog anchorTaskDialog;
    protected TextView anchorTaskCountTV;
    protected boolean mShowSeat;
    protected String shareQRCodeUrl;
    protected Dialog mReportDialog;
    protected UserAnchorTaskDialog usertaskDialog;
    protected ProgressBar anchorTaskProgressBar;
    protected boolean isInPKing;
    protected WatchingUserAdapter mWatchingAdapter;
    protected RecyclerView grabSeatRV;
    protected LiveRightMenuLayout liveRightMenuLayout;
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;
    private boolean isRedPackShouldShow = true;
    private ImageView mPlayerBottomChatBtn;
    private ImageView mPlayerBottomRoomChatBtn;
    private ImageView mPlayerBottomRoomChatBtnLandscape;
    private ImageView mPlayerMoreBtnLandscape;
    private RecyclerView mRcvGiftQuantity;
    private boolean mAllowFlipVideo = false;
    private boolean mIsFromHotLive = false;
    private boolean mIsChangingVideo = false;
    private boolean mIsRollScreen = false;
    private int mLiveStatus = -1;
    private String mPlayUrl = "";
    private VideoEntity2.LiveRightMenuEntity gameMenuEntity;
    private VideoEntity2.LiveRightMenuEntity h5MenuEntity;
    private boolean isFromCategoryVideoList;
    private KSYTextureView mKsVideoView;
    private HotLiveFlipManager mHotLiveFlipManager;
    private boolean isInLiving;
    private String authorHeader;
    private LinearLayout mLLWatermark;
    private AppCompatImageView limitEnvelopIV;
    private Animation mLogoAnimation;
    private boolean fansGroupChannelSwitch; //粉丝团频道开关（默认关）

    /**
     * Joins the room for vid and rebuilds room state from the response. Every step in onSuccess is
     * skipped if the activity is finishing or the body is null, so mCurrentVideo then keeps its
     * previous value.
     */
    protected void join(String vid) {
        if (mLiveSoloPresenter != null) {
            mLiveSoloPresenter.setMVideoId(vid);
        }
        ApiHelper.join(this, vid, mLiveRoomConfig.getName(), new LotusCallback<VideoEntity2>() {
            @Override
            public void onSuccess(Response<VideoEntity2> response) {
                VideoEntity2 entity = response.body();
                if (isFinishing() || entity == null) return;
                mCurrentVideo = entity;

                // The task dialog is built only once per activity, so later joins reuse it with
                // the name from the first response.
                if (usertaskDialog == null) {
                    usertaskDialog = new UserAnchorTaskDialog(PlayerActivity.this, entity.getName());
                    // Max is set before progress so the new progress isn't clamped to an old max.
                    // When complete equals total, including 0/0, the count text becomes "已完成".
                    usertaskDialog.taskListener((completeTask, totalTask) -> {
                        if (anchorTaskProgressBar != null) {
                            anchorTaskProgressBar.setMax(totalTask);
                            anchorTaskCountTV.setText(completeTask + "/" + totalTask);
                            anchorTaskProgressBar.setProgress(completeTask);
                        }
                        if (completeTask == totalTask) {
                            if (anchorTaskCountTV != null) {
                                anchorTaskCountTV.setText("已完成");
                            }
                        }
                    });
                }

                // When mIsRecording is true, anchorTaskDialog must already exist; only
                // usertaskDialog is created here.
                if (mIsRecording) {
                    anchorTaskDialog.loadTaskData();
                } else {
                    usertaskDialog.loadTaskData();
                }

                String gameIconUrl = "";
                String h5IconUrl = "";
                Logger.e("右侧菜单","数据 --> "+GsonUtil.toJson(entity.rightMenuList));
                // The last entry of type 3 or 4 wins and other types are ignored. gameMenuEntity
                // and h5MenuEntity aren't reset, so a list without those types keeps the values
                // from an earlier join. The icon URLs stay "" when absent.
                if (null != entity.rightMenuList && !entity.rightMenuList.isEmpty()) {
                    for (int i = 0; i < entity.rightMenuList.size(); i++) {
                        VideoEntity2.LiveRightMenuEntity menuEntity = entity.rightMenuList.get(i);
                        if (menuEntity.type == 3) {
                            gameMenuEntity = menuEntity;
                            gameIconUrl = menuEntity.icon;
                        } else if (menuEntity.type == 4) {
                            h5MenuEntity = menuEntity;
                            h5IconUrl = menuEntity.icon;
                        }
                    }
                }

                Logger.e("右侧菜单", "gameIconUrl --> " + gameIconUrl + "  h5IconUrl --> " + h5IconUrl);

                // The cast requires liveRightMenuLayout to sit in a LinearLayout. A fixed 188dp
                // height applies only to a viewer in a live room, e.g. 564px at density 3.0; the
                // anchor and non-live rooms wrap content.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveRightMenuLayout.getLayoutParams();
                if (isInLiving) {
                    if (mIsRecording) {
                        layoutParams.height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 188, getResources().getDisplayMetrics());
                    }
                } else {
                    layoutParams.height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                liveRightMenuLayout.setLayoutParams(layoutParams);
                liveRightMenuLayout.sortViews(isInLiving, mIsRecording, gameIconUrl, h5IconUrl, entity.rightMenuList);

                shareQRCodeUrl = entity.getShareQRCodeUrl();
                fansGroupChannelSwitch = entity.fansGroupChannel;

                Logger.e("进入房间", "粉丝团频道开关[join]：" + fansGroupChannelSwitch);
                Logger.e("进入房间", "粉丝团频道开关[join]：是否是直播：" + (mCurrentVideo.getLiving() == 1));
                if ((TextUtils.isEmpty(vid) || mCurrentVideo.getLiving() == 1) && fansGroupChannelSwitch) {
                    commentChannelLayout.setVisibility(View.VISIBLE);
                } else {
                    commentChannelLayout.setVisibility(View.GONE);
                }

                Logger.e("抢座位", "是否直播：" + mLiveRoomConfig.isLive() + "  是否是主播：" + mIsRecording + " 屏幕值：" + entity.getHorizontal() + " 是否在PK中：" + isInPKing + " 是否显示抢座：" + entity.showSeat);
                mShowSeat = entity.showSeat;
                // PK always hides the seats. Otherwise they show only for a live room or the
                // anchor, and never when getHorizontal() is 1. mShowSeat keeps the server flag
                // either way.
                if (entity.showSeat) {
                    if (isInPKing) {
                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---inPk----");
                    } else if ((mLiveRoomConfig.isLive() || mIsRecording) && entity.getHorizontal() != 1) {
                        grabSeatRV.setVisibility(View.VISIBLE);
                        Logger.e("抢座位", "显示抢座位");
                    } else {
                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---1----");
                    }
                } else {
                    grabSeatRV.setVisibility(View.GONE);
                    Logger.e("抢座位", "隐藏抢座位---showSeat = false ----");
                }
                Logger.e("抢座位", " -------- join ------ ");
                getContributorFor3();
                //join中返回的红包数据
                isRedPackShouldShow = true;
                // The queues must be non-null. They aren't cleared here, so a repeated join
                // appends to entries already queued.
                if (null != entity.popularRedPackModel) {//人气红包
                    entity.popularRedPackModel.time = entity.popularRedPackModel.endTime;
                    entity.popularRedPackModel.logoUrl = authorHeader;
                    cdEnvelopQueue.add(entity.popularRedPackModel);
                }
                if (null != entity.redPackList && !entity.redPackList.isEmpty()) {
                    for (ChatMessageEntity.RedEnvelop item : entity.redPackList) {
                        // Type 6 goes to the limit queue, 7 to the countdown queue, 8 to the rain
                        // queue; any other type is dropped.
                        if (item.type == 6) {
                            limitEnvelopQueue.add(item);
                        } else if (item.type == 7) {
                            cdEnvelopQueue.add(item);
                        } else if (item.type == 8) {
                            envelopRainQueue.add(item);
                        }
                    }
                }

                //排序并启动
                if (!cdEnvelopQueue.isEmpty()) {
                    // Sorting uses RedEnvelop's own ordering, and only the head entry is started.
                    // The rain queue isn't started here.
                    Collections.sort(cdEnvelopQueue);
                    systemTimeStart(cdEnvelopQueue.get(0));
                }
                // The head of the limit queue starts only while limitEnvelopIV is GONE.
                if (!limitEnvelopQueue.isEmpty() && limitEnvelopIV.getVisibility() == View.GONE) {
                    systemTimeStart(limitEnvelopQueue.get(0));
                }

                // From here on, living, play URL and vid come from local state instead of the
                // response. An empty vid is replaced by the room name.
                mCurrentVideo.setLiving(mLiveRoomConfig.isLive() ? 1 : 0);
                mCurrentVideo.setPlayUrl(mPlayUrl);
                if (TextUtils.isEmpty(vid)) {
                    mCurrentVideo.setVid(mLiveRoomConfig.getName());
                }

                // Runs last so joinRoom sees mCurrentVideo with the overrides above.
                joinRoom(entity);
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // Code 12001 during a flip ends playback in place instead of showing a dialog.
                // Clearing mIsChangingVideo sends later errors to the dialog path.
                if (code == 12001) {
                    if (mAllowFlipVideo && mIsRollScreen && mIsChangingVideo) {
                        //翻屏切换视频时，直接播放结束
                        mIsChangingVideo = false;
                        // The video leaves the flip list only when mLiveStatus is 1 and the room
                        // came from the hot list or a category list.
                        if (mHotLiveFlipManager != null && mLiveStatus == 1) {
                            if (mIsFromHotLive || isFromCategoryVideoList) {
                                mHotLiveFlipManager.removeVideoById(mVideoId);
                            }
                        }
                        showPlayEndView(mCurrentVideo);
                        if (mKsVideoView != null) {
                            mKsVideoView.stop();
                        }
                    } else {
                        DialogUtil.getOneButtonDialog(PlayerActivity.this,
                                getResources().getString(R.string.not_video_dialog), false, false,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        refreshAndFinish();
                                    }
                                }).show();
                    }

                } else {
                    // Any other error code closes the screen.
                    refreshAndFinish();
                }
            }

            @Override
            public void onError(Response<VideoEntity2> response) {
                super.onError(response);
                refreshAndFinish();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * 通过反射开启Marquee的渐隐效果
     */
    private void setMaqueeText() {
        // Sets a private field on ViewConfiguration by reflection. If the field doesn't exist,
        // only a stack trace is printed and the marquee keeps its default look.
        ViewConfiguration configuration = ViewConfiguration.get(this);
        Class clazz = configuration.getClass();
        try {
            Field mFadingMarqueeEnabledF = clazz.getDeclaredField("mFadingMarqueeEnabled");
            mFadingMarqueeEnabledF.setAccessible(true);
            mFadingMarqueeEnabledF.set(configuration, true);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void refreshAndFinish() {
        // Once the activity is finishing, the count refresh and back navigation are skipped.
        if (isFinishing()) return;

        refreshVideoWatchingCount();
        onBackPressed();
    }

    @Override
    public void initPresenter() {
        // The presenter captures mIsRecording as it is now, so that flag must be set before this
        // runs. An empty mVideoId is left unset.
        mLiveSoloPresenter = new LiveSoloPresenter(new WeakReference<>(this), this, mIsRecording);
        if (!TextUtils.isEmpty(mVideoId)) {
            mLiveSoloPresenter.setMVideoId(mVideoId);
        }
    }

    protected void refreshMessageBtnState() {

        Drawable drawableMessage = null;
        Drawable drawableMore = null;
        // The "is_ignore_update" flag switches both the message and the more icons together. Any
        // of the buttons may be absent, hence the null checks.
        if (mPref.getBoolean("is_ignore_update", false)) {
            drawableMore = getResources().getDrawable(R.drawable.living_icon_more_red);
            drawableMessage = getResources().getDrawable(R.drawable.living_icon_letter_new);
        } else {
            drawableMessage = getResources().getDrawable(R.drawable.living_icon_letter);
            drawableMore = getResources().getDrawable(R.drawable.living_icon_more);
        }

        if (mPlayerBottomChatBtn != null) {
            mPlayerBottomChatBtn.setImageDrawable(drawableMessage);
        }
        if (mPlayerBottomRoomChatBtn != null) {
            mPlayerBottomRoomChatBtn.setImageDrawable(drawableMessage);
        }

        if (mPlayerBottomRoomChatBtnLandscape != null) {
            mPlayerBottomRoomChatBtnLandscape.setImageDrawable(drawableMessage);
        }

        if (null != mPlayerMoreBtn) {
            mPlayerMoreBtn.setImageDrawable(drawableMore);
        }
        if (null != mPlayerMoreBtnLandscape) {
            mPlayerMoreBtnLandscape.setImageDrawable(drawableMore);
        }
    }

    private void resetViewBeforeSendGift() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
        final View btnShareView = findViewById(R.id.player_bottom_share_btn);
        showBottomChatBtn();
    }

    private boolean noMoneyCheckAnimation(ChatGiftEntity giftSend) {
        // Costtype 0 checks the barley balance and 1 the e-coin balance; a missing preference
        // reads as 0 and passes. True means the send is blocked, and any other costtype is never
        // blocked.
        if (giftSend.getCosttype() == 0 && mPref.getLong("key_param_asset_barley_account", 0) < 0) {
            SingleToast.show(this, R.string.msg_gift_buy_failed_barley_not_enough);
            return true;
        } else if (giftSend.getCosttype() == 1 && mPref.getLong("key_param_asset_e_coin_account", 0) < 0) {
            DialogUtil.showYiCoinShortageDialog1(new WeakReference<>(this));
            return true;
        }
        return false;
    }

    private void kickSomebody(final String name) {
        new KickoutUserSelectDialog(PlayerActivity.this, mCurrentVideo.getName(), name).show();
    }

    private void getReportReason(final String name) {
        ApiHelper.getInstance(PlayerActivity.this).getReportReason(new MyRequestCallBack<ReportInfoArray>() {
            @Override
            public void onSuccess(ReportInfoArray result) {
                String[] mReportReasons;
                if (result != null) {
                    List<ReportInfoEntity> mReportInfoList = result.getList();
                    if (mReportInfoList != null && mReportInfoList.size() > 0) {
                        // Names keep the server order. No result or an empty list gives an empty
                        // array, and the dialog is still shown.
                        mReportReasons = new String[mReportInfoList.size()];
                        for (int i = 0; i < mReportInfoList.size(); i++) {
                            mReportReasons[i] = mReportInfoList.get(i).getReport_name();
                        }
                    } else {
                        mReportReasons = new String[0];
                    }
                } else {
                    mReportReasons = new String[0];
                }
                mReportDialog = DialogUtil.showReportUserDialog(PlayerActivity.this, name, mReportReasons);
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    private void freezUser(final String name) {
        // Tagged with this activity so the request can be cancelled by tag.
        GetRequest request = (GetRequest) OkGo.get(ApiConstant.getLiveFreez()).tag(this);
        request.params("name", name).params("freez", "1");
        request.execute(new JsonCallBack<BaseEntity>() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity result = response.body();
                if (isFinishing() || result == null) return;
                if ("ok".equals(result.getRetval())) {
                    SingleToast.show(mActivity, R.string.freez_success);
                    // Removes only the first watcher with that name, through the iterator so the
                    // list isn't changed under the loop. A null name removes nothing.
                    for (Iterator<WatchingUserEntity> i = mWatchingAdapter.getList().iterator(); i.hasNext(); ) {
                        WatchingUserEntity watcherNext = i.next();
                        if (name != null && name.equals(watcherNext.getName())) {
                            i.remove();
                            //删除冗余列表项
                            mWatchingAdapter.removeSameWatcher();
                            break;
                        }
                    }
                } else {
                    SingleToast.show(mActivity, result.getReterr());
                }
            }

            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                SingleToast.show(mActivity, R.string.Network_error);
            }
        });
    }

    protected void shakeLogoAnimation() {
        // Moves up to 20px and back. CycleInterpolator(3) gives three swings within 1600ms, about
        // 533ms each. With repeat count 0 the REVERSE mode has no effect.
        mLogoAnimation = new TranslateAnimation(0, 0, 0, -20);
        mLogoAnimation.setInterpolator(new CycleInterpolator(3));
        mLogoAnimation.setRepeatCount(0);
        mLogoAnimation.setDuration(1600);
        mLogoAnimation.setRepeatMode(Animation.REVERSE);
        // Runs only while the watermark is visible. clearAnimation stops a shake still running
        // before the new one starts.
        if (mLLWatermark != null && mLLWatermark.getVisibility() == View.VISIBLE) {
            mLLWatermark.requestFocus();
            mLLWatermark.clearAnimation();
            mLLWatermark.startAnimation(mLogoAnimation);
        }
    }

}
