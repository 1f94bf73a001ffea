/*
 * Connects the chat fragment's match group, empty layout, pull-to-load list and root frame to
 * views found in the inflated layout, and routes clicks on the start-matching button through a
 * debouncing listener to the fragment's onClick. The constructor runs the parent binding first,
 * and each required lookup throws if the id is absent from the layout; unbind reverses this work.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.recycler.PullToLoadView;

public class PrivateChatFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
  private PrivateChatFragment target;

  private View btnStartMatching;

  public PrivateChatFragment_ViewBinding(final PrivateChatFragment target, View source) {
    // The parent binding runs before the fields below are set, so the views bound there already
    // exist.
    super(target, source);

    this.target = target;

    View view;
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
    target.mSoloNoData = Utils.findRequiredView(source, R.id.chat_empty_layout, "field 'mSoloNoData'");
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.pull_load_view, "field 'mPullToLoadView'", PullToLoadView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_matching, "method 'onClick'");
    btnStartMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateChatFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchLayout = null;
    target.mSoloNoData = null;
    target.mPullToLoadView = null;
    target.frameLayout = null;

    // The button reference is kept only so that its listener can be detached here.
    btnStartMatching.setOnClickListener(null);
    btnStartMatching = null;

    // The parent unbinds last, reversing the order of the constructor.
    super.unbind();
  }
}
