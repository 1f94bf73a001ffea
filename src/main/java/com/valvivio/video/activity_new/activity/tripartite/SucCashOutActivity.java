/*
 * Shows a cash-out success screen with its back arrow hidden, so the in-layout confirm button is
 * the way out. Confirming finishes the screen and broadcasts "cash_out_sucess", the same action
 * SaveBlankActivity sends after saving a card.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SucCashOutActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.iv_common_back)
    ImageView ivBack;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    /**
     * Ignores messages while finishing or when null and takes no other action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) return;
        message.getWhat();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_success_cash_out;
    }

    @Override
    protected void initViews() {

        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.msg_cash_out_success);
        // With back hidden, the confirm button is the only control on this screen that leads away
        // from it.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
    }

    @Override
    @OnClick(R.id.comfirm_btn)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.comfirm_btn:
                // finish only schedules closing, so the broadcast below still goes out.
                finish();
                sendBroadcast(new Intent("cash_out_sucess"));
                break;
        }
    }

}
