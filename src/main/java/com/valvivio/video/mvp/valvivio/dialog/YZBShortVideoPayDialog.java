/*
 * Shows a full-width bottom dialog asking the user to pay for a short video. setMessage fills in
 * the nickname, the price and the account balance, and setOnClickListener hands the commit
 * button's click to the caller. The views are looked up in the constructor, so both methods work
 * right after construction.
 */
package com.valvivio.video.mvp.valvivio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;

public class YZBShortVideoPayDialog extends Dialog {

    public YZBShortVideoPayDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.valvivio_short_video_pay_dialog);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initView();
    }

    TextView tipText;
    TextView priceText;
    TextView accountMoneyText;
    TextView commitText;


    private void initView() {
        tipText = findViewById(R.id.tip);
        priceText = findViewById(R.id.price);
        accountMoneyText = findViewById(R.id.account_money);
        commitText = findViewById(R.id.commit);

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        commitText.setOnClickListener(onClickListener);
    }

    /**
     * When price is above remainMoney the commit button text becomes the recharge prompt, for
     * example with price 50 and balance 30. The click listener is not changed, so the caller's
     * handler decides what the tap does.
     */
    public void setMessage(String nickname, int price, long remainMoney) {
        tipText.setText(getContext().getString(R.string.short_video_pay_tip, nickname));
        priceText.setText(price + "");
        accountMoneyText.setText(getContext().getString(R.string.account_money, remainMoney)
                + getContext().getString(R.string.unit_e_coin));
        if (price > remainMoney) {
            commitText.setText(getContext().getString(R.string.to_recharge));
        }
    }

}
