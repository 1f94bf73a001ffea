/*
 * Binds the view_activity_banner1 layout to a holder with its FrameLayout root and one required
 * image view. The inflate methods build the tree and hand it to bind, which throws a
 * NullPointerException naming iv_banner if that view is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewActivityBanner1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  private ViewActivityBanner1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. attachToParent true instead leads to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_activity_banner1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityBanner1Binding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. A null result means no view with
    // iv_banner exists anywhere in the tree passed in.
    int id = R.id.iv_banner;
    AppCompatImageView ivBanner = rootView.findViewById(id);
    if (ivBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view must be a FrameLayout, otherwise this cast throws ClassCastException.
    return new ViewActivityBanner1Binding((FrameLayout) rootView, ivBanner);
  }
}
