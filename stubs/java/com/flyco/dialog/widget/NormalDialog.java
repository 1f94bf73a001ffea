/* Stand-in for FlycoDialog (com.flyco.dialog), not served here: written from the app's calls. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A message with a row of buttons. Each button runs its listener, matched by position, and then
 * closes the dialog.
 */
public class NormalDialog extends Dialog {

    private CharSequence mContent = "";
    private String[] mBtnTexts = {"取消", "确定"};
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];
    private BaseAnimatorSet mShowAnim;
    private LinearLayout mRoot;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog content(CharSequence content) {
        mContent = content;
        return this;
    }

    public NormalDialog btnText(String... texts) {
        mBtnTexts = texts;
        return this;
    }

    public NormalDialog setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet animation) {
        mShowAnim = animation;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        mRoot = new LinearLayout(getContext());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        mRoot.setBackground(background);
        TextView message = new TextView(getContext());
        message.setText(mContent);
        message.setTextColor(0xff333333);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        mRoot.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        for (int i = 0; i < mBtnTexts.length; i++) {
            TextView button = new TextView(getContext());
            button.setText(mBtnTexts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(i == mBtnTexts.length - 1 ? 0xff0099cc : 0xff666666);
            button.setPadding(0, pad, 0, pad);
            OnBtnClickL listener = i < mListeners.length ? mListeners[i] : null;
            // Closes the dialog after the listener runs. FlycoDialog's own dialog closes by itself
            // only when a button has no listener, so a listener there must call dismiss.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBtnClick();
                }
                dismiss();
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mRoot.addView(buttons);
        setContentView(mRoot, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mShowAnim != null && mRoot != null) {
            mShowAnim.playOn(mRoot);
        }
    }
}
