/*
 * Binds the studio_item_rain_envelop_view layout, whose root is a LinearLayout, to a holder with
 * two required children: a checked text view and an image view. The inflate methods build the tree
 * and pass it to bind. bind stops at the first absent child and throws a NullPointerException
 * naming its ID.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class StudioItemRainEnvelopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView itemEnvelopCoin;

  @NonNull
  public final AppCompatImageView itemEnvelopIcon;

  private StudioItemRainEnvelopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView itemEnvelopCoin,
      @NonNull AppCompatImageView itemEnvelopIcon) {
    this.rootView = rootView;
    this.itemEnvelopCoin = itemEnvelopCoin;
    this.itemEnvelopIcon = itemEnvelopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioItemRainEnvelopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioItemRainEnvelopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater only takes layout params from parent without
    // attaching. addView below does the attaching, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.studio_item_rain_envelop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioItemRainEnvelopViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // item_envelop_coin is checked before item_envelop_icon, so when both are absent the reported
    // ID is item_envelop_coin. Its resource name comes from getResourceName in package:type/entry
    // form.
    missingId: {
      id = R.id.item_envelop_coin;
      AppCompatCheckedTextView itemEnvelopCoin = rootView.findViewById(id);
      if (itemEnvelopCoin == null) {
        break missingId;
      }

      id = R.id.item_envelop_icon;
      AppCompatImageView itemEnvelopIcon = rootView.findViewById(id);
      if (itemEnvelopIcon == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new StudioItemRainEnvelopViewBinding((LinearLayout) rootView, itemEnvelopCoin,
          itemEnvelopIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
