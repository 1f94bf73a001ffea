/*
 * Binds an item layout whose ConstraintLayout root contains an image, three text views and a
 * nested ConstraintLayout. Both inflate overloads end in bind. bind finds the five children by id
 * in order and throws a NullPointerException carrying the resource name of the first one it cannot
 * find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemCashInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ckImg;

  @NonNull
  public final TextView ecoin;

  /**
   * findViewById also tests the view it is called on, so this is the root itself if the root
   * carries item_view, and otherwise a descendant.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView scTv;

  private ItemCashInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ckImg,
      @NonNull TextView ecoin, @NonNull ConstraintLayout itemView, @NonNull TextView price,
      @NonNull TextView scTv) {
    this.rootView = rootView;
    this.ckImg = ckImg;
    this.ecoin = ecoin;
    this.itemView = itemView;
    this.price = price;
    this.scTv = scTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflater from adding the view, so the explicit
    // addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_cash_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashInBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // A lookup that returns null leaves this block early and reaches the throw; reaching the
    // return means all five were found.
    missingId: {
      id = R.id.ck_img;
      ImageView ckImg = rootView.findViewById(id);
      if (ckImg == null) {
        break missingId;
      }

      id = R.id.ecoin;
      TextView ecoin = rootView.findViewById(id);
      if (ecoin == null) {
        break missingId;
      }

      id = R.id.item_view;
      ConstraintLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sc_tv;
      TextView scTv = rootView.findViewById(id);
      if (scTv == null) {
        break missingId;
      }

      return new ItemCashInBinding((ConstraintLayout) rootView, ckImg, ecoin, itemView, price,
          scTv);
    }
    // For example, if only price is missing, id is R.id.price here and sc_tv was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
