/*
 * Binds the floating PK button layout and exposes its icon and status text as typed fields.
 * inflate attaches the layout into a required parent and binds that parent as the root. bind
 * checks iv_pk_icon and then tv_status, and throws naming the first id that is missing.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class ViewFloatPkButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPkIcon;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ViewFloatPkButtonBinding(@NonNull View rootView, @NonNull ImageView ivPkIcon,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.ivPkIcon = ivPkIcon;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatPkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent, so getRoot later returns parent
    // itself.
    inflater.inflate(R.layout.view_float_pk_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFloatPkButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_pk_icon;
      ImageView ivPkIcon = rootView.findViewById(id);
      if (ivPkIcon == null) {
        break missingId;
      }

      // Reached only once iv_pk_icon was found. If tv_status is missing, id now holds
      // R.id.tv_status and the thrown message names it.
      id = R.id.tv_status;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewFloatPkButtonBinding(rootView, ivPkIcon, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
