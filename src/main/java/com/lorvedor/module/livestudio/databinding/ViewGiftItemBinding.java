/*
 * Binds the gift item layout to typed view references: inflate builds the tree from
 * R.layout.view_gift_item and hands it to bind, which casts the root and looks up seven child
 * views by id, throwing on the first one absent. Every reference is kept in a final field, so
 * callers reach child views without repeated lookups, and clRoot and the private root are one and
 * the same ConstraintLayout.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftStatusView;

public final class ViewGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the view returned by getRoot, taken from the root cast in bind rather than from
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView giftIv;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final AppCompatImageView giftSelectedIv;

  @NonNull
  public final GiftStatusView giftStatusView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvCustomMarker;

  private ViewGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView giftIv,
      @NonNull TextView giftName, @NonNull TextView giftPrice,
      @NonNull AppCompatImageView giftSelectedIv, @NonNull GiftStatusView giftStatusView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvCustomMarker) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.giftSelectedIv = giftSelectedIv;
    this.giftStatusView = giftStatusView;
    this.ivBg = ivBg;
    this.tvCustomMarker = tvCustomMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // always false, and attaching is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks out of this labelled block, skipping the return and landing on the
    // throw with id still holding the lookup that failed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-id check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.gift_iv;
      AppCompatImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.gift_selected_iv;
      AppCompatImageView giftSelectedIv = rootView.findViewById(id);
      if (giftSelectedIv == null) {
        break missingId;
      }

      id = R.id.gift_status_view;
      GiftStatusView giftStatusView = rootView.findViewById(id);
      if (giftStatusView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_custom_marker;
      AppCompatTextView tvCustomMarker = rootView.findViewById(id);
      if (tvCustomMarker == null) {
        break missingId;
      }

      return new ViewGiftItemBinding((ConstraintLayout) rootView, clRoot, giftIv, giftName,
          giftPrice, giftSelectedIv, giftStatusView, ivBg, tvCustomMarker);
    }
    // getResourceName gives the full package:type/entry name; e.g. if gift_iv and gift_name are
    // found but gift_price is absent, id is R.id.gift_price and the message ends with
    // id/gift_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
