/*
 * Connects the nearby fragment's empty layout and match group to views in the inflated layout, and
 * passes clicks on the start-matching button through a debouncing listener to onClick. The parent
 * binding runs first, each required lookup throws if the view is missing, and unbind clears the
 * fields and listener before the parent unbinds.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class PrivateChatNearbyFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
  private PrivateChatNearbyFragment target;

  private View btnStartMatching;

  public PrivateChatNearbyFragment_ViewBinding(final PrivateChatNearbyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSoloNoData = Utils.findRequiredView(source, R.id.chat_empty_layout, "field 'mSoloNoData'");
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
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
    PrivateChatNearbyFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting on bindings that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSoloNoData = null;
    target.mMatchLayout = null;

    // The listener is detached so the button no longer calls into the fragment.
    btnStartMatching.setOnClickListener(null);
    btnStartMatching = null;

    super.unbind();
  }
}
