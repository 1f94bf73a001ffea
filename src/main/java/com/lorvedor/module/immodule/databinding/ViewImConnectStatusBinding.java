/*
 * Adds the view_im_connect_status layout straight into a caller-supplied parent and makes that
 * parent the binding's root. There is no way to inflate without a parent. bind searches the
 * parent's whole subtree for tv_status, so it returns the first view with that id under parent.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

import java.util.Objects;

public final class ViewImConnectStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ViewImConnectStatusBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImConnectStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to a non-null parent, so the new views become
    // parent's children and the return value is not needed.
    inflater.inflate(R.layout.view_im_connect_status, parent);
    // The binding is built on parent, not on the inflated content, so getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static ViewImConnectStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_status;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Unlike the other bindings, this root is kept as a plain View with no cast, so any
      // container type is accepted.
      return new ViewImConnectStatusBinding(rootView, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
