/*
 * Centered dialog that forces a choice: one button exits the app through AppManager, the other
 * calls the agree listener and dismisses. The constructor inflates the layout and runs initView,
 * which sizes the window to full width with wrapped height, blocks back and outside cancellation
 * and wires both buttons.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.utils.AppManager;

public class CheckAgainDialog extends Dialog {
    private OnAgreeClickListener agreeClickListener;
    private AppCompatTextView tvExit;
    private AppCompatTextView tvAgain;
    /**
     * Kept for the exit call, which receives the context passed to the constructor rather than
     * getContext().
     */
    private Context mContext;

    public interface OnAgreeClickListener {
        void agreeClick();
    }

    public CheckAgainDialog(Context context, OnAgreeClickListener agreeClickListener) {
        super(context, R.style.NoTitle_Dialog);
        this.agreeClickListener = agreeClickListener;
        this.mContext = context;
        setContentView(R.layout.dialog_disagree_tips);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        // With both off, back and outside taps do nothing, so the user must use one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvExit = findViewById(R.id.TvExit);
        tvAgain = findViewById(R.id.TvCheckAgain);
        tvAgain.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_selector_enable_bg_gradient_round_26));
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().AppExit(mContext);
            }
        });
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null; it runs before dismiss, so it sees the dialog
                // still showing.
                agreeClickListener.agreeClick();
                dismiss();
            }
        });
    }
}
