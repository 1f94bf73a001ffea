/*
 * ButterKnife binding for SoloQuestionConfirmDialog: fills its title and message TextViews by id
 * and routes debounced submit clicks to its onClick; unbind nulls those fields and removes the
 * listener.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class SoloQuestionConfirmDialog_ViewBinding implements Unbinder {
  private SoloQuestionConfirmDialog target;

  private View submitView;

  public SoloQuestionConfirmDialog_ViewBinding(SoloQuestionConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoloQuestionConfirmDialog_ViewBinding(final SoloQuestionConfirmDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the view is missing or is not
    // a TextView, rather than leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so its fields can still be cleared after this.target is set to
    // null; a second call throws.
    SoloQuestionConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
