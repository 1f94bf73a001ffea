/*
 * Binds WeiboActivity's annotated fields to views found by id under a root view, and routes clicks
 * on the delete icon, the cancel text and the back button to the activity's onClick. Each click
 * listener is a debouncing one, and unbind clears both the fields and the listeners.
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

public class WeiboActivity_ViewBinding implements Unbinder {
  private WeiboActivity target;

  private View ivInviteDeleteView;
  private View tvInvateCancelView;
  private View ivCommonBackView;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * layout.
   */
  public WeiboActivity_ViewBinding(WeiboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiboActivity_ViewBinding(final WeiboActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when its id is absent from the
    // layout, so a layout without these ids fails at bind time.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.etInviteKeywords = Utils.findRequiredViewAsType(source, R.id.et_invite_keywords, "field 'etInviteKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_delete, "field 'ivInviteDelete' and method 'onClick'");
    target.ivInviteDelete = Utils.castView(view, R.id.iv_invite_delete, "field 'ivInviteDelete'", ImageView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    ivInviteDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invateSpace = Utils.findRequiredViewAsType(source, R.id.invate_space, "field 'invateSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_invate_cancel, "field 'tvInvateCancel' and method 'onClick'");
    target.tvInvateCancel = Utils.castView(view, R.id.tv_invate_cancel, "field 'tvInvateCancel'", TextView.class);
    tvInvateCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteTop = Utils.findRequiredView(source, R.id.invite_top, "field 'mInviteTop'");
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.friend_letter_sidBar, "field 'mLetterSideBar'", LetterSideBar.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiboActivity target = this.target;
    // A second unbind is rejected; the first releases the target and these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.etInviteKeywords = null;
    target.ivInviteDelete = null;
    target.invateSpace = null;
    target.tvInvateCancel = null;
    target.mInviteTop = null;
    target.mLetterSideBar = null;

    ivInviteDeleteView.setOnClickListener(null);
    ivInviteDeleteView = null;
    tvInvateCancelView.setOnClickListener(null);
    tvInvateCancelView = null;
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
