/*
 * Shows a full-width dialog about a kick that cannot be cancelled, with the caller's message text
 * and an icon chosen by type. The only way out is the confirm view, which dismisses. dismiss
 * unbinds the views and sets a flag that callers can read through isUnbinding. Any type other than
 * the three constants keeps the layout's own image.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qzsoup.R;

/**
 * 踢人提示对话框页面
 *
 */
public class KickUserResultDialog extends Dialog {

    // 踢人失败
    public static final int TYPE_KICK_FAILED = 1;
    // 被踢出房间
    public static final int TYPE_KICKED = 2;
    // 被踢出房间的状态提示
    public static final int TYPE_STATE_KICKED = 3;

    @BindView(R.id.iv_sadness)
    ImageView mIvSadness;
    @BindView(R.id.tv_kicked_reason)
    TextView mTvMessage;

    private Unbinder mUnbinder;

    // 是否已经执行过了销毁操作
    private boolean isUnbinding = false;

    public KickUserResultDialog(Context context, int type, String message) {
        // Binding happens in the constructor right after setContentView, so the icon and message
        // fields are ready before they are set below.
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_kick_user_out_layout);
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Back presses and outside taps are both ignored, so only tv_confirm closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTvMessage.setText(message);
        if (TYPE_KICK_FAILED == type) {
            mIvSadness.setImageResource(R.drawable.icon_kick_faild);
        } else if (type == TYPE_KICKED) {
            mIvSadness.setImageResource(R.drawable.icon_kicked_sad);
        }else if (type == TYPE_STATE_KICKED) {
            mIvSadness.setImageResource(R.drawable.icon_state_kicked);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Turns true on the first dismiss that has a binder, and nothing sets it back to false.
     */
    public boolean isUnbinding() {
        return isUnbinding;
    }

    @Override
    public void dismiss() {
        if (mUnbinder != null) {
            // The flag is set before unbind, so it already reads true while the views are being
            // released.
            isUnbinding = true;
            mUnbinder.unbind();
        }
        super.dismiss();
    }
}
