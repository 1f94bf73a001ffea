/*
 * Binds a layout with a FrameLayout root to one text view found by id. Both inflate overloads end
 * in bind, which throws a NullPointerException naming avatar_item_gift_tv_hint when it is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemGiftWishHintTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarItemGiftTvHint;

  private ItemGiftWishHintTvBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avatarItemGiftTvHint) {
    this.rootView = rootView;
    this.avatarItemGiftTvHint = avatarItemGiftTvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWishHintTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWishHintTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here means the view is attached, if at all, only by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_wish_hint_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWishHintTvBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // With a single lookup, the only way to reach the throw is a missing avatar_item_gift_tv_hint.
    missingId: {
      id = R.id.avatar_item_gift_tv_hint;
      TextView avatarItemGiftTvHint = rootView.findViewById(id);
      if (avatarItemGiftTvHint == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a FrameLayout, even when the text view was
      // found.
      return new ItemGiftWishHintTvBinding((FrameLayout) rootView, avatarItemGiftTvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
