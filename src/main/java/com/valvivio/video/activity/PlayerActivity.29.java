package com.valvivio.video.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.bean.GiftsBean;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.utils.permission.RxPermissions;
import com.valvivio.video.view.CustomImageSpan;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.MarqueeRunWayTextView;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    public LiveSoloPresenter mLiveSoloPresenter;
    public boolean mIsRecording;
    protected String mVideoId = "";
    public VideoEntity2 mCurrentVideo;
    protected GraffitiDisplayView graffiti_display_view;
    protected View giftFloatingLayout;
    AnimatorSet animatorSet;
    protected AppCompatImageView bgIV;
    protected AppCompatTextView go2watchTV;
    protected MarqueeRunWayTextView marqueeTV;
    protected OpenRedPackDialog openCDEnvelopDialog, openLimitEnvelopDialog;
    protected OpenRedPackDetailDialog detailRedPackDialog;
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;
    protected PublishRedPackDialog publishRedPackDialog;
    protected LinkMicManager mMicManager;
    protected LiveRightMenuLayout liveRightMenuLayout;
    protected boolean isInPKing;
    private ChatMessageEntity.RedEnvelop currentCDEnvelop, currentLimitEnvelop;
    private CountDownTimer limitEnvelopTimer;
    private View envelopLayout, cdEnvelopLayout;
    private AppCompatTextView cdEnvelopTimeTV, cdEnvelopBerTV;
    private AppCompatImageView limitEnvelopIV;
    private ViewGroup mOperationView;
    private VideoEntity2.LiveRightMenuEntity gameMenuEntity;
    private GameInPlayerEntity mGameEntity;
    private VideoEntity2.LiveRightMenuEntity h5MenuEntity;
    private int pkStatus;

    private void initRedPack() {
        // 50 is only the starting capacity, not a limit on queued envelopes.
        cdEnvelopQueue = new ArrayList<>(50);
        limitEnvelopQueue = new ArrayList<>(50);
        envelopRainQueue = new ArrayList<>(50);
        envelopLayout = mOperationView.findViewById(R.id.envelop_layout);
        cdEnvelopLayout = mOperationView.findViewById(R.id.count_down_red_pack_layout);
        cdEnvelopTimeTV = mOperationView.findViewById(R.id.count_down_red_pack_time);
        cdEnvelopBerTV = mOperationView.findViewById(R.id.count_down_red_pack_ber);
        limitEnvelopIV = mOperationView.findViewById(R.id.live_limit_red_pack);
        openCDEnvelopDialog = new OpenRedPackDialog(this);
        // Closing the countdown dialog resets its countdown display to "0" with 15. The limit
        // dialog below is filled once, at creation.
        openCDEnvelopDialog.setOnCloseListener(redEnvelop -> openCDEnvelopDialog.fillCountDownTime("0", 15));
        openLimitEnvelopDialog = new OpenRedPackDialog(this);
        openLimitEnvelopDialog.fillCountDownTime("抢", 40);
        // Closing hides the icon and cancels the timer before the queue moves on. The queue head
        // is not shown directly: it is posted on "limit_envelop_show_key", and the observer below
        // passes it to systemTimeStart. Matching and removal go by RedEnvelop equality.
        openLimitEnvelopDialog.setOnCloseListener(redEnvelop -> {
            limitEnvelopIV.setVisibility(View.GONE);
            if (null != limitEnvelopTimer) {
                limitEnvelopTimer.cancel();
                limitEnvelopTimer = null;
            }
            if (!limitEnvelopQueue.isEmpty() && limitEnvelopQueue.contains(redEnvelop)) {
                limitEnvelopQueue.remove(redEnvelop);
                if (limitEnvelopQueue.isEmpty()) {
                    // currentLimitEnvelop is cleared only when the queue runs empty. Otherwise it
                    // stays set until the next head is started through the bus.
                    currentLimitEnvelop = null;
                    Logger.e("红包", "点击Dialog关闭按钮，移除【上一个限时红包】，没有其他的限时红包");
                } else {
                    LiveDataBusX.getInstance().with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class).setValue(limitEnvelopQueue.get(0));
                    Logger.e("红包", "点击Dialog关闭按钮，移除【上一个限时红包】列表 --> " + GsonUtil.toJson(limitEnvelopQueue));
                }
            }
        });
        // The server request is sent for every envelope opened here. The icon, timer and queue
        // only change when the opened envelope has the same code as currentLimitEnvelop and its
        // type is 1, 2 or 6. Other types leave the icon showing and the queue untouched.
        openLimitEnvelopDialog.setOnOpenRedEnvelopListener(redEnvelop -> {
            requestEnvelopServer(redEnvelop);
            if (null != currentLimitEnvelop && currentLimitEnvelop.code.equals(redEnvelop.code)) {
                if (redEnvelop.type == 1 || redEnvelop.type == 2 || redEnvelop.type == 6) {
                    limitEnvelopIV.setVisibility(View.GONE);
                    if (null != limitEnvelopTimer) {
                        limitEnvelopTimer.cancel();
                        limitEnvelopTimer = null;
                    }
                    if (!limitEnvelopQueue.isEmpty() && limitEnvelopQueue.contains(redEnvelop)) {
                        limitEnvelopQueue.remove(redEnvelop);
                        if (limitEnvelopQueue.isEmpty()) {
                            currentLimitEnvelop = null;
                            Logger.e("红包", "点击openLimitEnvelopDialog，移除【上一个限时红包】后，limitEnvelopQueue为空。。。");
                        } else {
                            LiveDataBusX.getInstance().with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class).setValue(limitEnvelopQueue.get(0));
                            Logger.e("红包", "点击openLimitEnvelopDialog，移除【上一个限时红包】列表 --> " + GsonUtil.toJson(limitEnvelopQueue));
                        }
                    }
                }
            }
        });
        detailRedPackDialog = new OpenRedPackDetailDialog(this);
        LiveDataBusX.getInstance().with("count_down_envelop_show_key", ChatMessageEntity.RedEnvelop.class).observe(this, cd -> {
            Logger.e("红包", "收到【倒计时红包 -- 显示】的订阅事件, 显示下一个 --> " + cd.toString());
            systemTimeStart(cd);
        });
        // The observers are bound to this activity's lifecycle. Posting to these keys from the
        // dialog handlers is what brings the next queued envelope on screen.
        LiveDataBusX.getInstance().with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class).observe(this, limit -> {
            Logger.e("红包", "收到【限时红包 -- 显示】的订阅事件, 显示下一个 --> " + limit.toString());
            systemTimeStart(limit);
        });
        cdEnvelopLayout.setOnClickListener(v -> {
            if (null != currentCDEnvelop) {
                // The open listener is cleared before each show, so the countdown dialog never
                // carries an open callback from this screen.
                openCDEnvelopDialog.setOnOpenRedEnvelopListener(null);
                openCDEnvelopDialog.show(currentCDEnvelop);
            }
        });
        limitEnvelopIV.setOnClickListener(v -> {
            if (null != currentLimitEnvelop) {
                openLimitEnvelopDialog.show(currentLimitEnvelop);
            }
        });
    }

    /**
     * In PK the margin is 20% of fl_mid's height, so a 1000px container gives 200px. Otherwise it
     * is 220dp, which is 660px at density 3. Call this after fl_mid has been laid out, or its
     * height reads 0 and the margin becomes 0.
     */
    private void updateEnvelopLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) envelopLayout.getLayoutParams();
        if (isInPKing) {
            params.topMargin = (int) (findViewById(R.id.fl_mid).getHeight() * 0.20f);
        } else {
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220f, getResources().getDisplayMetrics());
        }
        envelopLayout.setLayoutParams(params);
    }

    /**
     * 初始化右侧菜单布局
     */
    private void initLiveRightMenuLayout() {
        liveRightMenuLayout = mOperationView.findViewById(R.id.live_right_menu_layout);
        liveRightMenuLayout.setLiveRightMenuClickListener(new LiveRightMenuLayout.LiveRightMenuClickListener() {
            @Override
            public void onLinkMicrophone() {
                // Both permissions are requested together, and the link-mic flow starts only when
                // the result is true.
                RxPermissions permissions = new RxPermissions(PlayerActivity.this);
                permissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                onMicButtonClick();
                            } else {
                                SingleToast.show(mActivity, R.string.open_record_audios);
                            }
                        });
            }

            @Override
            public void onMicLivingButton() {
                if (null != mMicManager) {
                    mMicManager.onMicUserClick();
                }
            }

            @Override
            public void soloAnchor() {
                mLiveSoloPresenter.onAnchorSoloViewClick(pkStatus);
            }

            @Override
            public void soloWatcher() {
                // Any text already on the watcher solo label suppresses a new solo request.
                if (TextUtils.isEmpty(liveRightMenuLayout.tv_soloWatcher.getText())) {
                    mLiveSoloPresenter.onWatcherWantSolo();
                }
            }

            @Override
            public void gameClicked() {
                if (null != gameMenuEntity) {
                    mGameEntity = new GameInPlayerEntity();
                    mGameEntity.setIcon_url(gameMenuEntity.icon);
                    mGameEntity.setGame_url(gameMenuEntity.url);
                    showGameToolbars();
                    showWebView(true);
                }
            }

            @Override
            public void h5Clicked() {
                if (null != h5MenuEntity && !TextUtils.isEmpty(h5MenuEntity.url)) {
                    // The session id is appended with "?", so the menu URL is expected to carry no
                    // query of its own. The log prints the URL without the session id.
                    String url = h5MenuEntity.url + "?sessionid=" + YZBApplication.getSessionId();
                    Logger.e("右侧菜单", " h5地址：" + h5MenuEntity.url);
                    WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(url).withSpecialType(0).withTitle("").withType(0).withFromLiveRoom(true));
                }
            }

            @Override
            public void recieveReward() {
                showRechardDialog();
            }

            @Override
            public void envelopClicked() {
                if (null == publishRedPackDialog) {
                    // The vid falls back to the current video only when mVideoId is empty. The
                    // dialog is built once and reused, so a later vid change does not reach it.
                    String vid = TextUtils.isEmpty(mVideoId) && null != mCurrentVideo ? mCurrentVideo.getVid() : mVideoId;
                    publishRedPackDialog = new PublishRedPackDialog(PlayerActivity.this, vid);
                }
                publishRedPackDialog.show();
            }

        });
    }

    private void handleRunType2(ChatMessageEntity.RunwayEntity runwayEntity) {
        // Names are HTML-escaped before being wrapped in font tags, so markup inside a user name
        // shows as text. String.valueOf turns a null name into "null".
        String fromName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(runwayEntity.getFrom())) + "</font>";
        String toName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(runwayEntity.getTo())) + "</font>";
        // The format string itself is parsed as HTML. Only the from and to names are escaped.
        String value = runwayEntity.getRun_msg_format().replace("#from#", fromName).replace("#to#", toName);
        marqueeTV.setTextColor(Color.WHITE);
        marqueeTV.setText(Html.fromHtml(value));
        bgIV.setImageResource(runwayEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
    }

    private void handleRunType0(ChatMessageEntity.RunwayEntity runwayEntity) {
        List<GiftsBean> totalCacheGoods = Utils.getTotalCacheGoods(this);
        GiftsBean findGoods = null;
        // This is a linear search of the cached gifts by id. With no match the picture string is
        // empty, the load fails, and the text is set from onLoadFailed.
        for (GiftsBean g : totalCacheGoods) {
            if (g.getId() == runwayEntity.getGoodsid()) {
                findGoods = g;
                break;
            }
        }
        String picString = null != findGoods ? findGoods.getPic() : "";
        // Type 0 text is not parsed as HTML, so the names are inserted unescaped.
        String msg = runwayEntity.getRun_msg_format()
                .replace("#from#", runwayEntity.getFrom())
                .replace("#to#", runwayEntity.getTo())
                .replace("#number#", runwayEntity.number);
        marqueeTV.setTextColor(Color.parseColor("#F9E150"));
        bgIV.setImageResource(runwayEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        // 33x23 is only the decode size. The span code later sets the drawable bounds to 84x72.
        Glide.with(this).asDrawable().load(picString).override(33, 23).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                marqueeTV.setText(getSpannableStringRunType0(msg, resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // errorDrawable may be null here. The spannable then carries text colours but no
                // image span.
                marqueeTV.setText(getSpannableStringRunType0(msg, errorDrawable));
            }
        });
    }

    private void handleRunType5(ChatMessageEntity.RunwayEntity runwayEntity) {
        ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
        if (null != surpassEntity) {
            String msg = surpassEntity.getRun_msg_format()
                    .replace("#from#", surpassEntity.getFrom())
                    .replace("#to#", surpassEntity.getTo())
                    .replace("#number#", surpassEntity.number)
                    .replace("#tool_name#", "$");
            marqueeTV.setTextColor(Color.parseColor("#F9E150"));
            bgIV.setImageResource(surpassEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
            Glide.with(this).asDrawable().load(surpassEntity.tool_logo).override(33, 23).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    marqueeTV.setText(getBroadSpannableStringRunType5(msg, resource));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    marqueeTV.setText(getBroadSpannableStringRunType5(msg, errorDrawable));
                }
            });
        }
    }

    private void handleRunType3(ChatMessageEntity.RunwayEntity runwayEntity) {
        ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
        if (null != surpassEntity) {
            String fromName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(surpassEntity.getFrom())) + "</font>";
            String toName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(surpassEntity.getTo())) + "</font>";
            String value = surpassEntity.getRun_msg_format().replace("#from#", fromName).replace("#to#", toName);
            marqueeTV.setTextColor(Color.WHITE);
            marqueeTV.setText(Html.fromHtml(value));
            bgIV.setImageResource(surpassEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        }
    }

    private SpannableString getBroadSpannableStringRunType5(String value, final Drawable drawable) {
        SpannableString spannableString = new SpannableString(value);
        try {
            // The white span runs from the first "送" through the first "给", inclusive. In
            // "甲送礼物给乙x5" it colours "送礼物给" and the first "x".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), value.indexOf("送"), value.indexOf("给") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), value.indexOf("x"), value.indexOf("x") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (drawable != null) {
                drawable.setBounds(0, 0, 84, 72);
                spannableString.setSpan(new CustomImageSpan(drawable), value.indexOf("$"), value.indexOf("$") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    private SpannableString getSpannableStringRunType0(String runString, final Drawable drawable) {
        SpannableString spannableString = new SpannableString(runString);
        try {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), runString.indexOf("送"), runString.indexOf("给") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), runString.indexOf("x"), runString.indexOf("x") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (drawable != null) {
                drawable.setBounds(0, 0, 84, 72);
                // Unlike type 5, the image span here runs from the first "$" to the last one. A
                // format with two markers therefore has both, and everything between them, covered
                // by one image.
                spannableString.setSpan(new CustomImageSpan(drawable), runString.indexOf("$"), runString.lastIndexOf("$") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * While recording, the "go to watch" label is blanked and has no click action. Otherwise a
     * click cancels the running animation first. It only leaves the room when the runway carries a
     * vid and its video_permission is 0 or 7.
     */
    private void fillData(String videoId, ChatMessageEntity.RunwayEntity runwayEntity) {
        if (mIsRecording) {
            go2watchTV.setText("");
            go2watchTV.setOnClickListener(null);
        } else {
            go2watchTV.setText(getString(R.string.go_to_watch));
            go2watchTV.setOnClickListener(view -> {
                if (null != animatorSet && animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
                if (!TextUtils.isEmpty(runwayEntity.getVid()) && (runwayEntity.getVideo_permission() == 0 || runwayEntity.getVideo_permission() == 7)) {
                    // A runway pointing at the room already being watched only shows a toast. The
                    // wish status, gift managers and graffiti are not reset.
                    if (runwayEntity.getVid().equals(videoId)) {
                        SingleToast.show(this, R.string.already_in_room);
                        return;
                    }
                    // The shared gift and graffiti state is reset before finish(), so nothing from
                    // this room carries into the next one.
                    LiveDataBusX.getInstance()
                            .with("key_reset_wish_status", Integer.class)
                            .setValue(1);
                    FrameGiftManager.INSTANCE.nextRoom();
                    SlideInOutManager.INSTANCE.nextRoom();
                    if (null != graffiti_display_view) {
                        graffiti_display_view.toNextRoom();
                    }
                    finish();
                }
            });
        }
        // Run types other than 0, 2, 3 and 5 leave the previous marquee text and background in
        // place, yet the layout is still shown and animated.
        if (runwayEntity.getRun_type() == 0) {
            handleRunType0(runwayEntity);
        } else if (runwayEntity.getRun_type() == 2) {
            handleRunType2(runwayEntity);
        } else if (runwayEntity.getRun_type() == 3) {
            handleRunType3(runwayEntity);
        } else if (runwayEntity.getRun_type() == 5) {
            handleRunType5(runwayEntity);
        }
        giftFloatingLayout.setVisibility(View.VISIBLE);
        // animatorSet must already be set here. Only the click handler above checks it for null.
        animatorSet.start();
        Logger.e("飘屏", " ======= 飘屏 -------- 动画 ");
    }

    private void resetGiftView() {

    }

    @Override
    public void onTTTSubscribe() {

    }

    @Override
    public void dismissSoloView() {

    }

    protected void onAnchorJoinRoom(VideoEntity2 videoEntity2) {

    }

    protected void onPkButtonClick() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    protected void hideRedPackGift() {

    }

    @Override
    public void onHideGiftRankWrapper() {

    }

    private void checkReceiveNobleStatus() {

    }

    @Override
    public void onRefreshAwardBurst() {

    }

    private boolean isInChecking() {
        // Returns true when the stored "key_in_checking" value is empty or missing.
        return TextUtils.isEmpty(Preferences.getInstance().getString("key_in_checking", ""));
    }
}
