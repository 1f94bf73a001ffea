/*
 * Connects a MessageAdapterItem.ViewHolder to its row view. The constructor looks up five views in
 * source by ID and stores them in the holder's fields, and unbind clears them again. Butterknife's
 * findRequiredViewAsType throws when a view is missing or of another type, naming the field in the
 * message.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;

public class MessageAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapterItem.ViewHolder target;

  public MessageAdapterItem$ViewHolder_ViewBinding(MessageAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMessagePhoto = Utils.findRequiredViewAsType(source, R.id.iv_message_photo, "field 'ivMessagePhoto'", CircleImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", AppCompatTextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapterItem.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target, then each field, releases every view reference held through this
    // binding.
    this.target = null;

    target.ivMessagePhoto = null;
    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.tvMessageContent = null;
    target.tvMessageCount = null;
  }
}
