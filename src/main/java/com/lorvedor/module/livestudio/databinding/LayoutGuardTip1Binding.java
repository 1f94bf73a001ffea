/*
 * Binds the ImageView and TextView of layout_guard_tip1 by inflating the layout into a given
 * parent and finding both IDs from that parent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class LayoutGuardTip1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  private LayoutGuardTip1Binding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardTip1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflation attaches to parent, so getRoot returns the parent rather than a separate view, and
    // bind has to search from the parent.
    inflater.inflate(R.layout.layout_guard_tip1, parent);
    return LayoutGuardTip1Binding.bind(parent);
  }

  @NonNull
  public static LayoutGuardTip1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_close is checked first; if both views are absent, only iv_close is named, because the
    // block exits at the first null.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutGuardTip1Binding(rootView, ivClose, tvTip);
    }
    // getResourceName turns the int ID into a package:id/name string, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
