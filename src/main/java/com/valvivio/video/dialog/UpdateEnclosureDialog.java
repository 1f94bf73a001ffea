/*
 * Shows a full-width dialog that cannot be cancelled and presents an updated terms notice, then
 * waits for the user to agree or decline. The constructor stores the context and both callbacks,
 * inflates the layout and then runs initView. initView finds the views, builds a clickable
 * sentence linking the user agreement and the privacy notice, and attaches the button handlers.
 * The agree button dismisses the dialog before notifying its listener, while the decline button
 * only notifies its listener and leaves the dialog open. Which screens the two links open depends
 * on FlavorUtils.isFuRong().
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.utils.FlavorUtils;

public class UpdateEnclosureDialog extends Dialog {

    private AppCompatTextView TvNoAgree, TvAgree;
    /**
     * Context passed to the constructor; used for string and color resources and to start the
     * activities opened by the links.
     */
    private Context mContext;
    private AppCompatTextView clickContentTv, contentTv;
    private OnAgreeClickListener agreeClickListener;
    private OnDontAgreeClickListener notAgreeClickListener;
    private CheckAgainDialog checkAgainDialog;

    public interface OnAgreeClickListener {
        void agreeClick();
    }

    public interface OnDontAgreeClickListener {
        void notAgreeClick();
    }

    /**
     * Expects setContentView to have run already, since every findViewById here searches the
     * dialog's inflated layout.
     */
    private void initView() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
        }
        // With outside touches and the back key both disabled, one of the two buttons is the only
        // way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentTv = findViewById(R.id.enclosure_contentTv);
        clickContentTv = findViewById(R.id.clickTv);
        TvNoAgree = findViewById(R.id.TvNoAgree);
        TvAgree = findViewById(R.id.TvAgree);
        TvAgree.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_selector_enable_bg_gradient_round_26));
        // Opens the user agreement: a web page in WebViewActivity when FlavorUtils.isFuRong()
        // holds, otherwise TextActivity with type 0.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (FlavorUtils.isFuRong()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("extra_key_url", "http://app.example/liveapp/protocol/agreement.html");
                    intent.putExtra("extra_title", mContext.getString(R.string.msg_login_user_agreement));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TextActivity.class);
                    intent.putExtra("extra_type", 0);
                    intent.putExtra("extra_title", mContext.getString(R.string.msg_login_user_agreement));
                    mContext.startActivity(intent);
                }
            }

            // Replaces the default link look with the app primary color and no underline; each
            // span repeats the same styling.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.app_primary_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.app_primary_color));
                ds.setUnderlineText(false);//去掉下划线
            }
        };

        // Opens the privacy notice; outside the FlavorUtils.isFuRong() case it shows
        // ElovePrivateProtocalDialog, which requires mContext to be an Activity because of the
        // cast.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (FlavorUtils.isFuRong()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("extra_key_url", "http://app.example/privacy.html");
                    intent.putExtra("extra_title", mContext.getString(R.string.private_notice));
                    mContext.startActivity(intent);
                } else {
                    ElovePrivateProtocalDialog.showInstance((Activity) mContext, false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.app_primary_color));
                ds.setUnderlineText(false);
            }
        };
        // If a resource lookup or format argument throws, the stack trace is printed and both text
        // views keep their layout text; the button listeners below are set either way.
        try {
            String clickEnclosure = mContext.getString(R.string.click_enclosure);
            String msgLoginUserAgreement = mContext.getString(R.string.msg_login_user_agreement);
            String privateNotice = mContext.getString(R.string.privacy_text);
            mContext.getString(R.string.user_cash);
            String and = mContext.getString(R.string.thanks_you_trust);
            // Brackets are stripped from both titles because they are appended explicitly below;
            // keeping them would double the brackets and shift the span offsets, which assume each
            // title sits inside exactly one pair.
            msgLoginUserAgreement = msgLoginUserAgreement.replace("《", "");
            privateNotice = privateNotice.replace("《", "").replace("》", "");
            msgLoginUserAgreement = msgLoginUserAgreement.replace("》", "");
            StringBuilder sb = new StringBuilder();
            sb.append(clickEnclosure)
                    .append("《")
                    .append(msgLoginUserAgreement)
                    .append("》");
            sb.append("《")
                    .append(privateNotice.replace("》", ""))
                    .append("》");
            sb.append(and);
            String str = sb.toString();
            SpannableString ss = new SpannableString(str);
            // The text is clickEnclosure + 《agreement》 + 《privacy》 + and, so the +2 covers both
            // brackets. With lengths 5, 4, 4 and 3 the string has 20 chars; the agreement span is
            // 5 to 11 and the privacy span is 20 - 3 - 4 - 2 = 11 to 17, ending just before the
            // trailing text.
            ss.setSpan(clickableSpan1, clickEnclosure.length(), clickEnclosure.length() + msgLoginUserAgreement.length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(clickableSpan3, str.length() - and.length() - privateNotice.length() - 2, str.length() - and.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            clickContentTv.setText(ss);
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            clickContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            String appName = mContext.getString(R.string.app_name);
            // The update_enclosure format string receives the app name three times.
            contentTv.setText(mContext.getString(R.string.update_enclosure, appName, appName, appName));

        } catch (Exception e) {
            e.printStackTrace();
        }
        TvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener decides what follows a decline.
                notAgreeClickListener.notAgreeClick();
            }
        });
        TvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is already gone when the agree callback runs.
                dismiss();
                agreeClickListener.agreeClick();
            }
        });

    }

    public UpdateEnclosureDialog(Context context, OnAgreeClickListener agreeClickListener,
                                 OnDontAgreeClickListener notAgreeClickListener) {
        // setContentView must run before initView, because initView looks up its views in this
        // layout.
        super(context, R.style.NoTitle_Dialog);
        this.mContext = context;
        this.agreeClickListener = agreeClickListener;
        this.notAgreeClickListener = notAgreeClickListener;
        setContentView(R.layout.dialog_update_enclosure);
        initView();
    }
}
