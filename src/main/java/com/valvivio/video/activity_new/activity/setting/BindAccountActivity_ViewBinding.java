/*
 * Connects BindAccountActivity to its layout in one constructor pass. Typed lookups fill the
 * activity's widget fields, untyped lookups fill plain View fields, and six views get debouncing
 * click listeners that all forward to onViewClick. Those six views are also kept here, so unbind
 * can first null the activity's fields and then strip the listeners. The activity decides what to
 * do from the clicked view, because every listener calls the same method.
 */
package com.valvivio.video.activity_new.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View view2131296476;

  private View view2131296482;

  private View view2131296477;

  private View view2131296485;

  private View view2131297303;

  private View view2131297190;

  /**
   * Searches from the decor view, so the activity's content must already be set, or the required
   * lookups throw IllegalStateException.
   */
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets any root containing these IDs serve as the source, not only the
   * activity window.
   */
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the TextView cast happen in one call. No listener is attached, so the
    // activity only reads or writes this view.
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_tv, "field 'phoneBind'", TextView.class);
    // The bind_phone_tv view is both stored and made clickable. A wrong widget type in the layout
    // makes castView throw before any listener is set.
    view = Utils.findRequiredView(source, R.id.bind_phone_tv, "field 'bindPhone' and method 'onViewClick'");
    target.bindPhone = Utils.castView(view, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    view2131296476 = view;
    // Repeated taps that arrive before the debounce reset runs are dropped, so onViewClick fires
    // at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_weixin_tv, "field 'bindWX' and method 'onViewClick'");
    target.bindWX = Utils.castView(view, R.id.bind_weixin_tv, "field 'bindWX'", TextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq_tv, "field 'bindQQ' and method 'onViewClick'");
    target.bindQQ = Utils.castView(view, R.id.bind_qq_tv, "field 'bindQQ'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_weibo_tv, "field 'bindWB' and method 'onViewClick'");
    target.bindWB = Utils.castView(view, R.id.bind_weibo_tv, "field 'bindWB'", TextView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // These lookups have no type argument, so the fields stay plain View. Any widget class in the
    // layout is accepted, and only presence is checked.
    target.mViewQQ = Utils.findRequiredView(source, R.id.rl_view_qq, "field 'mViewQQ'");
    target.mViewWeibo = Utils.findRequiredView(source, R.id.rl_view_weibo, "field 'mViewWeibo'");
    target.mViewWechat = Utils.findRequiredView(source, R.id.rl_view_wechat, "field 'mViewWechat'");
    target.mViewQQLine = Utils.findRequiredView(source, R.id.view_line_qq, "field 'mViewQQLine'");
    target.mViewWechatLine = Utils.findRequiredView(source, R.id.view_line_wechat, "field 'mViewWechatLine'");
    target.tvBind = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The field tvManageAccountList is filled from the tv_report ID. The layout ID and the field
    // name differ, so changing either one needs the other kept in step.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvManageAccountList' and method 'onViewClick'");
    target.tvManageAccountList = Utils.castView(view, R.id.tv_report, "field 'tvManageAccountList'", TextView.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back view gets only a click listener. Its reference lives in this binding alone, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind throws, because target became null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneBind = null;
    target.bindPhone = null;
    target.bindWX = null;
    target.bindQQ = null;
    target.bindWB = null;
    target.commonTitle = null;
    target.vStatusSpace = null;
    target.mViewQQ = null;
    target.mViewWeibo = null;
    target.mViewWechat = null;
    target.mViewQQLine = null;
    target.mViewWechatLine = null;
    target.tvBind = null;
    target.recyclerView = null;
    target.tvManageAccountList = null;

    // The listeners capture the activity, so clearing them keeps the views from holding the
    // activity after unbind.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
  }
}
