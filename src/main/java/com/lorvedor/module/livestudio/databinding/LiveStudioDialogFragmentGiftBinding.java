/*
 * Binds the gift dialog-fragment layout, a ConstraintLayout root holding one FrameLayout
 * container. bind does a single id lookup and throws if it fails. With only one lookup, it needs
 * no labeled block to track which id went missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogFragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  private LiveStudioDialogFragmentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogFragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogFragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters; attaching is done by addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogFragmentGiftBinding bind(@NonNull View rootView) {
    int id = R.id.fragment_layout;
    FrameLayout fragmentLayout = (FrameLayout) rootView.findViewById(id);
    // The message names the id through getResourceName, which gives its package:type/entry form.
    if (fragmentLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws ClassCastException if the layout's top element is not a
    // ConstraintLayout.
    return new LiveStudioDialogFragmentGiftBinding((ConstraintLayout) rootView, fragmentLayout);
  }
}
