/*
 * Binds the live_studio_dialog_vip layout, whose root is a LinearLayout, exposing a plain View, a
 * SlidingTabLayout, a WrapperViewPager and two TextViews. Callers inflate through either inflate
 * overload or pass an existing tree to bind. bind finds the five views by ID in declaration order
 * and returns the binding only if all are present. getRoot here returns a LinearLayout rather than
 * a ConstraintLayout.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.WrapperViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class LiveStudioDialogVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so a view of any class with ID click_view satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final SlidingTabLayout slideTabLayout;

  @NonNull
  public final WrapperViewPager viewPager;

  @NonNull
  public final TextView vipMoney;

  @NonNull
  public final TextView vipRebate;

  private LiveStudioDialogVipBinding(@NonNull LinearLayout rootView, @NonNull View clickView,
      @NonNull SlidingTabLayout slideTabLayout, @NonNull WrapperViewPager viewPager,
      @NonNull TextView vipMoney, @NonNull TextView vipRebate) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.slideTabLayout = slideTabLayout;
    this.viewPager = viewPager;
    this.vipMoney = vipMoney;
    this.vipRebate = vipRebate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.slide_tab_layout;
      // The SlidingTabLayout and WrapperViewPager lookups fail with ClassCastException if their
      // IDs exist on views of other classes.
      SlidingTabLayout slideTabLayout = rootView.findViewById(id);
      if (slideTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapperViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_money;
      TextView vipMoney = rootView.findViewById(id);
      if (vipMoney == null) {
        break missingId;
      }

      id = R.id.vip_rebate;
      TextView vipRebate = rootView.findViewById(id);
      if (vipRebate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all five lookups succeed.
      return new LiveStudioDialogVipBinding((LinearLayout) rootView, clickView, slideTabLayout,
          viewPager, vipMoney, vipRebate);
    }
    // Only the first missing ID in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
