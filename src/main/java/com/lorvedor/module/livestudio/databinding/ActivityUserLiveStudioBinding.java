/*
 * Binds the activity_user_live_studio layout, which needs one child: the FrameLayout with id
 * frame_layout. inflate builds the tree and passes it to bind, which checks that single id
 * directly, without a labeled block, then wraps the root and the frame or throws a
 * NullPointerException naming the id.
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

public final class ActivityUserLiveStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityUserLiveStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds the tree; addView below attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLiveStudioBinding bind(@NonNull View rootView) {
    // findViewById searches only this root and its descendants, so the frame_layout id used by
    // other bindings here matches only within this tree.
    int id = R.id.frame_layout;
    FrameLayout frameLayout = rootView.findViewById(id);
    if (frameLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityUserLiveStudioBinding((ConstraintLayout) rootView, frameLayout);
  }
}
