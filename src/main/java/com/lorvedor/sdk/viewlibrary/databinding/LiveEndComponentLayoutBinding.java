/*
 * Binds a layout whose root is itself a LiveEndComponent, so no child lookups are needed. inflate
 * builds the view, optionally adds it to a parent, and bind wraps it. The root and the
 * liveEndComponent field both refer to that same view.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.LiveEndComponent;

public final class LiveEndComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveEndComponent rootView;

  @NonNull
  public final LiveEndComponent liveEndComponent;

  private LiveEndComponentLayoutBinding(@NonNull LiveEndComponent rootView,
      @NonNull LiveEndComponent liveEndComponent) {
    this.rootView = rootView;
    this.liveEndComponent = liveEndComponent;
  }

  @Override
  @NonNull
  public LiveEndComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEndComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEndComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_end_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEndComponentLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are the only validation. A
    // view that is not a LiveEndComponent fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LiveEndComponent liveEndComponent = (LiveEndComponent) rootView;

    return new LiveEndComponentLayoutBinding((LiveEndComponent) rootView, liveEndComponent);
  }
}
