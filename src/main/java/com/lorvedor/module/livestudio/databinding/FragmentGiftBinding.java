/*
 * Binds the fragment_gift layout, a ConstraintLayout root that holds a PageIndicateView and a
 * ViewPager2. Inflating hands the root to bind, which finds both views by id, the page indicator
 * first, and throws with the name of the first one absent. Otherwise the private constructor
 * stores both views in public final fields.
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

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentGiftBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    // With attachToParent true, parent must not be null, because the view was inflated unattached
    // and is added here with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order, so if both views are absent the message names
    // page_indicate_view, the one checked first.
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

      // Both child fields are non-null at this point; the cast to ConstraintLayout is the only
      // check made on the root's type.
      return new FragmentGiftBinding((ConstraintLayout) rootView, pageIndicateView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
