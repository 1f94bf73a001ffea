/*
 * Connects MyTotalCashOutActivity's annotated fields to the views in its layout and routes four
 * clickable views to the single onViewClick handler. Each lookup uses ButterKnife's Utils, which
 * throws when a required view is missing or has the wrong type, and puts the field description
 * into that error. unbind reverses every assignment and listener, and it can be called only once.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class MyTotalCashOutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already released.
   */
  private MyTotalCashOutActivity target;

  /**
   * The four click views are kept so unbind can detach their listeners.
   */
  private View viewTitleFun;

  private View viewRiseCashBtn;

  private View viewCommonBack;

  private View viewCertifBtn;

  public MyTotalCashOutActivity_ViewBinding(MyTotalCashOutActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTotalCashOutActivity_ViewBinding(final MyTotalCashOutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'commonRightTv' and method 'onViewClick'");
    target.commonRightTv = Utils.castView(view, R.id.tv_title_fun, "field 'commonRightTv'", TextView.class);
    viewTitleFun = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCrash = Utils.findRequiredViewAsType(source, R.id.crash_tv, "field 'mCrash'", TextView.class);
    target.todayCrash = Utils.findRequiredViewAsType(source, R.id.today_rise_crash_tv, "field 'todayCrash'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rise_cash_btn, "field 'CrashBtn' and method 'onViewClick'");
    target.CrashBtn = Utils.castView(view, R.id.rise_cash_btn, "field 'CrashBtn'", Button.class);
    viewRiseCashBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.noCertification = Utils.findRequiredView(source, R.id.no_certification_layout, "field 'noCertification'");
    target.Certification = Utils.findRequiredView(source, R.id.certification_layout, "field 'Certification'");
    // The back arrow and the certification button get listeners only and no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certifBtn, "method 'onViewClick'");
    viewCertifBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTotalCashOutActivity target = this.target;
    // A second call fails here instead of dereferencing the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRightTv = null;
    target.mCrash = null;
    target.todayCrash = null;
    target.commonTitle = null;
    target.CrashBtn = null;
    target.toastTv = null;
    target.vStatusSpace = null;
    target.noCertification = null;
    target.Certification = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    viewTitleFun.setOnClickListener(null);
    viewTitleFun = null;
    viewRiseCashBtn.setOnClickListener(null);
    viewRiseCashBtn = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewCertifBtn.setOnClickListener(null);
    viewCertifBtn = null;
  }
}
