/*
 * Binds layout_pk_contribution_fragment, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView and a LinearLayout. The same SmartRefreshLayout object is exposed twice, through
 * getRoot and through the smartRefreshLayout field, because bind takes it from the root instead of
 * searching for it. Both inflate overloads end in bind, which resolves the two child IDs or
 * throws.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutPkContributionFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout tvNoMoreDataHint;

  private LayoutPkContributionFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull LinearLayout tvNoMoreDataHint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNoMoreDataHint = tvNoMoreDataHint;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView runs only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_contribution_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no findViewById here: the root is cast directly, so smartRefreshLayout and
      // rootView are the same instance, and a root that is not a SmartRefreshLayout throws
      // ClassCastException before tv_no_more_data_hint is checked.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // The view with this ID is assigned as a LinearLayout; if it has another type, the
      // assignment throws ClassCastException instead of breaking out to the missing-ID path.
      id = R.id.tv_no_more_data_hint;
      LinearLayout tvNoMoreDataHint = rootView.findViewById(id);
      if (tvNoMoreDataHint == null) {
        break missingId;
      }

      return new LayoutPkContributionFragmentBinding((SmartRefreshLayout) rootView, recyclerView,
          smartRefreshLayout, tvNoMoreDataHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
