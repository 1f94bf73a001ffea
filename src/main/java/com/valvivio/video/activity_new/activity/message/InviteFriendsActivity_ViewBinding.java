/*
 * Binds InviteFriendsActivity's views from a root view into the activity's fields and routes every
 * click to its single onClick method. The constructor looks up each view by id and fails with an
 * exception carrying the given description if a required view is missing or of the wrong type.
 * Views that get a click handler are kept in private fields and given a debouncing listener that
 * forwards to target.onClick. unbind reverses this once: it nulls the activity's fields, detaches
 * every listener and drops the stored views.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InviteFriendsActivity target;

  /**
   * Each private View field holds one clicked view so unbind can detach its listener later; views
   * bound only as fields need no entry here.
   */
  private View view7f0902c5;

  private View view7f09059c;

  private View view7f0905a0;

  private View view7f090665;

  private View view7f09068a;

  private View view7f0906db;

  private View view7f0906a8;

  private View view7f0906aa;

  private View view7f0906d0;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Uses the window's decor view as the search root, so the lookups only succeed once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click handler: found once, cast to the
    // field's type, kept for unbind, then given its listener.
    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.etInviteKeywords = Utils.findRequiredViewAsType(source, R.id.et_invite_keywords, "field 'etInviteKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_delete, "field 'ivInviteDelete' and method 'onClick'");
    target.ivInviteDelete = Utils.castView(view, R.id.iv_invite_delete, "field 'ivInviteDelete'", ImageView.class);
    view7f0902c5 = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id;
    // the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFriendsCategoryView = Utils.findRequiredViewAsType(source, R.id.friends_category, "field 'mFriendsCategoryView'", LinearLayout.class);
    target.invateSpace = Utils.findRequiredViewAsType(source, R.id.invate_space, "field 'invateSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_invate_cancel, "field 'tvInvateCancel' and method 'onClick'");
    target.tvInvateCancel = Utils.castView(view, R.id.tv_invate_cancel, "field 'tvInvateCancel'", TextView.class);
    view7f09059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so there is no cast and no click handler.
    target.mInviteTop = Utils.findRequiredView(source, R.id.invite_top, "field 'mInviteTop'");
    view = Utils.findRequiredView(source, R.id.ll_find_qq, "field 'mLLFindQQ' and method 'onClick'");
    target.mLLFindQQ = view;
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_weibo, "field 'mLlFindWeibo' and method 'onClick'");
    target.mLlFindWeibo = view;
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_wechat, "field 'mLlFindWeChat' and method 'onClick'");
    target.mLlFindWeChat = view;
    view7f09068a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next four views only get the click handler; the activity keeps no field for them, yet
    // their references are still stored here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_interest, "method 'onClick'");
    view7f0906a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_locate, "method 'onClick'");
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_ohone, "method 'onClick'");
    view7f0906d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // Fails on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.etInviteKeywords = null;
    target.ivInviteDelete = null;
    target.mFriendsCategoryView = null;
    target.invateSpace = null;
    target.tvInvateCancel = null;
    target.mInviteTop = null;
    target.mLLFindQQ = null;
    target.mLlFindWeibo = null;
    target.mLlFindWeChat = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which captures
    // the activity.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
    view7f09068a.setOnClickListener(null);
    view7f09068a = null;
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f0906a8.setOnClickListener(null);
    view7f0906a8 = null;
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0906d0.setOnClickListener(null);
    view7f0906d0 = null;
  }
}
