/*
 * Binds the contacts screen's views and click handlers to the activity's fields, and removes those
 * bindings again. The constructor looks each view up by id in the source view, fails if a required
 * one is missing, and assigns it to the target's field. Three of those views get a debouncing
 * click listener that forwards to the activity's onClick. unbind nulls the target's fields and
 * listeners and may be called only once.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.LetterSideBar;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View ivInviteDeleteClickView;

  private View tvInvateCancelClickView;

  private View ivCommonBackClickView;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.etInviteKeywords = Utils.findRequiredViewAsType(source, R.id.et_invite_keywords, "field 'etInviteKeywords'", EditText.class);
    View view;
    // This view serves as both a field and a click source, so it is looked up once and then cast.
    // The reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_invite_delete, "field 'ivInviteDelete' and method 'onClick'");
    target.ivInviteDelete = Utils.castView(view, R.id.iv_invite_delete, "field 'ivInviteDelete'", ImageView.class);
    ivInviteDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invateSpace = Utils.findRequiredViewAsType(source, R.id.invate_space, "field 'invateSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_invate_cancel, "field 'tvInvateCancel' and method 'onClick'");
    target.tvInvateCancel = Utils.castView(view, R.id.tv_invate_cancel, "field 'tvInvateCancel'", TextView.class);
    tvInvateCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteTop = Utils.findRequiredView(source, R.id.invite_top, "field 'mInviteTop'");
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.friend_letter_sidBar, "field 'mLetterSideBar'", LetterSideBar.class);
    // The back button is only a click source, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    ivCommonBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.etInviteKeywords = null;
    target.ivInviteDelete = null;
    target.invateSpace = null;
    target.tvInvateCancel = null;
    target.mInviteTop = null;
    target.mLetterSideBar = null;

    // Detaches the three listeners so the views no longer hold references to the activity through
    // them.
    ivInviteDeleteClickView.setOnClickListener(null);
    ivInviteDeleteClickView = null;
    tvInvateCancelClickView.setOnClickListener(null);
    tvInvateCancelClickView = null;
    ivCommonBackClickView.setOnClickListener(null);
    ivCommonBackClickView = null;
  }
}
