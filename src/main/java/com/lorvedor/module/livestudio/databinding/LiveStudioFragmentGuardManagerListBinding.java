/*
 * Gives typed access to the guard-manager list layout, whose SmartRefreshLayout root holds a
 * RecyclerView that is found by ID. inflate expands the layout and passes the root to bind. bind
 * checks the one required child and wraps both views in a new immutable instance. The root is also
 * exposed as smartRefreshLayout, so both fields refer to the same view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LiveStudioFragmentGuardManagerListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private LiveStudioFragmentGuardManagerListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentGuardManagerListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentGuardManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the inflated root itself and not the parent.
    // Attaching happens afterwards only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.live_studio_fragment_guard_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentGuardManagerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is taken from the root instead of being searched for. A root of any
      // other type therefore throws ClassCastException here, even after recycler_view was found.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new LiveStudioFragmentGuardManagerListBinding((SmartRefreshLayout) rootView,
          recyclerView, smartRefreshLayout);
    }
    // This is reached only when recycler_view is absent. id still holds that ID, and
    // getResourceName turns it into the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
