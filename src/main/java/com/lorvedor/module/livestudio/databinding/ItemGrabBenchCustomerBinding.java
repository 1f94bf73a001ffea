/*
 * Binds a layout with a LinearLayout root to three text views and an image view. bind looks up id,
 * image, number and user_name in that order. It either builds the binding or throws naming the
 * first missing one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemGrabBenchCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView userName;

  private ItemGrabBenchCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView id,
      @NonNull ImageView image, @NonNull TextView number, @NonNull TextView userName) {
    this.rootView = rootView;
    this.id = id;
    this.image = image;
    this.number = number;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabBenchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabBenchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; addView below attaches and fails with a
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_grab_bench_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabBenchCustomerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // The int id is reassigned before each lookup, so after a break it names exactly the view that
    // was not found.
    missingId: {
      id = R.id.id;
      // The local takes a trailing underscore because id already names the int that holds the
      // current resource id.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // id_ fills the id field; a root that is not a LinearLayout throws ClassCastException.
      return new ItemGrabBenchCustomerBinding((LinearLayout) rootView, id_, image, number,
          userName);
    }
    // For example, if number is missing, the message names R.id.number's resource and user_name is
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
