/*
 * Gives typed access to the views of the fans-list layout. inflate expands the layout resource and
 * passes its root to bind. bind looks up each required child by ID, casts it, and stores the
 * results in final fields. The ConstraintLayout root is also exposed as rootLayout, so rootView
 * and rootLayout hold the same object. A missing child fails with a NullPointerException that
 * names its ID, and a child of the wrong type fails with a ClassCastException at its cast.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LiveStudioFragmentFansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icPlayerBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvFansCount;

  private LiveStudioFragmentFansListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icPlayerBack, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvFansCount) {
    this.rootView = rootView;
    this.icPlayerBack = icPlayerBack;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFansCount = tvFansCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which is the view bind must cast. The parent, if given, still supplies layout
    // params, and the view is attached below only on request.
    View root = inflater.inflate(R.layout.live_studio_fragment_fans_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentFansListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the ID that was not found. The checks run in the order written, and the first
    // miss is the one reported.
    missingId: {
      id = R.id.ic_player_back;
      AppCompatImageView icPlayerBack = (AppCompatImageView) rootView.findViewById(id);
      if (icPlayerBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is used here without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast, after the first two children have already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      AppCompatTextView tvFansCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      return new LiveStudioFragmentFansListBinding((ConstraintLayout) rootView, icPlayerBack,
          recyclerView, rootLayout, smartRefreshLayout, tvFansCount);
    }
    // For example, if the layout lacks recycler_view, id is still R.id.recycler_view here, and the
    // message ends with its full resource name in package:id/recycler_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
