/*
 * Long-press popup for one chat message, offering copy, resend and delete actions. Each action
 * calls back to the caller and then closes the popup. The constructor does all the work: it
 * inflates the layout, binds the three option views through ButterKnife, sizes the window, wires
 * the listeners, and decides which options are visible for the message. It shows itself only when
 * at least one option remains. The view bindings are released when the dialog leaves the window.
 */
package com.valvivio.video.chat_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qzsoup.R;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;

/**
 * Desc: 长按消息列表的弹窗选项
 */

public class ChatMessageOptionDialog extends Dialog {
    @BindView(R.id.chat_copy)
    TextView mTvCopy;
    @BindView(R.id.chat_resend)
    TextView mTvResend;
    @BindView(R.id.chat_delete)
    TextView mTvDelete;
    private Unbinder mUnbinder;

    /**
     * @param context  Context
     * @param entity   聊天消息实体
     * @param callback 回调
     */
    public ChatMessageOptionDialog(Context context, ChatMessageEntity entity, final ChatMsgOptionCallback callback) {
        super(context, R.style.NoTitle_Dialog_NO_DIM);
        setContentView(R.layout.chat_dialog_message_option);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set; the returned Unbinder is kept for onDetachedFromWindow.
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // The window spans the full width, wraps its content's height and is centered on
            // screen.
            attr.width = LinearLayout.LayoutParams.MATCH_PARENT;
            attr.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            attr.gravity = Gravity.CENTER;
            window.setAttributes(attr);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Every listener notifies the callback only when one was given, and dismisses the dialog
        // either way, so the callback may be null.
        mTvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.resend();
                }
                dismiss();
            }
        });

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.copy();
                }
                dismiss();
            }
        });

        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.delete();
                }
                dismiss();
            }
        });

        // 如果消息时自己发出的发送失败情况才显示重发按钮
        if (entity.getBy_self() && ChatMessageEntity.STATE_SEND_FAILED == entity.getSend_state()) {
            // Resend appears only for a message this user sent whose state is STATE_SEND_FAILED.
            mTvResend.setVisibility(View.VISIBLE);
        } else {
            mTvResend.setVisibility(View.GONE);
        }

        // Copy is kept only for text messages; any other content type hides it.
        if (!ChatMessageEntity.MSG_CONTENT_TYPE_TEXT.equals(entity.getMessage_content_type())) {
            mTvCopy.setVisibility(View.GONE);
        }
        // 不显示删除
        mTvDelete.setVisibility(View.GONE);


        // Delete is always hidden above, so the dialog is never shown when copy and resend are
        // both hidden; for example, an image message received from someone else hides copy (not
        // text) and resend (not by self).
        if (mTvDelete.getVisibility() == View.GONE
                && mTvCopy.getVisibility() == View.GONE
                && mTvResend.getVisibility() == View.GONE) {
            return;
        }
        // The dialog shows itself here, so callers only construct it and do not call show().
        show();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound view fields through the binding created in the constructor.
        if (null != mUnbinder) mUnbinder.unbind();
    }

    /**
     * These are the actions the dialog reports; each one is invoked just before the dialog
     * dismisses itself.
     */
    public interface ChatMsgOptionCallback {
        void delete();

        void copy();

        void resend();
    }
}
