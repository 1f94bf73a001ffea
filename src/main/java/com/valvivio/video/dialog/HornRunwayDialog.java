/*
 * Shows a bottom input sheet for a horn message, with a live preview of the text and a send
 * button. The constructor sets up the window and the views. Typing updates the preview and
 * switches the button's checked and clickable state, and tapping send hands the text to the
 * OnHornRunwaySendListener. show resets the field and the preview on every opening, and dismiss
 * hides the keyboard first.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.view.TextEditTextView;

import java.util.Objects;

public class HornRunwayDialog extends Dialog {

    private OnHornRunwaySendListener listener;
    //编辑输入框 预览文字 发送消息按钮。
    private TextEditTextView editTextView;
    private AppCompatTextView marqueePreview;
    private AppCompatCheckedTextView sendBtn;

    public interface OnHornRunwaySendListener {
        void hornRunwaySendCallback(String msg);
    }

    private void initViews() {
        AppCompatTextView nickNameView = findViewById(R.id.horn_sender_nick_name);
        if (YZBApplication.getUser_2() != null) {
            // When no user is loaded, the nickname label keeps whatever the layout gives it.
            nickNameView.setText(YZBApplication.getUser_2().getNickname() + "：");
        }
        marqueePreview = findViewById(R.id.horn_marquee_preview);
        editTextView = findViewById(R.id.horn_edit_text_view);
        sendBtn = findViewById(R.id.horn_send_button);
        // This handler only hands the text on and does not dismiss the dialog.
        sendBtn.setOnClickListener(v -> {
            if (listener != null) {
                String msgText = Objects.requireNonNull(editTextView.getText()).toString();
                listener.hornRunwaySendCallback(msgText);
            }
        });
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On empty input the button is unchecked and not clickable, and the preview shows
                // the placeholder. Otherwise the button is enabled and the preview mirrors the
                // typed text.
                if (TextUtils.isEmpty(s)) {
                    sendBtn.setChecked(false);
                    sendBtn.setClickable(false);
                    marqueePreview.setText("最多20个字哦~");
                } else {
                    sendBtn.setChecked(true);
                    sendBtn.setClickable(true);
                    marqueePreview.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public HornRunwayDialog(Context context, OnHornRunwaySendListener callback) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.listener = callback;
        // Places the sheet at the bottom. The attributes below make it full width and only as tall
        // as its content.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_horn_run_way);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the window take focus and
        // work with the input method. SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the
        // sheet shows.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initViews();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the send button's window token before super.dismiss(), while
        // that window still exists.
        if (sendBtn != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(sendBtn.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Resets after super.show(), so every opening starts with an empty field and the
        // placeholder, whatever was typed the last time.
        super.show();
        if (marqueePreview != null) {
            marqueePreview.setText("最多20个字哦~");
        }
        if (editTextView != null) {
            editTextView.setText("");
            editTextView.setHint("最多20个字哦~");
        }
    }
}
