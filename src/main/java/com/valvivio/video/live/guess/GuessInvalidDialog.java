/*
 * A dialog whose single button shows a countdown and dismisses it, either when tapped or once the
 * count falls below 0. The constructor posts message 0 after 100 ms, and each handled tick
 * rewrites the button text and posts the next tick one second later.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseFullDialog;

public class GuessInvalidDialog extends BaseFullDialog {

    private int mBackTime = 3;
    @BindView(R.id.tv_submit)
    Button mButton;


    public GuessInvalidDialog(Context context) {
        super(context);
        // This needs mButton to be bound already by the base constructor, or it throws.
        mButton.setSelected(true);
        getDialogHandler().sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            getDialogHandler().removeMessages(0);
            // Starting from 3, the ticks at 0.1, 1.1, 2.1 and 3.1 s show 3, 2, 1 and 0, and the
            // tick at 4.1 s sees -1 and dismisses.
            if (mBackTime < 0) {
                dismiss();
            } else {
                String title = String.format(mContext.getString(R.string.guess_i_know), mBackTime);
                mButton.setText(title);
                mBackTime--;
                getDialogHandler().sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_guess_failed_layout;
    }
}
