/*
 * Binds view_gift, a LinearLayout root holding seven views: a ConstraintLayout, a ProgressBar, a
 * Material TabLayout, three AppCompatTextViews and a ViewPager. The inflate overloads both end in
 * bind, which looks the views up in a fixed order. bind either returns a binding with every
 * reference set or throws a NullPointerException naming the first id it could not find. Nothing in
 * this class connects the tabs to the pager; it only hands out references.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUserLevel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCurrentLevel;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is through bind once every lookup has succeeded.
   */
  private ViewGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUserLevel, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvCurrentLevel,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clUserLevel = clUserLevel;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvText = tvText;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the view being attached. Attaching happens below only
    // on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups follow this order. If progress_bar and view_pager are both missing, only
      // progress_bar is reported, and the later ids are not searched for.
      id = R.id.cl_user_level;
      ConstraintLayout clUserLevel = (ConstraintLayout) rootView.findViewById(id);
      if (clUserLevel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The cast expects the Material TabLayout class. If the view with this id is of another
      // class, a ClassCastException is thrown here rather than the missing-view exception.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      AppCompatTextView tvCurrentLevel = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = (AppCompatTextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all seven lookups. A root of another type throws
      // ClassCastException at this point.
      return new ViewGiftBinding((LinearLayout) rootView, clUserLevel, progressBar, tabLayout,
          tvCurrentLevel, tvText, tvTip, viewPager);
    }
    // The id that triggered the break is resolved to its resource entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
