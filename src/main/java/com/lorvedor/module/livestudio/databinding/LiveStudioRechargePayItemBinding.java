/*
 * Binds the recharge pay item: a ConstraintLayout root holding award, currency and money labels, a
 * check image, a content LinearLayout and a triangleImg view. Inflation uses
 * live_studio_recharge_pay_item and then calls bind, which resolves the six children once, in
 * field order. Construction happens only after every lookup returned non-null; otherwise bind
 * throws, naming the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioRechargePayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView award;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView money;

  /**
   * Typed as a plain View, so the layout element may be any View subclass. Callers get no
   * type-specific methods through this field.
   */
  @NonNull
  public final View triangleImg;

  private LiveStudioRechargePayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView award, @NonNull ImageView checkImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView currency, @NonNull TextView money, @NonNull View triangleImg) {
    this.rootView = rootView;
    this.award = award;
    this.checkImage = checkImage;
    this.contentLayout = contentLayout;
    this.currency = currency;
    this.money = money;
    this.triangleImg = triangleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioRechargePayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioRechargePayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_recharge_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioRechargePayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.award;
      TextView award = (TextView) rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = (ImageView) rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = (TextView) rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = (TextView) rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.triangle_img;
      // There is no cast here, so any view type with this id satisfies the lookup; only absence
      // fails.
      View triangleImg = rootView.findViewById(id);
      if (triangleImg == null) {
        break missingId;
      }

      return new LiveStudioRechargePayItemBinding((ConstraintLayout) rootView, award, checkImage,
          contentLayout, currency, money, triangleImg);
    }
    // Runs only after a break, when id holds the missing child's id. For example, it holds
    // R.id.money when award, check_image, content_layout and currency were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
