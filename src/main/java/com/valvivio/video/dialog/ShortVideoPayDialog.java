/*
 * Bottom payment prompt that shows a user's nickname, a price and the account balance, and hands
 * the confirm button's clicks to the caller. The views are looked up once in the constructor, so
 * setMessage and setOnClickListener work any time after construction.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;

public class ShortVideoPayDialog extends Dialog {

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

    public ShortVideoPayDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.short_video_pay_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initView();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        commitText.setOnClickListener(onClickListener);
    }

    /**
     * When price is above accountMoney, e.g. 50 against 30, the confirm button reads as a recharge
     * prompt; the caller's click listener stays the same, so it has to handle both cases.
     */
    public void setMessage(String nickName, int price, long accountMoney) {
        tipText.setText(getContext().getString(R.string.short_video_pay_tip, nickName));
        priceText.setText(price + "");
        accountMoneyText.setText(getContext().getString(R.string.account_money, accountMoney));
        if (price > accountMoney) {
            commitText.setText(getContext().getString(R.string.to_recharge));
        }
    }
}
