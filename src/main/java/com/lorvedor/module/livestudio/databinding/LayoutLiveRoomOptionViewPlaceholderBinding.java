/*
 * Binds layout_live_room_option_view_placeholder, which exposes no child views; the binding holds
 * only the root FrameLayout.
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

public final class LayoutLiveRoomOptionViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutLiveRoomOptionViewPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomOptionViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomOptionViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the caller decides whether to add it; passing
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_live_room_option_view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomOptionViewPlaceholderBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this null test is the only validation, and the cast that follows
    // requires the root to be a FrameLayout or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLiveRoomOptionViewPlaceholderBinding((FrameLayout) rootView);
  }
}
