/*
 * Builds and shows a daily check-in dialog from a SignEntity. It inflates either a layout passed
 * by the caller or the default sign layout, fills a horizontal list of days through
 * LiveSignInAdapter, and wires the close, sign and per-day clicks. Sign and per-day clicks are
 * passed to a listener registered with setonSignButtonClickListener, which receives the adapter
 * and the views it should update. These clicks are dropped while no listener is set, and both
 * kinds share one two-second throttle. If AppConfig holds a non-empty URL, the top image opens
 * that page; otherwise the award-receive logic from ViewRechargeAwardUtil is bound to the view.
 */
package com.valvivio.video.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.AppConfig;
import com.talteren.network.bean.SignEntity;
import com.qzsoup.R;
import com.valvivio.video.adapter.LiveSignInAdapter;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.ViewRechargeAwardUtil;

import java.util.Locale;

public class SignDialogUtils {
    /**
     * Replaced on every showSignDialog call, and the previous instance is dismissed first if it is
     * still showing.
     */
    Dialog dialog;
    private Activity mContext;
    private View mDialogView;
    private SignEntity entity;
    private onSignButtonClickListener listener;

    /**
     * -1 means the default R.layout.dialog_sign is used.
     */
    private int mLayoutId = -1;

    /**
     * Shared by the day-item handler and the sign-button handler, so a click on either one blocks
     * the other for the length of delay.
     */
    private long lastClickTime = 0;
    /**
     * In milliseconds: 2 * 1000 = 2000.
     */
    private long delay = 2 * 1000;

    private AppCompatImageView sign_gift_receive;
    private AppCompatTextView tv_title;
    private AppCompatTextView btn_sign;

    public Dialog getDialog() {
        return dialog;
    }

    public SignDialogUtils(Activity context, SignEntity entity) {
        this(context, entity, -1);
    }

    public SignDialogUtils(Activity context, SignEntity entity, int layoutId) {
        this.mContext = context;
        this.entity = entity;
        this.mLayoutId = layoutId;
    }

    public void showSignDialog() {
        int layoutId = mLayoutId == -1 ? R.layout.dialog_sign : mLayoutId;
        mDialogView = LayoutInflater.from(mContext).inflate(layoutId, null, true);
        sign_gift_receive = (AppCompatImageView) mDialogView.findViewById(R.id.sign_gift_receive);
        // A non-empty URL makes the image a link to a web page; otherwise the award logic is bound
        // to the whole dialog view instead.
        if (!TextUtils.isEmpty(AppConfig.getBvUrl())) {
            setVipView(sign_gift_receive);
        } else {
            bindAwardReceiveListener(mDialogView);
        }
        // Without this, the old dialog would stay on screen with no reference left here to dismiss
        // it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtil.getCustomDialog(mContext, mDialogView, false, false, -1);
        //init RecyclerView
        RecyclerView mRecyclerView = (RecyclerView) mDialogView.findViewById(R.id.sign_recycler_view);
        tv_title = (AppCompatTextView) mDialogView.findViewById(R.id.sign_title);
        btn_sign = (AppCompatTextView) mDialogView.findViewById(R.id.sign_button);
        AppCompatTextView tv_desc = (AppCompatTextView) mDialogView.findViewById(R.id.sign_desc);
        // signCost is placed into the localized description template.
        tv_desc.setText(String.format(Locale.getDefault(), mContext.getString(R.string.home_bu_sign_content), entity.signCost));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the current day and the task list so that it can lay out each day's
        // entry.
        final LiveSignInAdapter adapter = new LiveSignInAdapter(entity.today, entity.taskOfSign);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LiveSignInAdapter.OnItemClickListener() {
            @Override
            public void itemClicked(int day, View view, AppCompatTextView tvGold, AppCompatTextView tvRecharge) {
                if (listener != null) {
                    long absTime = System.currentTimeMillis();
                    // A strict greater-than check: with the last accepted click at 1000, a click
                    // at 2500 (gap 1500) or at 3000 (gap exactly 2000) is dropped, while one at
                    // 3100 (gap 2100) goes through and becomes the new lastClickTime.
                    if (absTime - lastClickTime > delay) {
                        lastClickTime = absTime;
                        listener.reSign(day, view, tvGold, tvRecharge);
                    }
                }
            }
        });
        AppCompatImageView ivClose = (AppCompatImageView) mDialogView.findViewById(R.id.sign_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // When today is already signed, the title and button show the signed state, and the button
        // only closes the dialog.
        if (entity.signed) {
            //已签到
            tv_title.setText(mContext.getString(R.string.home_sign_success));
            btn_sign.setText(mContext.getString(R.string.home_have_signed));
            btn_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            btn_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check reads the button's current text, so once it shows the signed
                    // label, for instance after the listener sets it, the same button closes the
                    // dialog instead of signing again.
                    if (TextUtils.equals(btn_sign.getText().toString(), mContext.getString(R.string.home_have_signed))) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (listener != null) {
                            long absTime = System.currentTimeMillis();
                            if (absTime - lastClickTime > delay) {
                                lastClickTime = absTime;
                                listener.signButtonClicked(adapter, tv_title, btn_sign);
                            }
                        }
                    }
                }
            });
        }
        // Stretches the dialog window to the full display width and centres it, overriding the
        // size that DialogUtil gave it.
        final Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    /**
     * Makes the image visible and opens the AppConfig URL in the web view with type 14 when
     * tapped.
     */
    public void setVipView(AppCompatImageView iv_whitelist) {
        iv_whitelist.setVisibility(View.VISIBLE);
        iv_whitelist.setImageResource(R.mipmap.ic_vip_recharge);
        iv_whitelist.setOnClickListener(v -> {
            WebViewIntentUtils.startWebViewProcess(mContext, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(AppConfig.getBvUrl()).withType(14));
        });
    }

    /**
     * The award util only reports a dismiss request, and closing the dialog is handled here.
     */
    private void bindAwardReceiveListener(View mDialogView) {
        ViewRechargeAwardUtil.bindAwardLogic(mContext, mDialogView, new ViewRechargeAwardUtil.OnBtnClick() {
            @Override
            public void onDismiss() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Callbacks receive the live views so that the implementer can update the title, button and
     * day cells after the request.
     */
    public interface onSignButtonClickListener {
        void signButtonClicked(LiveSignInAdapter adapter, AppCompatTextView tvTitle, AppCompatTextView btnSign);

        void reSign(int day, View view, AppCompatTextView tvGold, AppCompatTextView tvRecharge);
    }

    public void setonSignButtonClickListener(onSignButtonClickListener listener) {
        this.listener = listener;
    }

    private void startSign() {
    }

}
