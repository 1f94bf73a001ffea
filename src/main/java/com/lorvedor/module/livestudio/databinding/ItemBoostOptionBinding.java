/*
 * Exposes the FrameLayout root of an item layout plus its three text views and one image view.
 * Inflation hands the new tree to bind, which resolves the four children in order and throws on
 * the first missing one. As a result, a returned binding always holds non-null references.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemBoostOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemRatio;

  @NonNull
  public final TextView itemRatioAll;

  @NonNull
  public final ImageView ivTarget;

  private ItemBoostOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView itemDesc,
      @NonNull TextView itemRatio, @NonNull TextView itemRatioAll, @NonNull ImageView ivTarget) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemRatio = itemRatio;
    this.itemRatioAll = itemRatioAll;
    this.ivTarget = ivTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoostOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoostOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view joins it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_boost_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoostOptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // Each failed check breaks to the code after this block, where id still holds the id that was
    // just searched.
    missingId: {
      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_ratio;
      TextView itemRatio = rootView.findViewById(id);
      if (itemRatio == null) {
        break missingId;
      }

      id = R.id.item_ratio_all;
      TextView itemRatioAll = rootView.findViewById(id);
      if (itemRatioAll == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = rootView.findViewById(id);
      if (ivTarget == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a FrameLayout.
      return new ItemBoostOptionBinding((FrameLayout) rootView, itemDesc, itemRatio, itemRatioAll,
          ivTarget);
    }
    // With item_desc and item_ratio found but item_ratio_all absent, id equals R.id.item_ratio_all
    // here, and iv_target is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
