/*
 * Binds the fragment_package layout: a ConstraintLayout root that holds a PageIndicateView and a
 * ViewPager2, which bind looks up in that order and stores in final fields. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;

public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicateView pageIndicateView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater, so root is always the layout's own root
    // and the cast in bind holds. When parent is given, it only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.page_indicate_view;
      PageIndicateView pageIndicateView = rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The ViewPager2 and the indicator are only referenced here; nothing in this class links
      // paging to the indicator, so callers must connect them after binding.
      return new FragmentPackageBinding((ConstraintLayout) rootView, pageIndicateView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
