/*
 * Connects PkSearchDialog's annotated fields and click handler to views in its window, and
 * disconnects them again. Required-view lookups make a missing id or wrong view type fail while
 * binding. The three clickable views forward taps to target.onClick through debouncing listeners.
 * Their references are kept so unbind can remove those listeners.
 */
package com.valvivio.video.live.pk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class PkSearchDialog_ViewBinding implements Unbinder {
  private PkSearchDialog target;

  private View ivAppointDeleteView;
  private View tvAppointExitView;
  private View tvAppointCancelView;

  /**
   * Uses the dialog's decor view as the root for lookups, so the content view must already be set,
   * as the dialog's constructor does before binding.
   */
  public PkSearchDialog_ViewBinding(PkSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PkSearchDialog_ViewBinding(final PkSearchDialog target, View source) {
    this.target = target;

    target.etAppointKeywords = Utils.findRequiredViewAsType(source, R.id.et_appoint_keywords, "field 'etAppointKeywords'", EditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_appoint_delete, "field 'ivAppointDelete' and method 'onClick'");
    target.ivAppointDelete = Utils.castView(view, R.id.iv_appoint_delete, "field 'ivAppointDelete'", ImageView.class);
    ivAppointDeleteView = view;
    // The debouncing listener drops rapid repeat taps, then forwards the tapped view so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    view = Utils.findRequiredView(source, R.id.tv_appoint_exit, "method 'onClick'");
    tvAppointExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_cancel, "method 'onClick'");
    tvAppointCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException. It nulls
   * the dialog's view fields and removes the listeners, so the views no longer point back to the
   * dialog.
   */
  @Override
  public void unbind() {
    PkSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAppointKeywords = null;
    target.emptyView = null;
    target.ivAppointDelete = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.view_bg = null;

    ivAppointDeleteView.setOnClickListener(null);
    ivAppointDeleteView = null;
    tvAppointExitView.setOnClickListener(null);
    tvAppointExitView = null;
    tvAppointCancelView.setOnClickListener(null);
    tvAppointCancelView = null;
  }
}
