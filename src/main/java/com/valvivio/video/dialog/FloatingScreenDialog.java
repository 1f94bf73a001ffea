/*
 * Shows a banner at the top of the screen that announces one runway message for three seconds and
 * then tells a listener it has ended. A caller sets the end listener and then calls show, which
 * displays the window and runs fillData. fillData sets up the go-to-watch button, picks a text
 * builder by run type and starts a linear ValueAnimator whose values are never read, so it works
 * as a three-second timer. Types 0 and 5 fill the text only after Glide delivers an image, which
 * becomes a span; types 2 and 3 colour the names with HTML. The message level chooses the
 * background image.
 */
package com.valvivio.video.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.bean.GiftsBean;
import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.CustomImageSpan;
import com.valvivio.video.view.MarqueeRunWayTextView;

import java.util.List;

public class FloatingScreenDialog extends Dialog {
    private final MarqueeRunWayTextView marqueeTV;
    private final AppCompatTextView go2watchTV;
    private final AppCompatImageView bgIV;
    /**
     * Runs from 0 to 1 over 3000 ms. Only its start and end matter, because no update listener
     * reads its values.
     */
    private final ValueAnimator animator;
    /**
     * Stays null until setonAnimationEndListener is called. With no listener, the end of the three
     * seconds goes unreported.
     */
    private onAnimationEndListener listener;

    public interface onAnimationEndListener {
        void onAnimationEnd();
    }

