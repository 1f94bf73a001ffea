/*
 * Wraps the nested_fragment_dialog_container layout, whose root FrameLayout is itself the
 * container exposed as nestFragmentContainer. Inflate creates the layout, and bind wraps the given
 * root without any child lookups.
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

public final class NestedFragmentDialogContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout nestFragmentContainer;

  private NestedFragmentDialogContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nestFragmentContainer) {
    this.rootView = rootView;
    this.nestFragmentContainer = nestFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedFragmentDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedFragmentDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nested_fragment_dialog_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedFragmentDialogContainerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: a null root fails here with the message "rootView" rather
    // than later at a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so no id lookup is needed. The cast fails with
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout nestFragmentContainer = (FrameLayout) rootView;

    return new NestedFragmentDialogContainerBinding((FrameLayout) rootView, nestFragmentContainer);
  }
}
