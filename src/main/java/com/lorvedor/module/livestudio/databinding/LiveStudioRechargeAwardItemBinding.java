/*
 * Binds the recharge award item: a LinearLayout root holding a gift image with name, count and
 * title labels. Inflate creates the tree and hands it to bind. Bind fetches the four children in
 * order and constructs the binding only when each one is found. The first missing child stops the
 * search and is reported by resource name in a NullPointerException.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioRechargeAwardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftTitle;

  private LiveStudioRechargeAwardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGift, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum,
      @NonNull TextView tvGiftTitle) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioRechargeAwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioRechargeAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null only when attachToParent is false, as in the one-argument overload;
    // otherwise addView below is called on it.
    View root = inflater.inflate(R.layout.live_studio_recharge_award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioRechargeAwardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_gift, tv_gift_name, tv_gift_num, tv_gift_title. If the name and the title
    // are both missing, only tv_gift_name is reported.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = (TextView) rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = (TextView) rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a LinearLayout.
      return new LiveStudioRechargeAwardItemBinding((LinearLayout) rootView, ivGift, tvGiftName,
          tvGiftNum, tvGiftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
