package com.valvivio.video.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.MarqueeRunWayTextView;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {


    protected OpenRedPackDialog openCDEnvelopDialog;
    protected OpenRedPackDialog openLimitEnvelopDialog;
    protected PublishRedPackDialog publishRedPackDialog;
    protected OpenRedPackDetailDialog detailRedPackDialog;

    private CountDownTimer countDownEnvelopTimer;
    private CountDownTimer limitEnvelopTimer;

    /**
     * Queue of runway banners, with an initial capacity of 50.
     */
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);

    private RelativeLayout bottomActionBar;
    private ChatMessageEntity.RedEnvelop currentCDEnvelop;
    private ChatMessageEntity.RedEnvelop currentLimitEnvelop;
    private View cdEnvelopLayout;
    private AppCompatTextView cdEnvelopBerTV;
    private AppCompatTextView cdEnvelopTimeTV;
    private AppCompatImageView limitEnvelopIV;

    private void showCountDownEnvelop(ChatMessageEntity.RedEnvelop envelop, long serverTimeStamp) {
        Logger.e("红包", "调用【showCountDownEnvelop】显示 ---> 倒计时红包");
        cdEnvelopLayout.setVisibility(View.VISIBLE);

        currentCDEnvelop = envelop;

        // Envelop views are shown in portrait, so a landscape screen is switched first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        }

        // Only one countdown runs at a time. Without this cancel, the replaced timer's onFinish
        // would still hide the layout and dequeue its own envelop.
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            countDownEnvelopTimer = null;
        }

        long countDownTime = envelop.time - serverTimeStamp;

        if (envelop.type == 7) {
            cdEnvelopBerTV.setVisibility(View.GONE);
        } else {
            cdEnvelopBerTV.setVisibility(View.VISIBLE);
            cdEnvelopBerTV.setText(String.valueOf(envelop.multiple));
        }
        Logger.e("红包", "倒计时红包类型：" + envelop.type + "  倒计时时间 --> " + countDownTime);

        // The delay is the envelop's time minus the server timestamp, so the device clock is never
        // used. For example, a time of 1,000,090,000 against a server stamp of 1,000,000,000 gives
        // 90,000 ms, and the first tick reads "01:30".
        countDownEnvelopTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With millisUntilFinished = 75,400, minute is 1 and second is (75,400 - 60,000) /
                // 1000 = 15, which shows "01:15".
                long minute = (millisUntilFinished / 1000) / 60;
                long second = (millisUntilFinished - minute * 60 * 1000) / 1000;
                if (cdEnvelopTimeTV != null) {
                    String cdTime = "0" + minute + ":";
                    if (second >= 10) {
                        cdTime += second;
                    } else {
                        cdTime = cdTime + "0" + second;
                    }
                    cdEnvelopTimeTV.setText(cdTime);
                }

                /**
                 * 倒计时结束前设置可抢的控件，保证正常显示
                 */
                if (openCDEnvelopDialog != null && !openCDEnvelopDialog.isQiangText()) {
                    String countDownText = "0" + minute + "分";
                    if (second >= 10) {
                        countDownText += second + "秒后可抢";
                    } else {
                        countDownText += "0" + second + "秒后可抢";
                    }
                    openCDEnvelopDialog.fillCountDownTime(countDownText, 15);
                }
            }

            @Override
            public void onFinish() {
                cdEnvelopLayout.setVisibility(View.GONE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeScreenOrientationPortait();
                }

                /**
                 * 倒计时结束设置可抢控件，保证正常显示
                 */
                if (openCDEnvelopDialog != null) {
                    openCDEnvelopDialog.fillCountDownTime("抢", 40);
                    // The open listener is attached only once the countdown ends, so the envelop
                    // cannot be requested earlier. A click resets the dialog text before the
                    // request.
                    openCDEnvelopDialog.setOnOpenRedEnvelopListener(redEnvelop -> {
                        openCDEnvelopDialog.fillCountDownTime("0", 15);
                        requestEnvelopServer(redEnvelop);
                    });

                    // Other red envelop dialogs are closed so the countdown dialog is the only one
                    // showing. show() is skipped if it is already visible.
                    if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
                        openLimitEnvelopDialog.dismiss();
                    }
                    if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
                        publishRedPackDialog.dismiss();
                    }
                    if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
                        detailRedPackDialog.dismiss();
                    }

                    if (!openCDEnvelopDialog.isShowing()) {
                        openCDEnvelopDialog.show(envelop);
                    }
                }
                // The finished envelop is removed from the queue, and the new head is published on
                // "count_down_envelop_show_key". When nothing is left, currentCDEnvelop is
                // cleared.
                runOnUiThread(() -> {
                    if (!cdEnvelopQueue.isEmpty()) {
                        cdEnvelopQueue.remove(envelop);
                        if (!cdEnvelopQueue.isEmpty()) {
                            LiveDataBusX.getInstance()
                                    .with("count_down_envelop_show_key", ChatMessageEntity.RedEnvelop.class)
                                    .setValue(cdEnvelopQueue.get(0));
                            Logger.e("红包", "【移除】[上一个倒计时红包]后的排序：" + GsonUtil.toJson(cdEnvelopQueue));
                        } else {
                            currentCDEnvelop = null;
                            Logger.e("红包", "【移除】[上一个倒计时红包]后的排序列表为【空】...");
                        }
                    }
                });

            }
        }.start();
    }

    private void showLimitEnvelop(ChatMessageEntity.RedEnvelop envelop) {
        Logger.e("红包", "调用【showLimitEnvelop】显示 ---> 限时红包");
        limitEnvelopIV.setVisibility(View.VISIBLE);
        currentLimitEnvelop = envelop;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        // The duration is in seconds, so 30 becomes a 30,000 ms timer. No per-tick display is kept
        // for this envelop.
        long countDownTime = envelop.duration * 1000;
        Logger.e("红包", "限时红包类型：" + envelop.type + "  倒计时时间 --> " + countDownTime);
        limitEnvelopTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    limitEnvelopIV.setVisibility(View.GONE);
                    // The queue is changed only if this envelop is still in it, so a timer whose
                    // envelop was already removed leaves the queue alone.
                    if (!limitEnvelopQueue.isEmpty() && limitEnvelopQueue.contains(envelop)) {
                        limitEnvelopQueue.remove(envelop);
                        if (!limitEnvelopQueue.isEmpty()) {
                            LiveDataBusX.getInstance()
                                    .with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class)
                                    .setValue(limitEnvelopQueue.get(0));
                            Logger.e("红包", "倒计时完，移除【上一个限时红包】列表 --> " + GsonUtil.toJson(limitEnvelopQueue));
                        } else {
                            currentLimitEnvelop = null;
                            Logger.e("红包", "倒计时完，移除【上一个限时红包】，没有其他的限时红包");
                        }
                    }
                });

            }
        }.start();
    }

    private void requestEnvelopServer(ChatMessageEntity.RedEnvelop envelop) {
        Logger.e("红包", "请求服务器：" + "红包ID --> " + envelop.code + " 红包类型：" + envelop.type + " 红包名字：" + envelop.title);
    }

    /**
     * volatile covers only the list reference. The timer callbacks change the list contents on the
     * UI thread.
     */
    protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
    protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;


    protected void requestGiftRank(String nickName) {
        TextUtils.isEmpty(nickName);
    }

    private void addViewFlipper() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup layout = (ViewGroup) findViewById(android.R.id.content);
        // The operation panel sits at flipper index 0 and the clear panel at index 1. With a null
        // root, the attach flag has no effect.
        mOperationView = (ViewGroup) inflater.inflate(R.layout.activity_player_operation_pannel, null, true);
        mClearView = inflater.inflate(R.layout.activity_player_clear_pannel, layout, false);
        mViewFlipper.addView(mOperationView, 0);
        mViewFlipper.addView(mClearView, 1);

        initLiveRightMenuLayout();
        initFloatingView(mOperationView);
        giftFloatingLayout = mOperationView.findViewById(R.id.dialog_floating_layout);
        bgIV = mOperationView.findViewById(R.id.dialog_floating_screen_marquee_bg);
        marqueeTV = mOperationView.findViewById(R.id.dialog_floating_screen_marquee_tv);
        go2watchTV = mOperationView.findViewById(R.id.dialog_floating_screen_watch);

        // The banner slides down 154 dp in 500 ms and holds for 3000 ms. The alpha 1 to 1 animator
        // changes nothing and only adds that delay. It then slides back in 500 ms, for 4 seconds
        // in all.
        objectAnimator1 = ObjectAnimator.ofFloat(giftFloatingLayout, "translationY", 0, Utils.Dp2Px(this, 154));
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator1.setDuration(500);

        objectAnimator2 = ObjectAnimator.ofFloat(giftFloatingLayout, View.ALPHA, 1, 1);
        objectAnimator2.setDuration(3000);

        objectAnimator3 = ObjectAnimator.ofFloat(giftFloatingLayout, "translationY", Utils.Dp2Px(this, 154), 0);
        objectAnimator3.setInterpolator(new LinearInterpolator());
        objectAnimator3.setDuration(500);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimator1, objectAnimator2, objectAnimator3);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.e("飘屏", "结束----------- ");
                if (giftFloatingLayout != null) giftFloatingLayout.setVisibility(View.GONE);
                // The head of runwayArray is the entry on screen. It is removed when the animation
                // ends, and the next entry is shown unless isInChecking() is true.
                if (runwayArray != null && !runwayArray.isEmpty()) {
                    runwayArray.remove(0);
                    if (!runwayArray.isEmpty()) {
                        Logger.e("飘屏", "开启下一个 ----------- ");
                        // When mVideoId is empty and mCurrentVideo is set, the current video's vid
                        // is used instead.
                        String currentVid = TextUtils.isEmpty(mVideoId) && null != mCurrentVideo ? mCurrentVideo.getVid() : mVideoId;
                        if (!isInChecking()) fillData(currentVid, runwayArray.get(0));
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        initGrabSeatDatas();
    }

    private void initBottomBar(final ViewGroup rootView) {
        if (null == rootView) {
            return;
        }

        // A ViewStub inflates only once and then leaves the hierarchy. A second call finds null
        // and does nothing.
        ViewStub stub = rootView.findViewById(R.id.action_bottom_bar);
        if (stub != null) {
            bottomActionBar = (RelativeLayout) stub.inflate();
            initBottomViews(rootView);
        }
    }

    protected View giftFloatingLayout;
    protected AppCompatImageView bgIV;
    protected MarqueeRunWayTextView marqueeTV;
    protected AppCompatTextView go2watchTV;


    private View mClearView;

    private ViewGroup mOperationView;
    protected String mVideoId = "";

    public VideoEntity2 mCurrentVideo;

    protected ViewFlipper mViewFlipper;

    ValueAnimator objectAnimator1, objectAnimator2, objectAnimator3;

    AnimatorSet animatorSet;
    public int orientation = 1;


}
