/*
 * Centered dialog that tells the user the balance is too low. The leave button only closes it, and
 * the recharge button opens a recharge path and then closes it. BindData formats the balance into
 * the tip string and styles it through Utils.setColorBg. Recharge routing depends on where the
 * dialog is shown: inside PlayerActivity on the FuRong flavor, it posts an OpenRecharge event
 * instead of starting CashInActivityEx.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 余额不足提示dialog
 */
public class BalanceNotEnoughDialog extends Dialog {
    private Context mContext;
    private AppCompatTextView mRechargeAmoutTv, rechargeTv, leaveTv,hint;

    public BalanceNotEnoughDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_balance_is_not_enough);
        initView();
    }

    private void initView() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
        mRechargeAmoutTv = findViewById(R.id.recharge_amount_tv);
        leaveTv = findViewById(R.id.tv_leave);
        rechargeTv = findViewById(R.id.tv_recharge);
        hint = findViewById(R.id.recharge_hint);
        leaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof test uses the context passed to the constructor. A context that
                // only wraps PlayerActivity fails it and takes the else branch.
                if (mContext instanceof PlayerActivity && FlavorUtils.isFuRong()) {
                    EventBus.getDefault().post(new OpenRecharge());
                } else {
                    mContext.startActivity(new Intent(mContext, CashInActivityEx.class));
                }
                // Dismissed after either route, so the prompt does not stay over the recharge
                // screen.
                dismiss();
            }
        });


    }

    /**
     * The long balance is formatted into spike_fail_tips, so that string needs a placeholder that
     * accepts a long, such as %d.
     */
    public  void  BindData(long  balance){
        String str =String.format(mContext.getString(R.string.spike_fail_tips), balance);
        Utils.setColorBg(mContext, mRechargeAmoutTv, str, R.color.color_3, R.color.pk_color, -1);
    }

    @Override
    public void show() {
        super.show();

    }
}
