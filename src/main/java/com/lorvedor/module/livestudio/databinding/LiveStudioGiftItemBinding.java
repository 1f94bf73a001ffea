/*
 * Binds the gift item layout, whose root is a GiftItemView and whose only bound view is that root.
 * inflate expands the resource and calls bind. bind performs no child lookups and simply casts the
 * root, so rootView and giftItemView refer to the same object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftItemView;

public final class LiveStudioGiftItemBinding implements ViewBinding {
  @NonNull
  private final GiftItemView rootView;

  @NonNull
  public final GiftItemView giftItemView;

  private LiveStudioGiftItemBinding(@NonNull GiftItemView rootView,
      @NonNull GiftItemView giftItemView) {
    this.rootView = rootView;
    this.giftItemView = giftItemView;
  }

  @Override
  @NonNull
  public GiftItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the GiftItemView root itself. Attaching is done below
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.live_studio_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioGiftItemBinding bind(@NonNull View rootView) {
    // No findViewById call follows that would dereference rootView. Because casting null succeeds
    // in Java, this check is what stops a null root from producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a GiftItemView, this cast throws ClassCastException.
    GiftItemView giftItemView = (GiftItemView) rootView;

    return new LiveStudioGiftItemBinding((GiftItemView) rootView, giftItemView);
  }
}
