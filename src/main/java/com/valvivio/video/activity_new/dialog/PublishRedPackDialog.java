/*
 * Bottom-anchored, full-width dialog that collects a red-packet amount, count, timer and message
 * for one video id and posts them through IApi. Three checked text views work as a one-of-three
 * type selector. Each click sets redPackType, swaps the timer label, shows or hides input rows and
 * clears inputs, and show() reapplies the default timed state so every opening starts fresh. The
 * send button checks the fields in a fixed order and stops with a toast at the first failure. Only
 * a submission that passes every check reaches publishRedPack, which closes the dialog and shows
 * server errors as a toast.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.utils.CommonUtils;
import com.qzsoup.R;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.utils.SingleToast;

import java.util.Objects;

public class PublishRedPackDialog extends Dialog {

    /**
     * Video id passed unchanged as the last argument of every publish request.
     */
    private final String vid;
    private final Context context;
    /**
     * Assigned last in the constructor; the close and send listeners read it only when clicked,
     * after construction has finished.
     */
    private final InputMethodManager inputMethodManager;

    //定义红包样式
    private int redPackType = 7;

    /**
     * Selector for type 7; after any click on the three selector views or any show(), exactly one
     * of them is checked.
     */
    private AppCompatCheckedTextView timeRedPackCTV;
    private AppCompatCheckedTextView timeLimitRedPackCTV;
    private AppCompatCheckedTextView redPackRainCTV;
    private AppCompatEditText moneyInputET;
    private AppCompatEditText redPackCountInputET;
    private AppCompatEditText timeCountDownInputET;
    private AppCompatTextView timeCountDownTypeTV;
    private AppCompatTextView timeCountDownDesc;
    private AppCompatEditText descInputET;
    private AppCompatButton sendButton;
    /**
     * Rows hidden for the rain type with INVISIBLE rather than GONE, so the dialog keeps its
     * height when switching types.
     */
    private View numberLayout;
    private View timeLayout;
    private View descLayout;
    private AppCompatTextView envelopRainHint;


    public PublishRedPackDialog(@NonNull Context context, String vid) {
        super(context, R.style.Translucent_NoTitle_Dialog);

        this.context = context;
        this.vid = vid;
        // The content view must be set before initUI, whose findViewById lookups search this
        // layout.
        setContentView(R.layout.dialog_red_pack);

        //设置位置
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        //宽度铺满
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        initUI();
        initListener();

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initListener() {
        // Timed type 7 labels the timer as a countdown after which the packet can be grabbed; all
        // four inputs are cleared so values typed under another type do not carry over.
        timeRedPackCTV.setOnClickListener(v -> {
            redPackType = 7;
            timeRedPackCTV.setChecked(true);
            timeLimitRedPackCTV.setChecked(false);
            redPackRainCTV.setChecked(false);
            timeCountDownTypeTV.setText("倒计时");
            timeCountDownDesc.setText("（倒计时结束可抢）");
            numberLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            envelopRainHint.setVisibility(View.GONE);
            moneyInputET.setText("");
            redPackCountInputET.setText("");
            timeCountDownInputET.setText("");
            descInputET.setText("");
        });

        // Time-limited type 6 shows the same rows as type 7 and differs only in the label texts,
        // so the timer input is read as a window during which the packet can be grabbed.
        timeLimitRedPackCTV.setOnClickListener(v -> {
            redPackType = 6;
            timeRedPackCTV.setChecked(false);
            timeLimitRedPackCTV.setChecked(true);
            redPackRainCTV.setChecked(false);
            timeCountDownTypeTV.setText("限时");
            timeCountDownDesc.setText("（限定时间内可抢）");
            numberLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            envelopRainHint.setVisibility(View.GONE);
            moneyInputET.setText("");
            redPackCountInputET.setText("");
            timeCountDownInputET.setText("");
            descInputET.setText("");
        });

        // Rain type 8 needs only the amount: the count, timer and message rows are hidden and only
        // the amount is cleared, since the hidden fields are not read on send for this type.
        redPackRainCTV.setOnClickListener(v -> {
            redPackType = 8;
            timeRedPackCTV.setChecked(false);
            timeLimitRedPackCTV.setChecked(false);
            redPackRainCTV.setChecked(true);
            moneyInputET.setText("");
            envelopRainHint.setVisibility(View.VISIBLE);
            numberLayout.setVisibility(View.INVISIBLE);
            timeLayout.setVisibility(View.INVISIBLE);
            descLayout.setVisibility(View.INVISIBLE);
        });

        sendButton.setOnClickListener(v -> {
            // The keyboard closes first, so a validation toast is not left behind the soft input.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            //红包金额
            String moneyS = Objects.requireNonNull(moneyInputET.getText()).toString();
            if (TextUtils.isEmpty(moneyS)) {
                SingleToast.show(context, "红包金额不能空哦~");
                return;
            } else if (moneyS.startsWith("0")) {
                SingleToast.show(context, "有效的金额不能以0开头哦~");
                return;
            } else if (moneyS.length() < 2 || Integer.parseInt(moneyS) < 88) {
                SingleToast.show(context, "最低金额是88哦~");
                return;
            }

            //红包雨没有其他参数 直接请求服务器 其他两种均有
            if (redPackType == 8) {
                if (CommonUtils.isFastClick()) {
                    SingleToast.show(context, "休息一下~");
                    return;
                }

                publishRedPack(Integer.parseInt(moneyS), 0, 0, "恭喜发财，大吉大利", redPackType, vid);
                return;
            }

            //红包个数
            String countS = Objects.requireNonNull(redPackCountInputET.getText()).toString();
            if (TextUtils.isEmpty(countS)) {
                SingleToast.show(context, "红包个数不能空哦~");
                return;
            } else if (countS.startsWith("0")) {
                SingleToast.show(context, "有效的红包个数不能以0开头哦~");
                return;
            } else if (Integer.parseInt(countS) > 100) {
                SingleToast.show(context, "红包个数不能大于100哦~");
                return;
            } else if (Integer.parseInt(moneyS) < Integer.parseInt(countS)) {
                SingleToast.show(context, "红包个数不能大于红包金额哦~");
                return;
            }

            //红包倒计时
            String timeS = Objects.requireNonNull(timeCountDownInputET.getText()).toString();
            // The message for an empty timer names the field by the selected type: countdown for
            // 7, time limit for 6.
            if (TextUtils.isEmpty(timeS)) {
                if (redPackType == 7) {
                    SingleToast.show(context, "倒计时不能空哦~");
                } else {
                    SingleToast.show(context, "限时不能空哦~");
                }
                return;
            } else if (timeS.startsWith("0")) {
                SingleToast.show(context, "有效的计时不能以0开头哦~");
                return;
            } else if (Integer.parseInt(timeS) < 3 || Integer.parseInt(timeS) > 300) {
                SingleToast.show(context, "有效的计时为3~300哦~");
                return;
            }

            //红包描述
            String descS = Objects.requireNonNull(descInputET.getText()).toString();
            // An empty message falls back to the same default greeting the rain type sends.
            if (TextUtils.isEmpty(descS)) {
                descS = "恭喜发财，大吉大利";
            }

            // The repeat-click check comes after all field checks, so only a fully valid
            // submission reaches it; when CommonUtils.isFastClick reports a fast repeat, a toast
            // is shown and nothing is sent.
            if (CommonUtils.isFastClick()) {
                SingleToast.show(context, "休息一下~");
                return;
            }

            // Time goes into duration and count into number, matching the (cost, duration, number,
            // ...) order of publishRedPack.
            publishRedPack(Integer.parseInt(moneyS), Integer.parseInt(timeS), Integer.parseInt(countS), descS, redPackType, vid);
        });
    }

    private void initUI() {
        // Close hides the dialog and then the keyboard tied to the tapped view's window.
        findViewById(R.id.dialog_red_pack_close).setOnClickListener(v -> {
            dismiss();
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        timeRedPackCTV = findViewById(R.id.dialog_time_red_pack);
        timeLimitRedPackCTV = findViewById(R.id.dialog_time_limit_red_pack);
        redPackRainCTV = findViewById(R.id.dialog_red_pack_rain);
        moneyInputET = findViewById(R.id.dialog_red_pack_money);
        redPackCountInputET = findViewById(R.id.dialog_red_pack_number);
        timeCountDownInputET = findViewById(R.id.dialog_red_pack_time);
        timeCountDownTypeTV = findViewById(R.id.dialog_red_pack_time_type);
        timeCountDownDesc = findViewById(R.id.dialog_red_pack_time_desc);
        descInputET = findViewById(R.id.dialog_red_pack_desc);
        sendButton = findViewById(R.id.dialog_red_pack_send);

        numberLayout = findViewById(R.id.dialog_red_pack_number_layout);
        timeLayout = findViewById(R.id.dialog_red_pack_time_layout);
        descLayout = findViewById(R.id.dialog_red_pack_desc_layout);

        envelopRainHint = findViewById(R.id.envelop_rain_hint);
    }

    /**
     * Resets the dialog to type 7 with empty inputs before every display, repeating the
     * timeRedPackCTV click handler so a previous session's type and values never reappear.
     */
    @Override
    public void show() {
        //初始化下各控件的状态
        redPackType = 7;
        envelopRainHint.setVisibility(View.GONE);
        timeRedPackCTV.setChecked(true);
        timeLimitRedPackCTV.setChecked(false);
        redPackRainCTV.setChecked(false);
        timeCountDownTypeTV.setText("倒计时");
        timeCountDownDesc.setText("（倒计时结束可抢）");
        numberLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.VISIBLE);
        //重置
        moneyInputET.setText("");
        redPackCountInputET.setText("");
        timeCountDownInputET.setText("");
        descInputET.setText("");

        super.show();
    }

    /**
     * Dismisses before sending so the dialog closes at once; the success callback only dismisses
     * again, while an ApiException message is shown as a toast using the dialog's own context.
     */
    public void publishRedPack(int cost, int duration, int number, String title, int type, String vid) {
        dismiss();
        IApi.INSTANCE.publishRedPack(cost, duration, number, title, type, vid).subscribe(new SimpleObserver<Object>() {
            @Override
            public void onNext(Object s) {
                dismiss();
            }

            @Override
            protected void onError(ApiException ex) {
                dismiss();
                SingleToast.show(getContext(), ex.getMessage());
            }
        });
    }
}
