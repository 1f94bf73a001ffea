/*
 * Binds the view_package_item layout, whose root is a ConstraintLayout, to the root itself and
 * seven typed child views. The inflate overloads create a fresh root, optionally add it to a
 * parent, and pass it to bind. bind casts the root, then finds each child ID in order, throwing a
 * NullPointerException that names the first ID not found.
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

public final class ViewPackageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind sets both from the root view it receives.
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

  private ViewPackageItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attachment happens below, so this method
    // always returns a binding around the inflated root.
    View root = inflater.inflate(R.layout.view_package_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before a missing child ID can be reported.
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

      // rootView is cast again for the root field. Both casts succeed or fail together, so
      // rootView and clRoot are always the same view.
      return new ViewPackageItemBinding((ConstraintLayout) rootView, clRoot, giftIv, giftName,
          giftPrice, giftSelectedIv, giftStatusView, ivBg, tvCustomMarker);
    }
    // Builds the message from the name of the ID that the failing lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
