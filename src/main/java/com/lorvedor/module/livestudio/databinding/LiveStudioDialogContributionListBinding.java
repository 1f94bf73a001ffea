/*
 * Inflates the live_studio_dialog_contribution_list layout, or wraps an existing one, whose
 * FrameLayout root is the only view it exposes. bind looks nothing up by id, so the only ways it
 * can fail are a null view or a non-FrameLayout root.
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

public final class LiveStudioDialogContributionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  private LiveStudioDialogContributionListBinding(@NonNull FrameLayout rootView,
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
  public static LiveStudioDialogContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_dialog_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogContributionListBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id lookups in the other bind methods. It turns a
    // null argument into a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout. Nothing else is validated.
    FrameLayout fragmentLayout = (FrameLayout) rootView;

    return new LiveStudioDialogContributionListBinding((FrameLayout) rootView, fragmentLayout);
  }
}
