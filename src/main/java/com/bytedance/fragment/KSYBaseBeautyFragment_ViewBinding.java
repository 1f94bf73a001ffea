/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in the source view and casts the view to the field's
 * type. unbind nulls those fields and the target, and may run only once per binding.
 */
package com.bytedance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class KSYBaseBeautyFragment_ViewBinding implements Unbinder {
  private KSYBaseBeautyFragment target;

  public KSYBaseBeautyFragment_ViewBinding(KSYBaseBeautyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all seven views.
    target.tvSkin = Utils.findRequiredViewAsType(source, R.id.tv_skin, "field 'tvSkin'", TextView.class);
    target.seekbarSkin = Utils.findRequiredViewAsType(source, R.id.seekbar_skin, "field 'seekbarSkin'", SeekBar.class);
    target.tvWhite = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tvWhite'", TextView.class);
    target.seekbarWhite = Utils.findRequiredViewAsType(source, R.id.seekbar_white, "field 'seekbarWhite'", SeekBar.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.seekbarRed = Utils.findRequiredViewAsType(source, R.id.seekbar_red, "field 'seekbarRed'", SeekBar.class);
  }

  @Override
  public void unbind() {
    KSYBaseBeautyFragment target = this.target;
    // A second unbind is rejected; the fragment avoids it by dropping its handle after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkin = null;
    target.seekbarSkin = null;
    target.tvWhite = null;
    target.seekbarWhite = null;
    target.ivRed = null;
    target.tvRed = null;
    target.seekbarRed = null;
  }
}
