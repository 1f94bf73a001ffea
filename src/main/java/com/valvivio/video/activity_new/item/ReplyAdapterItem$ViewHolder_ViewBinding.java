/*
 * Looks up the seven views of a reply row (avatar, name, time, text, author badge, row container
 * and delete button) by id and stores them in a ReplyAdapterItem.ViewHolder; unbind drops them
 * again.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;

public class ReplyAdapterItem$ViewHolder_ViewBinding implements Unbinder {
    private ReplyAdapterItem.ViewHolder target;

    public ReplyAdapterItem$ViewHolder_ViewBinding(ReplyAdapterItem.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is not of the given
        // class, so a layout change shows up at bind time instead of as a null field later.
        target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'tvTime'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvContent'", AppCompatTextView.class);
        target.trend_author = Utils.findRequiredViewAsType(source, R.id.trend_author, "field 'trend_author'", TextView.class);
        target.reply_layout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'reply_layout'", LinearLayout.class);
        target.author_delete = Utils.findRequiredViewAsType(source, R.id.author_delete, "field 'author_delete'", TextView.class);
    }

    @Override
    public void unbind() {
        ReplyAdapterItem.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields lets the row's views be released even while the holder object itself
        // stays alive.
        this.target = null;

        target.ivUserLogo = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.trend_author = null;
        target.reply_layout = null;
        target.author_delete = null;
    }
}
