/*
 * Connects PublishActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id and assigns it to the matching field. For the back button, the
 * title button and the cover image it also installs a listener that forwards to target.onClick,
 * and keeps those three views so unbind can detach the listeners. unbind clears every field and
 * listener and may run only once per binding.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.wheelview.WheelView;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private PublishActivity target;

  /**
   * Views that have click listeners, held only so unbind can remove those listeners.
   */
  private View titleFunClickView;

  private View coverClickView;

  private View backClickView;

  /**
   * Binds against the window's decor view, so ids are searched in the whole activity layout.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequired and castView helpers throw IllegalStateException naming the field
   * when an id is missing or a view has the wrong type, so a layout that drops any of these ids
   * fails at bind time.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    View view;
    // Found as a plain View and cast separately, because the same view goes into the field, into
    // titleFunClickView and gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'tvTitleFun' and method 'onClick'");
    target.tvTitleFun = Utils.castView(view, R.id.tv_title_fun, "field 'tvTitleFun'", AppCompatTextView.class);
    titleFunClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps, then passes the tapped view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearView'", WheelView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthView'", WheelView.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayView'", WheelView.class);
    target.hourView = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hourView'", WheelView.class);
    target.minView = Utils.findRequiredViewAsType(source, R.id.min, "field 'minView'", WheelView.class);
    target.secView = Utils.findRequiredViewAsType(source, R.id.sec, "field 'secView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // Fields typed as plain View need no cast.
    target.commonTitleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'commonTitleLayout'");
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.publish_layout, "field 'rootLayout'");
    target.line = Utils.findRequiredView(source, R.id.publish_line, "field 'line'");
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.publish_time_hint_label, "field 'timeLabel'", TextView.class);
    target.timeWheelLayout = Utils.findRequiredView(source, R.id.publish_time_wheel, "field 'timeWheelLayout'");
    target.coverLabel = Utils.findRequiredViewAsType(source, R.id.video_schedule_select_thumb_tv, "field 'coverLabel'", TextView.class);
    target.yuGaoLabel = Utils.findRequiredViewAsType(source, R.id.publish_yu_gao_label, "field 'yuGaoLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvCommonTitle = null;
    target.tvTitleFun = null;
    target.etTitle = null;
    target.yearView = null;
    target.monthView = null;
    target.dayView = null;
    target.hourView = null;
    target.minView = null;
    target.secView = null;
    target.ivCover = null;
    target.tvChange = null;
    target.etContent = null;
    target.vStatusSpace = null;
    target.commonTitleLayout = null;
    target.commonBackBtn = null;
    target.rootLayout = null;
    target.line = null;
    target.timeLabel = null;
    target.timeWheelLayout = null;
    target.coverLabel = null;
    target.yuGaoLabel = null;

    // Detaching the three click listeners removes the links from those views back to the activity.
    titleFunClickView.setOnClickListener(null);
    titleFunClickView = null;
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
