/*
 * Binds `RedEnvelopInfoDialog`'s view fields and click handler for ButterKnife. The constructor
 * finds each view by id under the dialog's decor view and assigns it to the dialog's
 * package-visible fields. It also routes `btn_close` and `red_envelop_open` to the dialog's
 * `onClick` through debouncing listeners. `unbind` undoes all of this.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class RedEnvelopInfoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; that null marks the bindings as cleared.
   */
  private RedEnvelopInfoDialog target;

  /**
   * Kept so `unbind` can detach the click listeners it installed.
   */
  private View btnCloseView;
  private View redEnvelopOpenView;

  public RedEnvelopInfoDialog_ViewBinding(RedEnvelopInfoDialog target) {
    // Reads `getWindow()`, so the dialog's content view must already be set; the dialog's
    // constructor calls `setContentView` before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopInfoDialog_ViewBinding(final RedEnvelopInfoDialog target, View source) {
    this.target = target;

    // Each `findRequired*` call throws if the id is absent from the layout, naming the field in
    // its message. The typed variant also checks the view's class.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.red_envelop_bg, "field 'mIvBg'", ImageView.class);
    target.mLayoutOpening = Utils.findRequiredView(source, R.id.red_envelop_receive, "field 'mLayoutOpening'");
    target.mIvOpeningUserPhoto = Utils.findRequiredViewAsType(source, R.id.red_envelop_head, "field 'mIvOpeningUserPhoto'", ImageView.class);
    target.mTvOpeningUserName = Utils.findRequiredViewAsType(source, R.id.red_envelop_username, "field 'mTvOpeningUserName'", TextView.class);
    target.mTvOpeningTitle = Utils.findRequiredViewAsType(source, R.id.red_envelop_title, "field 'mTvOpeningTitle'", TextView.class);
    target.mLayoutOpend = Utils.findRequiredView(source, R.id.red_envelop_opened, "field 'mLayoutOpend'");
    target.mTvOpenedState = Utils.findRequiredViewAsType(source, R.id.red_envelop_opened_title, "field 'mTvOpenedState'", TextView.class);
    target.mTvOpenedCount = Utils.findRequiredViewAsType(source, R.id.red_envelop_opened_count, "field 'mTvOpenedCount'", TextView.class);
    target.mTvOpendUserPhoto = Utils.findRequiredViewAsType(source, R.id.red_envelop_head_opened, "field 'mTvOpendUserPhoto'", ImageView.class);
    target.mTvOpenedUsername = Utils.findRequiredViewAsType(source, R.id.red_envelop_username_opened, "field 'mTvOpenedUsername'", TextView.class);
    target.mTvOpenedTitle = Utils.findRequiredViewAsType(source, R.id.red_envelop_title_opened, "field 'mTvOpenedTitle'", TextView.class);
    btnCloseView = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before calling the dialog's `onClick`.
    btnCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    redEnvelopOpenView = Utils.findRequiredView(source, R.id.red_envelop_open, "method 'onClick'");
    redEnvelopOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopInfoDialog target = this.target;
    // A second `unbind` throws, so the dialog must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven view fields are set to null, so the dialog must not touch them after unbinding.
    target.mIvBg = null;
    target.mLayoutOpening = null;
    target.mIvOpeningUserPhoto = null;
    target.mTvOpeningUserName = null;
    target.mTvOpeningTitle = null;
    target.mLayoutOpend = null;
    target.mTvOpenedState = null;
    target.mTvOpenedCount = null;
    target.mTvOpendUserPhoto = null;
    target.mTvOpenedUsername = null;
    target.mTvOpenedTitle = null;

    // Removing the listeners means stale views no longer call back into the dialog.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    redEnvelopOpenView.setOnClickListener(null);
    redEnvelopOpenView = null;
  }
}
