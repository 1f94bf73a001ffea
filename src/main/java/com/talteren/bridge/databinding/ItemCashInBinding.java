/*
 * Gives typed access to the five child views of the item_cash_in layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order. It builds the binding only when every lookup succeeds, and otherwise throws naming
 * the first id it did not find.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;

public final class ItemCashInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ckImg;

  @NonNull
  public final TextView ecoin;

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
    // With a null parent the root gets no layout params derived from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through addView below. Passing
    // attachToParent as true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cash_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If ck_img is found but ecoin is not, id still holds R.id.ecoin at the break, so the message
    // names ecoin and the later ids are never looked up.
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

      // The cast needs the bound view itself to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemCashInBinding((ConstraintLayout) rootView, ckImg, ecoin, itemView, price,
          scTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
