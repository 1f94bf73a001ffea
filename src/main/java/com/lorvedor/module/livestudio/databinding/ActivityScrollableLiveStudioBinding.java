/*
 * Binds the activity_scrollable_live_studio layout, which holds a text view and a vertical view
 * pager. inflate builds the tree and passes it to bind, which looks up tv_list_info and then
 * vertical_view_pager, stops at the first one not found, and casts the root to ConstraintLayout
 * only after both are found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager;

public final class ActivityScrollableLiveStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvListInfo;

  @NonNull
  public final EVVerticalViewPager verticalViewPager;

  private ActivityScrollableLiveStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvListInfo, @NonNull EVVerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.tvListInfo = tvListInfo;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below does it when the flag is true, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_scrollable_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollableLiveStudioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // For example, with tv_list_info present and vertical_view_pager absent, the second break
    // leaves id at R.id.vertical_view_pager and the exception names that resource.
    missingId: {
      id = R.id.tv_list_info;
      AppCompatTextView tvListInfo = rootView.findViewById(id);
      if (tvListInfo == null) {
        break missingId;
      }

      id = R.id.vertical_view_pager;
      // Typed to a pager class from another package, so the element with this id must be of that
      // class, or the implicit cast throws ClassCastException.
      EVVerticalViewPager verticalViewPager = rootView.findViewById(id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws here, after both
      // children were found.
      return new ActivityScrollableLiveStudioBinding((ConstraintLayout) rootView, tvListInfo,
          verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
