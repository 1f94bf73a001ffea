/*
 * Shows a full-screen card for one seat on a contributor list: the holder's avatar, name and rank
 * frame, plus a line of text and a button for taking the seat. The caller sets a
 * ConfirmSpikeListener and calls show, which fills every view from the given bean and
 * SurpassInfoEntity before the dialog appears. Pressing the button passes that same bean and
 * entity to the listener and closes the dialog. In the recorder's own room the button is hidden.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity;
import com.qzsoup.R;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.util.glide.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class GrabSeatDialog extends Dialog {
    CircleImageView headIV;
    AppCompatTextView nickNameTV;
    AppCompatImageView headFrameIV;
    AppCompatTextView btnTV;
    AppCompatTextView descTV;
    private ConfirmSpikeListener listener;
    /**
     * Fixed at construction. It decides whether the take-seat button appears at all.
     */
    private final boolean isRecorder;

    public interface ConfirmSpikeListener {
        void confirmSpike(ContributorListBean bean, SurpassInfoEntity surpassInfoEntity);
    }

    /**
     * bean must not be null. A null SurpassInfoEntity switches the dialog to the preText line and
     * the gift-sending button label; otherwise it shows the take-seat label and the coin price.
     */
    private void fillData(ContributorListBean bean, SurpassInfoEntity surpassInfoEntity, String preText, boolean hidePublish) {
        // With no user, the avatar and name are reset to their defaults.
        if (bean.getUser() == null) {
            headIV.setImageResource(R.drawable.ic_default_grab_seat);
            nickNameTV.setText("");
        }
        // Only ranks 1–3 set a frame; other ranks show no frame.
        if (bean.getIndex() == 1) {
            headFrameIV.setImageResource(R.drawable.ic_list1);
        } else if (bean.getIndex() == 2) {
            headFrameIV.setImageResource(R.drawable.ic_list2);
        } else if (bean.getIndex() == 3) {
            headFrameIV.setImageResource(R.drawable.ic_list3);
        } else {
            headFrameIV.setImageDrawable(null);
        }
        if (bean.getUser() != null) {
            // A stealth user gets the mystery avatar and name in place of the real ones.
            if (bean.getUser().getStealth()) {
                headIV.setImageResource(R.drawable.ic_mystery_man);
                nickNameTV.setText(R.string.mystery_man);
            } else {
                nickNameTV.setText(bean.getUser().getNickname());
                // An empty logo URL falls back to the default avatar and starts no load.
                if (!TextUtils.isEmpty(bean.getUser().getLogoUrl())) {
                    GlideUtil.INSTANCE.loadCenterCrop(headIV, bean.getUser().getLogoUrl());
                } else {
                    headIV.setImageResource(R.drawable.ic_default_grab_seat);
                }
            }
        }
        if (isRecorder) {
            descTV.setText("自己直播间不能抢座");
            btnTV.setVisibility(View.GONE);
            btnTV.setOnClickListener(null);
        } else {
            // hidePublish can hide the button even outside the recorder's room, while the
            // description line still shows.
            btnTV.setVisibility(hidePublish ? View.GONE : View.VISIBLE);
            if (surpassInfoEntity == null) {
                descTV.setText(preText);
                btnTV.setText("去送礼物");
            } else {
                btnTV.setText("抢座");
                // Html.fromHtml colours the getNeedEcoin amount inside the sentence.
                descTV.setText(Html.fromHtml("只需<font color=\"#FB6655\">" + surpassInfoEntity.getNeedEcoin() + "</font>金币即可上位"));
            }
            // The click handler is replaced on every show, so it captures this call's bean and
            // entity. The dialog closes after the tap whether or not a listener is set.
            btnTV.setOnClickListener(view -> {
                if (listener != null) {
                    listener.confirmSpike(bean, surpassInfoEntity);
                }
                dismiss();
            });
        }
    }

    private void initUI() {
        findViewById(R.id.dialog_grab_seat_close).setOnClickListener(view -> dismiss());
        headFrameIV = findViewById(R.id.dialog_grab_seat_head_frame);
        headIV = findViewById(R.id.dialog_grab_seat_head);
        nickNameTV = findViewById(R.id.dialog_grab_seat_name);
        btnTV = findViewById(R.id.dialog_grab_seat_btn);
        descTV = findViewById(R.id.dialog_grab_seat_desc);
    }

    /**
     * Fills the views before super.show(), so the first frame already shows this seat's data.
     */
    public void show(ContributorListBean bean, SurpassInfoEntity surpassInfoEntity, String preText, boolean hidePublish) {
        fillData(bean, surpassInfoEntity, preText, hidePublish);
        super.show();
    }

    public void setConfirmSpikeListener(ConfirmSpikeListener listener) {
        this.listener = listener;
    }

    public GrabSeatDialog(Context context, boolean isRecorder) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_grab_seat);
        this.isRecorder = isRecorder;
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions are MATCH_PARENT, so the translucent window covers the whole screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Must run after setContentView, because it looks up the views that fillData later fills.
        initUI();
    }
}
