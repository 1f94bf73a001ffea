/*
 * Binds the window_float layout, a ConstraintLayout root holding one LiveStudioWatcherView.
 * inflate builds the root, adds it to parent only when asked, and passes it to bind. bind looks up
 * that single view by id and throws a NullPointerException with its resource name if it is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.live.watcher.view.LiveStudioWatcherView;

public final class WindowFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view looked up by id. bind requires the view with this id to be a
   * LiveStudioWatcherView, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LiveStudioWatcherView liveStudioWatcherView;

  private WindowFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveStudioWatcherView liveStudioWatcherView) {
    this.rootView = rootView;
    this.liveStudioWatcherView = liveStudioWatcherView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.window_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_studio_watcher_view;
      LiveStudioWatcherView liveStudioWatcherView = rootView.findViewById(id);
      if (liveStudioWatcherView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookup succeeds.
      return new WindowFloatBinding((ConstraintLayout) rootView, liveStudioWatcherView);
    }
    // Reached only through the break, with id still holding live_studio_watcher_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
