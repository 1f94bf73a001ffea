/*
 * Binds the five child views of view_wish_detail_item, a row with a LinearLayout root holding an
 * avatar image and four text views. inflate creates the row, adds it to parent only when asked,
 * and passes it to bind. bind finds each child by id under the root and either returns the binding
 * or throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewWishDetailItemBinding implements ViewBinding {
  /**
   * The root cast to LinearLayout; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final TextView itemContribution;

  @NonNull
  public final AppCompatTextView itemNickName;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final AppCompatTextView itemSex;

  private ViewWishDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull TextView itemContribution, @NonNull AppCompatTextView itemNickName,
      @NonNull TextView itemNum, @NonNull AppCompatTextView itemSex) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemContribution = itemContribution;
    this.itemNickName = itemNickName;
    this.itemNum = itemNum;
    this.itemSex = itemSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWishDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWishDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams. Attachment happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wish_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWishDetailItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the break leaves the missing view's id for the message.
    int id;
    missingId: {
      id = R.id.item_avatar;
      ImageView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_contribution;
      TextView itemContribution = rootView.findViewById(id);
      if (itemContribution == null) {
        break missingId;
      }

      id = R.id.item_nick_name;
      // itemNickName and itemSex must be AppCompatTextView, while itemContribution and itemNum may
      // be plain TextView. A view of the wrong class throws ClassCastException.
      AppCompatTextView itemNickName = rootView.findViewById(id);
      if (itemNickName == null) {
        break missingId;
      }

      id = R.id.item_num;
      TextView itemNum = rootView.findViewById(id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_sex;
      AppCompatTextView itemSex = rootView.findViewById(id);
      if (itemSex == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a root of the wrong
      // type fails here with ClassCastException.
      return new ViewWishDetailItemBinding((LinearLayout) rootView, itemAvatar, itemContribution,
          itemNickName, itemNum, itemSex);
    }
    // For example, a missing item_sex gives a message ending in ":id/item_sex".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
