/*
 * A non-cancelable, full-width, centered dialog lets the user pick public, private or paid for a
 * live session and enter prices. Choosing a radio button updates mType and shows the price panel
 * only for the paid choice. On confirm, the input is validated and the chosen type and both price
 * texts go to the OnSubmitListener; cancel calls onCancel instead. Both paths then dismiss the
 * dialog. The ButterKnife binding in the constructor must come before any view access, and
 * setUnbinder releases it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qzsoup.R;
import com.valvivio.video.utils.SingleToast;

public class ChangeLivePermissionDialog extends Dialog {
    /**
     * Type codes passed to OnSubmitListener.onConfirm. mType starts as 0, so TYPE_PUBLIC applies
     * until the group reports a different selection.
     */
    public static final int TYPE_PUBLIC = 0;
    public static final int TYPE_PRIVATE = 1;
    public static final int TYPE_PAY = 2;
    @BindView(R.id.pubRB)
    RadioButton publicRb;
    @BindView(R.id.priRB)
    RadioButton privateRb;
    @BindView(R.id.payRB)
    RadioButton payRb;
    @BindView(R.id.RbGroup)
    RadioGroup radioGroup;
    @BindView(R.id.payLayout)
    RelativeLayout payLayout;
    @BindView(R.id.et_next_price)
    EditText etNextPrice;
    @BindView(R.id.et_previous_price)
    EditText etPreviousPrice;
    private Unbinder mUnbinder;
    private OnSubmitListener mOnSubmitListener;
    private int mType;



    @Override
    public void show() {
        // Puts the cursor after any existing text in the next-price field before the dialog
        // appears; for example, text "30" leaves the caret at index 2.
        etNextPrice.setSelection(etNextPrice.getText().length());
        super.show();
    }

    public ChangeLivePermissionDialog(Context context, OnSubmitListener listener) {
        super(context);
        setContentView(R.layout.dialog_change_live_permission);
        // Binding must come before the radio group listener below, because radioGroup stays null
        // until ButterKnife fills it.
        mUnbinder = ButterKnife.bind(this);
        mOnSubmitListener = listener;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Back presses and outside taps are ignored, so the dialog closes only through its two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the paid option reveals payLayout. Switching back hides the panel but keeps
                // whatever prices were typed.
                switch (checkedId){
                    case R.id.pubRB: {
                        mType = TYPE_PUBLIC;
                        payLayout.setVisibility(View.GONE);
                    }
                    break;
                    case R.id.priRB: {
                        mType = TYPE_PRIVATE;
                        payLayout.setVisibility(View.GONE);
                    }
                    break;
                    case R.id.payRB: {
                        mType = TYPE_PAY;
                        payLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                }

            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_change_confirm, R.id.tv_change_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_confirm:
                // With no listener set, confirm skips every check and just dismisses.
                if(mOnSubmitListener != null){

                    if(mType == TYPE_PAY){
                        String previousPrice = etPreviousPrice.getText().toString();
                        // The previous price is required only for the paid type. Empty text, or a
                        // value that parses to zero such as "0" or "0.00", shows a toast and keeps
                        // the dialog open.
                        if(TextUtils.isEmpty(etPreviousPrice.getText().toString()) ||  Double.parseDouble(previousPrice) == 0){
                            SingleToast.show(getContext(), R.string.set_previous_price);
                            return;
                        }
                    }
                    String nextPrice = etNextPrice.getText().toString();
                    // The next price is checked for every type, with the same empty-or-zero rule.
                    if(TextUtils.isEmpty(etNextPrice.getText().toString()) ||  Double.parseDouble(nextPrice) == 0){
                        SingleToast.show(getContext(), R.string.set_next_price);
                        return;
                    }
                    // Prices are passed as raw text. The previous price is sent even when the type
                    // is public or private.
                    mOnSubmitListener.onConfirm(mType,etPreviousPrice.getText().toString(),etNextPrice.getText().toString());
                }
                dismiss();
                break;
            case R.id.tv_change_cancel:
                if(mOnSubmitListener != null){
                    mOnSubmitListener.onCancel();
                }
                dismiss();
                break;
        }
    }
    /**
     * mUnbinder is not cleared here. A second call therefore reaches unbind again, which throws
     * IllegalStateException because the binding cleared its target on the first call.
     */
    public void setUnbinder() {
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }



    /**
     * Callbacks for the dialog's two buttons. onConfirm is called only after price validation
     * passes.
     */
    public interface OnSubmitListener{
        void onConfirm(int type, String previousPrice, String nextTimePrice);
        void onCancel();
    }
}
