/*
 * Connects MyProfitNewActivity to its layout. The constructor looks up each required view under a
 * root, stores it in the activity's fields, and sends every clickable view to the one onViewClick
 * handler through a debouncing listener. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. Construction must happen once the layout
 * exists, because a missing ID throws. Unbind works once, and afterwards every bound activity
 * field is null.
 */
package com.valvivio.video.activity_new.activity.profit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class MyProfitNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MyProfitNewActivity target;

  /**
   * Keeps the title-function view so unbind can clear its listener. The other view fields below do
   * the same for the remaining clickable views.
   */
  private View view2131297342;

  private View view2131297362;

  private View view2131297365;

  private View view2131297366;

  private View view2131297364;

  private View view2131297029;

  private View view2131297188;

  public MyProfitNewActivity_ViewBinding(MyProfitNewActivity target) {
    // The window's decor view is the root, so IDs are searched across the whole window.
    // setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener can capture it and call back into the activity.
   */
  public MyProfitNewActivity_ViewBinding(final MyProfitNewActivity target, View source) {
    this.target = target;

    View view;
    // When the ID is absent, findRequiredView throws IllegalStateException, and the message names
    // this field and method. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'commonRightTv' and method 'onViewClick'");
    target.commonRightTv = Utils.castView(view, R.id.tv_title_fun, "field 'commonRightTv'", TextView.class);
    view2131297342 = view;
    // The debouncing listener ignores clicks until its posted reset runs, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCrash = Utils.findRequiredViewAsType(source, R.id.crash_tv, "field 'mCrash'", TextView.class);
    target.todayCrash = Utils.findRequiredViewAsType(source, R.id.today_rise_crash_tv, "field 'todayCrash'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rise_cash_btn, "field 'wxCrashBtn' and method 'onViewClick'");
    target.wxCrashBtn = Utils.castView(view, R.id.rise_cash_btn, "field 'wxCrashBtn'", Button.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_exchange_btn, "field 'exChangeBtn' and method 'onViewClick'");
    target.exChangeBtn = Utils.castView(view, R.id.money_exchange_btn, "field 'exChangeBtn'", Button.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rise_ali_cash_btn, "field 'aliCrashBtn' and method 'onViewClick'");
    target.aliCrashBtn = Utils.castView(view, R.id.rise_ali_cash_btn, "field 'aliCrashBtn'", Button.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.rise_bank_cash_btn, "field 'bankCrashBtn' and method 'onViewClick'");
    target.bankCrashBtn = Utils.castView(view, R.id.rise_bank_cash_btn, "field 'bankCrashBtn'", Button.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvServiceQQ = Utils.findRequiredViewAsType(source, R.id.tv_service_qq, "field 'mTvServiceQQ'", TextView.class);
    // This view gets a listener but no activity field. Its reference is held here only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.qaq, "method 'onViewClick'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfitNewActivity target = this.target;
    // Calling unbind on an already cleared binding fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRightTv = null;
    target.mCrash = null;
    target.todayCrash = null;
    target.commonTitle = null;
    target.wxCrashBtn = null;
    target.exChangeBtn = null;
    target.aliCrashBtn = null;
    target.vStatusSpace = null;
    target.bankCrashBtn = null;
    target.mTvServiceQQ = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    // Otherwise the views would keep the activity reachable.
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
  }
}
