/*
 * Binds MessageActivity's views from a root view into its fields and sends every click to the
 * activity's onClick method. The constructor finds each view by id, failing with an exception that
 * carries the description string if a view is missing or of the wrong type. It casts each view to
 * the field's type, and gives the clickable ones a debouncing listener while keeping their
 * references in private fields. unbind, allowed once, clears the activity's fields and then
 * detaches and drops those listeners.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view_new.EmptyLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a repeated call is caught.
   */
  private MessageActivity target;

  private View view7f09059c;

  private View view7f09061a;

  private View view7f09069a;

  private View view7f090669;

  private View view7f0906db;

  private View view7f0906dc;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the window's decor view, which holds these views only once the activity's layout is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The title text is clickable too, so it goes through the find, cast and listen sequence
    // instead of a plain typed lookup.
    view = Utils.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle' and method 'onClick'");
    target.tvCommonTitle = Utils.castView(view, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    view7f09059c = view;
    // Each listener captures the final target and passes on the clicked view, so onClick must
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // Kept as a plain View with no cast, unlike the image buttons around it.
    view = Utils.findRequiredView(source, R.id.iv_title_fun, "field 'mInviteFriends' and method 'onClick'");
    target.mInviteFriends = view;
    view7f09061a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_msg, "field 'icMsgFlag' and method 'onClick'");
    target.icMsgFlag = Utils.castView(view, R.id.iv_title_msg, "field 'icMsgFlag'", AppCompatImageView.class);
    view7f09069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clickTips = Utils.findRequiredViewAsType(source, R.id.double_click_tips, "field 'clickTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_friends, "field 'mFriends' and method 'onClick'");
    target.mFriends = Utils.castView(view, R.id.iv_title_friends, "field 'mFriends'", AppCompatImageView.class);
    view7f090669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup only: this view gets no listener and so needs no private field for unbind.
    target.commonTitleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'commonTitleLayout'");
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_clear, "field 'commonCleanBtn' and method 'onClick'");
    target.commonCleanBtn = Utils.castView(view, R.id.iv_title_clear, "field 'commonCleanBtn'", AppCompatImageView.class);
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.mRecyclerView = null;
    target.emptyLayout = null;
    target.vStatusSpace = null;
    target.mInviteFriends = null;
    target.icMsgFlag = null;
    target.clickTips = null;
    target.mFriends = null;
    target.commonTitleLayout = null;
    target.commonBackBtn = null;
    target.commonCleanBtn = null;

    // Detaching the listeners removes each view's hold on its listener and, through it, on the
    // activity; the private fields are then cleared.
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f09061a.setOnClickListener(null);
    view7f09061a = null;
    view7f09069a.setOnClickListener(null);
    view7f09069a = null;
    view7f090669.setOnClickListener(null);
    view7f090669 = null;
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
  }
}
