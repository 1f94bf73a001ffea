/*
 * Wraps the live_studio_fragment_contribution_list_rank layout, whose root is a SmartRefreshLayout
 * holding a RecyclerView and a TextView. bind looks up the two children by ID and exposes the root
 * twice, as rootView and as smartRefreshLayout, which are the same object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LiveStudioFragmentContributionListRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same instance as rootView; bind takes it from the root itself instead of looking it up by
   * ID.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView zxgzInfo;

  private LiveStudioFragmentContributionListRankBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView zxgzInfo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.zxgzInfo = zxgzInfo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentContributionListRankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentContributionListRankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_fragment_contribution_list_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentContributionListRankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No ID check here, because the root is the refresh layout; this cast runs after
      // recyclerView is found, so a root of another type fails with ClassCastException, not the
      // missing-view message.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.zxgzInfo;
      TextView zxgzInfo = rootView.findViewById(id);
      if (zxgzInfo == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot and smartRefreshLayout return one object.
      return new LiveStudioFragmentContributionListRankBinding((SmartRefreshLayout) rootView,
          recyclerView, smartRefreshLayout, zxgzInfo);
    }
    // Only recycler_view or zxgzInfo can lead here, since the refresh-layout step never breaks
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
