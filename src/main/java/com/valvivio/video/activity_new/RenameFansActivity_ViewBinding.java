/*
 * Wires a RenameFansActivity to its layout: the constructor looks up the group-name input and the
 * preview logo and name views into the activity's fields, and sends clicks on the save button and
 * back icon to onViewClick; unbind later clears those fields and listeners.
 */
package com.valvivio.video.activity_new;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;

public class RenameFansActivity_ViewBinding implements Unbinder {
  private RenameFansActivity target;

  private View viewSaveBtn;

  private View viewIcBackChange;

  public RenameFansActivity_ViewBinding(RenameFansActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RenameFansActivity_ViewBinding(final RenameFansActivity target, View source) {
    this.target = target;

    View view;
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", AppCompatEditText.class);
    target.icPreviewLogo = Utils.findRequiredViewAsType(source, R.id.ic_preview_fans_logo, "field 'icPreviewLogo'", CircleImageView.class);
    target.tvPreviewName = Utils.findRequiredViewAsType(source, R.id.tv_preview_group_name, "field 'tvPreviewName'", AppCompatTextView.class);
    // Clickable views are kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClick'");
    viewSaveBtn = view;
    // The debouncing listener drops further clicks until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back_change, "method 'onViewClick'");
    viewIcBackChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenameFansActivity target = this.target;
    // A second unbind fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.icPreviewLogo = null;
    target.tvPreviewName = null;

    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewIcBackChange.setOnClickListener(null);
    viewIcBackChange = null;
  }
}