    public FloatingScreenDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_floating_screen_layout);
        bgIV = findViewById(R.id.dialog_floating_screen_marquee_bg);
        marqueeTV = findViewById(R.id.dialog_floating_screen_marquee_tv);
        go2watchTV = findViewById(R.id.dialog_floating_screen_watch);
        // Neither the back key nor an outside tap closes the banner, so it stays until some caller
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.top_in_and_top_out);
        WindowManager.LayoutParams lp;
        lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // The banner is pinned to the top edge, full width and only as tall as its content, with
        // nothing dimmed behind it.
        mWindow.setGravity(Gravity.TOP);
        mWindow.setDimAmount(0f);
        // FLAG_NOT_TOUCH_MODAL passes touches outside the banner to the windows behind it, so the
        // screen below stays usable while the banner shows.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // The animator is built once and started again by every fillData, so one dialog can be
        // reused for message after message.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            // A cancel, as done by the go-to-watch tap, is followed by onAnimationEnd, which
            // reports it once, as a normal finish.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
    }

    /**
     * Looks in the cached gift list for the gift whose id equals the message's goodsid. If none
     * matches, the URL stays empty and the image load runs with that empty string. The text view
     * keeps its previous text until the load finishes, because setText runs only in the Glide
     * callbacks.
     */
    private void handleRunType0(ChatMessageEntity.RunwayEntity runwayEntity) {
        String imgUrl = "";
        List<GiftsBean> goodsBeanList = Utils.getTotalCacheGoods(getContext());
        GiftsBean currentGift = null;
        for (GiftsBean giftsBean : goodsBeanList) {
            if (giftsBean.getId() == runwayEntity.getGoodsid()) {
                currentGift = giftsBean;
                break;
            }
        }
        if (currentGift != null) {
            imgUrl = currentGift.getPic();
        }
        // Fills the #from#, #to# and #number# placeholders with the entity's from, to and number
        // values. A '$' left in the format marks where the gift image goes.
        String tmpMsg = runwayEntity.getRun_msg_format();
        tmpMsg = tmpMsg.replace("#from#", runwayEntity.getFrom());
        tmpMsg = tmpMsg.replace("#to#", runwayEntity.getTo());
        tmpMsg = tmpMsg.replace("#number#", runwayEntity.number);
        marqueeTV.setTextColor(Color.parseColor("#F9E150"));
        // Level 1 gets the low background. Any other level, 0 included, gets the high one.
        bgIV.setImageResource(runwayEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        // Copied into an effectively final local so that the anonymous Glide target can capture
        // it.
        String finalTmpMsg = tmpMsg;
        Glide.with(getContext())
                .asDrawable()
                .load(imgUrl)
                .override(33, 23)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        marqueeTV.setText(getSpannableStringRunType0(finalTmpMsg, resource));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // errorDrawable may be null here. In that case the text is built without
                        // an image span.
                        marqueeTV.setText(getSpannableStringRunType0(finalTmpMsg, errorDrawable));
                    }
                });
    }

    /**
     * Sets up the button, fills the text for the run type and starts the three-second timer. Run
     * types other than 0, 2, 3 and 5 change neither text nor background, so the views keep what
     * the previous message left, but the timer still starts.
     */
    private void fillData(boolean isRecorder, String vid, ChatMessageEntity.RunwayEntity runwayEntity, GraffitiDisplayView graffitiDisplayView) {
        // In the recorder's own view the button is blanked and given no click handler.
        if (isRecorder) {
            go2watchTV.setText("");
            go2watchTV.setOnClickListener(null);
        } else {
            go2watchTV.setText(getContext().getString(R.string.go_to_watch));
            go2watchTV.setOnClickListener(view -> {
                // Cancelling stops the timer early, and the end listener then fires, so a tap ends
                // the banner's timed run.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                // Acts only when the message names a vid and its video_permission is 0 or 7.
                // Otherwise the tap does nothing beyond stopping the timer.
                if (!TextUtils.isEmpty(runwayEntity.getVid()) && (runwayEntity.getVideo_permission() == 0 || runwayEntity.getVideo_permission() == 7)) {
                    // If the message's vid equals the current one, a toast says so. If it differs,
                    // 1 is posted on the key_reset_wish_status bus.
                    if (runwayEntity.getVid().equals(vid)) {
                        SingleToast.show(getContext(), R.string.already_in_room);
                    } else {
                        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).setValue(1);
                    }
                    // Runs in both the same-vid and the other-vid case: both gift managers and the
                    // graffiti view, which may be null, get their next-room calls.
                    FrameGiftManager.INSTANCE.nextRoom();
                    SlideInOutManager.INSTANCE.nextRoom();
                    if (graffitiDisplayView != null) {
                        graffitiDisplayView.toNextRoom();
                    }
                }
            });
        }
        if (runwayEntity.getRun_type() == 0) {
            handleRunType0(runwayEntity);
        } else if (runwayEntity.getRun_type() == 2) {
            handleRunType2(runwayEntity);
        } else if (runwayEntity.getRun_type() == 3) {
            handleRunType3(runwayEntity);
        } else if (runwayEntity.getRun_type() == 5) {
            handleRunType5(runwayEntity);
        }
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Colours the text the same way getSpannableStringRunType0 does, but the image span covers
     * only the first '$', which handleRunType5 puts in place of #tool_name#. Example: for
     * "A送给B$x3", 送 is at 1 and 给 at 2, so the white span is [1,3). The 'x' at 5 gets [5,6), and
     * the '$' at 4 becomes the image.
     */
    private SpannableString getBroadSpannableStringRunType5(String tmpMsg, final Drawable drawable) {
        SpannableString msp = new SpannableString(tmpMsg);
        msp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_white)), tmpMsg.indexOf("送"), tmpMsg.indexOf("给") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_white)), tmpMsg.indexOf("x"), tmpMsg.indexOf("x") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (drawable != null) {
            // Sets the drawable's bounds to 84 by 72 before it is wrapped in the image span.
            drawable.setBounds(0, 0, 84, 72);
            CustomImageSpan span = new CustomImageSpan(drawable);
            msp.setSpan(span, tmpMsg.indexOf("$"), tmpMsg.indexOf("$") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }

    /**
     * Builds the message from the nested SurpassEntity and uses its tool logo as the image. If
     * that entity is null, nothing changes and the previous text and background remain.
     */
    private void handleRunType5(ChatMessageEntity.RunwayEntity runwayEntity) {
        ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
        if (surpassEntity != null) {
            String tmpMsg = surpassEntity.getRun_msg_format();
            tmpMsg = tmpMsg.replace("#from#", surpassEntity.getFrom());
            tmpMsg = tmpMsg.replace("#to#", surpassEntity.getTo());
            tmpMsg = tmpMsg.replace("#number#", surpassEntity.number);
            // The tool name never appears as text. Its place becomes a single '$' for the image
            // span.
            tmpMsg = tmpMsg.replace("#tool_name#", "$");
            marqueeTV.setTextColor(Color.parseColor("#F9E150"));
            bgIV.setImageResource(surpassEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
            String finalTmpMsg = tmpMsg;
            Glide.with(getContext())
                    .asDrawable()
                    .load(surpassEntity.tool_logo)
                    .override(33, 23)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            marqueeTV.setText(getBroadSpannableStringRunType5(finalTmpMsg, resource));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            marqueeTV.setText(getBroadSpannableStringRunType5(finalTmpMsg, errorDrawable));
                        }
                    });
        }
    }

    /**
     * Works like handleRunType2 but reads the nested SurpassEntity, and does nothing when that
     * entity is null.
     */
    private void handleRunType3(ChatMessageEntity.RunwayEntity runwayEntity) {
        ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
        if (surpassEntity != null) {
            String from = "<font color=\"#F9E150\">" + surpassEntity.getFrom() + "</font>";
            String to = "<font color=\"#F9E150\">" + surpassEntity.getTo() + "</font>";
            String tmpMsg = surpassEntity.getRun_msg_format();
            tmpMsg = tmpMsg.replace("#from#", from);
            tmpMsg = tmpMsg.replace("#to#", to);
            // The base colour is white. After Html.fromHtml parses the font tags, only the wrapped
            // names come out in the highlight colour.
            marqueeTV.setTextColor(Color.WHITE);
            marqueeTV.setText(Html.fromHtml(tmpMsg));
            bgIV.setImageResource(surpassEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        }
    }

    /**
     * Text-only message with no image load, so unlike types 0 and 5 the text is set at once.
     */
    private void handleRunType2(ChatMessageEntity.RunwayEntity runwayEntity) {
        //消息内容字段中用HTML标签改变#from#、#to#的字体色
        String from = "<font color=\"#F9E150\">" + runwayEntity.getFrom() + "</font>";
        String to = "<font color=\"#F9E150\">" + runwayEntity.getTo() + "</font>";
        String tmpMsg = runwayEntity.getRun_msg_format();
        tmpMsg = tmpMsg.replace("#from#", from);
        tmpMsg = tmpMsg.replace("#to#", to);
        marqueeTV.setTextColor(Color.WHITE);
        marqueeTV.setText(Html.fromHtml(tmpMsg));
        bgIV.setImageResource(runwayEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
    }

    /**
     * Colours everything from '送' through '给', and the first 'x', with text_white over the yellow
     * base. The range from the first '$' to the last '$' becomes one image span, so a format with
     * several '$' shows a single image over all of them.
     */
    private SpannableString getSpannableStringRunType0(String tmpMsg, final Drawable drawable) {
        SpannableString msp = new SpannableString(tmpMsg);
        msp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_white)), tmpMsg.indexOf("送"), tmpMsg.indexOf("给") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_white)), tmpMsg.indexOf("x"), tmpMsg.indexOf("x") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (drawable != null) {
            drawable.setBounds(0, 0, 84, 72);
            CustomImageSpan span = new CustomImageSpan(drawable);
            msp.setSpan(span, tmpMsg.indexOf("$"), tmpMsg.lastIndexOf("$") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return msp;
    }

    /**
     * Displays the window, then fills it and starts the timer. The end listener has to be set
     * before this call to hear about the end.
     */
    public void show(boolean isRecorder, String vid, ChatMessageEntity.RunwayEntity runwayEntity, GraffitiDisplayView graffitiDisplayView) {
        super.show();
        fillData(isRecorder, vid, runwayEntity, graffitiDisplayView);
    }

    public void setonAnimationEndListener(onAnimationEndListener listener) {
        this.listener = listener;
    }
}
