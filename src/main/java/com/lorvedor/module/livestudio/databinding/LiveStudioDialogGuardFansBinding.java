/*
 * Binds the guard-fans dialog layout, whose single FrameLayout root serves both as the binding's
 * root and as its fragmentLayout field. bind performs no child lookups at all.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogGuardFansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  private LiveStudioDialogGuardFansBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogGuardFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogGuardFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_dialog_guard_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogGuardFansBinding bind(@NonNull View rootView) {
    // With no findViewById call that could fail first, this explicit check is where a null root is
    // rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused rather than searched for, so fragmentLayout and getRoot return the same
    // FrameLayout; a root of any other type throws ClassCastException here.
    FrameLayout fragmentLayout = (FrameLayout) rootView;

    return new LiveStudioDialogGuardFansBinding((FrameLayout) rootView, fragmentLayout);
  }
}
