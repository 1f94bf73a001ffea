/*
 * Centred, full-width confirmation dialog for opening private chat at a price. showDialog writes
 * the required amount into the text and shows the dialog. The confirm button reports to the
 * listener before closing, while cancel just closes.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.utils.Utils;

/**
 * 开通私聊弹窗
 */
public class OpenChatDialog extends Dialog {
    private AppCompatTextView cancleTv;
    private AppCompatTextView confirmTv;
    private AppCompatTextView descTv;
    private Context mContext;
    private onConfirmListener confirmListener;

    public OpenChatDialog(@NonNull Context context , onConfirmListener listener) {
        super(context, R.style.NoTitle_Dialog);
        confirmListener=listener;
        mContext=context;
        setContentView(R.layout.dialog_open_chat);
        initView();
    }


    /**
     * needEcoin is formatted into the need_money_to_chat string, so that string needs a
     * placeholder that accepts a long. The result goes to Utils.setColorBg with the colours
     * color_3 and colorRed1.
     */
    public void showDialog(long needEcoin){
        String s = String.format(mContext.getString(R.string.need_money_to_chat), needEcoin);
        Utils.setColorBg(mContext, descTv,s, R.color.color_3, R.color.colorRed1, -1);
        super.show();
    }

    private void initView(){
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }

        cancleTv=findViewById(R.id.tv_cancel);
        confirmTv=findViewById(R.id.tv_confirm);
        descTv=findViewById(R.id.tv_content);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog still closes.
                if(confirmListener!=null){
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public interface onConfirmListener{
        void onConfirm();
    }
}
