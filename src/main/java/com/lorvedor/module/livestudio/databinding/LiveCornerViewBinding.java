/*
 * Wraps the inflated live_corner_view layout, a LinearLayout root holding a LinearLayout at
 * indicatorView and a ViewPager at pager. Both inflate overloads build the view tree and hand it
 * to bind. bind looks up the two children and returns the binding, or throws an exception naming
 * the first id it could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvedor.module.livestudio.R;

public final class LiveCornerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicatorView;

  @NonNull
  public final ViewPager pager;

  private LiveCornerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout indicatorView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCornerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCornerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root, and any attaching
    // is done below. Passing attachToParent as true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.live_corner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCornerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id last tried, so a break leaves it naming the view that was absent.
      id = R.id.indicatorView;
      LinearLayout indicatorView = (LinearLayout) rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when given a view of
      // any other type.
      return new LiveCornerViewBinding((LinearLayout) rootView, indicatorView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
