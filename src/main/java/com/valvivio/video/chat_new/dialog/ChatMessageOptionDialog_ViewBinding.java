/*
 * ButterKnife binding for ChatMessageOptionDialog: it assigns the copy, resend and delete
 * TextViews by id, and on unbind it clears them so the dialog no longer holds its views.
 */
package com.valvivio.video.chat_new.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

/**
 * Desc: UI绑定 复制、重发、删除
 */

public class ChatMessageOptionDialog_ViewBinding implements Unbinder {
    private ChatMessageOptionDialog target;

    public ChatMessageOptionDialog_ViewBinding(ChatMessageOptionDialog target) {
        // Views are searched under the dialog's decor view, so the dialog's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChatMessageOptionDialog_ViewBinding(ChatMessageOptionDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view is not a TextView.
        target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.chat_copy, "field 'mTvCopy'", TextView.class);
        target.mTvResend = Utils.findRequiredViewAsType(source, R.id.chat_resend, "field 'mTvResend'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.chat_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatMessageOptionDialog target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCopy = null;
        target.mTvResend = null;
        target.mTvDelete = null;
    }
}
