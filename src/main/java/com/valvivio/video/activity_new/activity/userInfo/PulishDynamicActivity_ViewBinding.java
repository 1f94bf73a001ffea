/*
 * Binds the activity's six view fields to their layout ids and routes clicks on the close,
 * take-photo and select-image views to the activity's onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class PulishDynamicActivity_ViewBinding implements Unbinder {
  private PulishDynamicActivity target;

  private View ivCloseView;

  private View llTakePhotoView;

  private View llSelectImageView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PulishDynamicActivity_ViewBinding(PulishDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PulishDynamicActivity_ViewBinding(final PulishDynamicActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout, and the typed ones also
    // throw if the view has another type.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    target.mLlImage = Utils.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
    View view;
    // The three click targets are kept so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "method 'onClick'");
    llTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_iamge, "method 'onClick'");
    llSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PulishDynamicActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusSpace = null;
    target.etContent = null;
    target.tvTextNumber = null;
    target.rvImage = null;
    target.btnPublish = null;
    target.mLlImage = null;

    // Detaching the listeners drops their references to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llTakePhotoView.setOnClickListener(null);
    llTakePhotoView = null;
    llSelectImageView.setOnClickListener(null);
    llSelectImageView = null;
  }
}
