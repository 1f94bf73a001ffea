/*
 * Connects NobleCenterActivity to its layout. The constructor finds each required view by id under
 * the source view and stores it in the matching activity field. It gives the open button and the
 * back icon click listeners that both call the activity's onClick. unbind clears those fields and
 * listeners once; a second call throws.
 */
package com.valvivio.video.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.qzsoup.R;

public class NobleCenterActivity_ViewBinding implements Unbinder {
  private NobleCenterActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View tvNobleOpenView;
  private View ivBackView;

  public NobleCenterActivity_ViewBinding(NobleCenterActivity target) {
    // With no source given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NobleCenterActivity_ViewBinding(final NobleCenterActivity target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.tvNobleName = Utils.findRequiredViewAsType(source, R.id.tv_noble_name, "field 'tvNobleName'", TextView.class);
    target.tvNoblePrice = Utils.findRequiredViewAsType(source, R.id.tv_noble_price, "field 'tvNoblePrice'", TextView.class);
    target.tvNobleRebate = Utils.findRequiredViewAsType(source, R.id.tv_noble_rebate, "field 'tvNobleRebate'", TextView.class);
    target.ivNobleLevel = Utils.findRequiredViewAsType(source, R.id.iv_noble_level, "field 'ivNobleLevel'", ImageView.class);
    target.vpNoblePager = Utils.findRequiredViewAsType(source, R.id.vp_noble_pager, "field 'vpNoblePager'", ViewPager.class);
    // The open button is fetched once as a plain View, because it serves both as a field and as a
    // click source, then cast for the field.
    View view = Utils.findRequiredView(source, R.id.tv_noble_open, "field 'tvNobleOpen' and method 'onClick'");
    target.tvNobleOpen = Utils.castView(view, R.id.tv_noble_open, "field 'tvNobleOpen'", TextView.class);
    tvNobleOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbBobleRenew = Utils.findRequiredViewAsType(source, R.id.cb_boble_renew, "field 'cbBobleRenew'", CheckBox.class);
    target.tvNobleRenew = Utils.findRequiredViewAsType(source, R.id.tv_noble_renew, "field 'tvNobleRenew'", TextView.class);
    target.nobleHeightView = Utils.findRequiredView(source, R.id.noble_height, "field 'nobleHeightView'");
    // The back icon has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NobleCenterActivity target = this.target;
    // target is nulled after this check, so a repeated unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.tvNobleName = null;
    target.tvNoblePrice = null;
    target.tvNobleRebate = null;
    target.ivNobleLevel = null;
    target.vpNoblePager = null;
    target.tvNobleOpen = null;
    target.cbBobleRenew = null;
    target.tvNobleRenew = null;
    target.nobleHeightView = null;

    // Removing the listeners drops the references to the activity held by these views.
    tvNobleOpenView.setOnClickListener(null);
    tvNobleOpenView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
