/*
 * Binds a SmartRefreshLayout root that contains an EmptyView and a RecyclerView, exposing both
 * children plus the root. inflate builds the tree and calls bind. bind finds the two children by
 * id and reuses the root for smartRefreshLayout, so that field and getRoot() return the same
 * object. A missing child stops binding with a NullPointerException naming its id.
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
import com.lorvedor.module.livestudio.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRefreshWithStatusHintLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private LayoutRefreshWithStatusHintLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root explicitly when asked. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    missingId: {
      // empty_view is checked first, so if both children are missing, only empty_view is reported.
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the child lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutRefreshWithStatusHintLayoutBinding((SmartRefreshLayout) rootView, emptyView,
          recyclerView, smartRefreshLayout);
    }
    // For example, a missing recycler_view produces a message ending in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
