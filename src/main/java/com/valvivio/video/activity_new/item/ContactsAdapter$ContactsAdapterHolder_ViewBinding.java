/*
 * Looks up the four views of one contact row by id and stores them in the holder's fields, failing
 * with an exception named after the field when any is absent. Unbind releases them again.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;

public class ContactsAdapter$ContactsAdapterHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ContactsAdapterHolder target;

  public ContactsAdapter$ContactsAdapterHolder_ViewBinding(ContactsAdapter.ContactsAdapterHolder target,
      View source) {
    this.target = target;

    target.letterTv = Utils.findRequiredViewAsType(source, R.id.letter_tv, "field 'letterTv'", TextView.class);
    target.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserInvite = Utils.findRequiredViewAsType(source, R.id.tv_user_invite, "field 'tvUserInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ContactsAdapterHolder target = this.target;
    // Unbind works once: the target is cleared before the fields, and a second call throws instead
    // of touching an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterTv = null;
    target.myUserPhoto = null;
    target.tvUserName = null;
    target.tvUserInvite = null;
  }
}
