/*
 * Wraps the operation_item_pk layout, whose root is a FloatPKButton exposed both through getRoot
 * and as floatPkButton. Inflate creates the view, and bind only null-checks and casts it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.FloatPKButton;

public final class OperationItemPkBinding implements ViewBinding {
  @NonNull
  private final FloatPKButton rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FloatPKButton floatPkButton;

  private OperationItemPkBinding(@NonNull FloatPKButton rootView,
      @NonNull FloatPKButton floatPkButton) {
    this.rootView = rootView;
    this.floatPkButton = floatPkButton;
  }

  @Override
  @NonNull
  public FloatPKButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemPkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is left detached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_item_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemPkBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is any other view type.
    FloatPKButton floatPkButton = (FloatPKButton) rootView;

    return new OperationItemPkBinding((FloatPKButton) rootView, floatPkButton);
  }
}
