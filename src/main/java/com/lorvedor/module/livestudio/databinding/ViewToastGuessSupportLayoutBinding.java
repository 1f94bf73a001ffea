/*
 * Wraps the view_toast_guess_support_layout layout, whose root is itself the only view, an
 * AppCompatTextView, so no id lookups are needed. Both inflate methods build the view and pass it
 * to bind, which casts the root and stores it twice.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewToastGuessSupportLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, because bind stores the one view in both fields.
   */
  @NonNull
  public final AppCompatTextView text;

  private ViewToastGuessSupportLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastGuessSupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastGuessSupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toast_guess_support_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastGuessSupportLayoutBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView". A root that is not an AppCompatTextView fails
    // the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewToastGuessSupportLayoutBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
