/*
 * Binds the recharge award tab item, a RelativeLayout root with two star images and a price label.
 * Bind takes the root as container, then looks up the three children in order. The first missing
 * child ends the search, and the exception names its resource. Both inflate overloads create the
 * tree and pass it on to bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioRechargeAwardTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final TextView tvPrice;

  private LiveStudioRechargeAwardTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.container = container;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioRechargeAwardTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioRechargeAwardTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_recharge_award_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioRechargeAwardTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // This is the first lookup that can fail, and id is assigned from here on. No break can
      // therefore reach the error path with id unset.
      id = R.id.iv_star_1;
      ImageView ivStar1 = (ImageView) rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = (ImageView) rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new LiveStudioRechargeAwardTabItemBinding((RelativeLayout) rootView, container,
          ivStar1, ivStar2, tvPrice);
    }
    // Reached only through a break, for example with id equal to R.id.iv_star_2 when the first
    // star is found and the second is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
