/*
 * Gives typed access to four views of the clear_view layout, which is inflated straight into a
 * caller's parent instead of forming a detached tree. That parent then serves as the root that
 * bind searches and getRoot returns. Bind can also wrap any view whose subtree holds the four ids.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class ClearViewBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever view bind received, which after inflate is the
   * caller's parent rather than a layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icoFr;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView imageScreenCapture;

  @NonNull
  public final LinearLayout layoutWatermarkContainer;

  private ClearViewBinding(@NonNull View rootView, @NonNull ImageView icoFr,
      @NonNull TextView idTv, @NonNull ImageView imageScreenCapture,
      @NonNull LinearLayout layoutWatermarkContainer) {
    this.rootView = rootView;
    this.icoFr = icoFr;
    this.idTv = idTv;
    this.imageScreenCapture = imageScreenCapture;
    this.layoutWatermarkContainer = layoutWatermarkContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory, since the layout's views are added as its children; no overload returns
   * a detached tree.
   */
  @NonNull
  public static ClearViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns parent, so the result is ignored and
    // parent itself is bound.
    inflater.inflate(R.layout.clear_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClearViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ico_fr;
      ImageView icoFr = rootView.findViewById(id);
      if (icoFr == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.image_screen_capture;
      ImageView imageScreenCapture = rootView.findViewById(id);
      if (imageScreenCapture == null) {
        break missingId;
      }

      id = R.id.layout_watermark_container;
      LinearLayout layoutWatermarkContainer = rootView.findViewById(id);
      if (layoutWatermarkContainer == null) {
        break missingId;
      }

      // No cast is needed, so any View type is accepted as the root.
      return new ClearViewBinding(rootView, icoFr, idTv, imageScreenCapture,
          layoutWatermarkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
