/*
 * Binds the eight views of layout_make_a_wish2: an icon ImageView, a FrameLayout and two
 * LinearLayouts used as containers, and four TextViews. inflate adds the layout's contents
 * directly to the caller's parent, and bind then looks up every ID from that parent, so the parent
 * is the root the binding returns. The resource IDs mix camelCase and snake_case names, and each
 * field is matched to its own R.id entry exactly as listed in bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class LayoutMakeAWish2Binding implements ViewBinding {
  /**
   * Holds whichever view bind was called with; through inflate this is the caller's parent, which
   * may also contain views from outside this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWishIcon;

  @NonNull
  public final FrameLayout layoutCountDownContainer;

  @NonNull
  public final LinearLayout layoutMakeAWish;

  @NonNull
  public final LinearLayout llWishTypeContainer;

  @NonNull
  public final TextView makeAWish;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvWishGiftName;

  @NonNull
  public final TextView tvWishTitleHint;

  private LayoutMakeAWish2Binding(@NonNull View rootView, @NonNull ImageView ivWishIcon,
      @NonNull FrameLayout layoutCountDownContainer, @NonNull LinearLayout layoutMakeAWish,
      @NonNull LinearLayout llWishTypeContainer, @NonNull TextView makeAWish,
      @NonNull TextView tvCountDown, @NonNull TextView tvWishGiftName,
      @NonNull TextView tvWishTitleHint) {
    this.rootView = rootView;
    this.ivWishIcon = ivWishIcon;
    this.layoutCountDownContainer = layoutCountDownContainer;
    this.layoutMakeAWish = layoutMakeAWish;
    this.llWishTypeContainer = llWishTypeContainer;
    this.makeAWish = makeAWish;
    this.tvCountDown = tvCountDown;
    this.tvWishGiftName = tvWishGiftName;
    this.tvWishTitleHint = tvWishTitleHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeAWish2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The contents are merged into the parent, so a null parent is rejected before the inflater
    // runs.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_make_a_wish2, parent);
    // The search starts at parent, so if parent already held a view with one of these IDs,
    // findViewById can return that earlier view instead of the one just added.
    return LayoutMakeAWish2Binding.bind(parent);
  }

  @NonNull
  public static LayoutMakeAWish2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in field order and stop at the first null. For example, if ivWishIcon
    // exists but layoutCountDownContainer does not, id is R.id.layoutCountDownContainer when the
    // block exits, and the remaining six views are never searched.
    missingId: {
      id = R.id.ivWishIcon;
      ImageView ivWishIcon = rootView.findViewById(id);
      if (ivWishIcon == null) {
        break missingId;
      }

      id = R.id.layoutCountDownContainer;
      FrameLayout layoutCountDownContainer = rootView.findViewById(id);
      if (layoutCountDownContainer == null) {
        break missingId;
      }

      id = R.id.layout_make_a_wish;
      LinearLayout layoutMakeAWish = rootView.findViewById(id);
      if (layoutMakeAWish == null) {
        break missingId;
      }

      id = R.id.llWishTypeContainer;
      LinearLayout llWishTypeContainer = rootView.findViewById(id);
      if (llWishTypeContainer == null) {
        break missingId;
      }

      id = R.id.makeAWish;
      TextView makeAWish = rootView.findViewById(id);
      if (makeAWish == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvWishGiftName;
      TextView tvWishGiftName = rootView.findViewById(id);
      if (tvWishGiftName == null) {
        break missingId;
      }

      id = R.id.tv_wish_title_hint;
      TextView tvWishTitleHint = rootView.findViewById(id);
      if (tvWishTitleHint == null) {
        break missingId;
      }

      return new LayoutMakeAWish2Binding(rootView, ivWishIcon, layoutCountDownContainer,
          layoutMakeAWish, llWishTypeContainer, makeAWish, tvCountDown, tvWishGiftName,
          tvWishTitleHint);
    }
    // getResourceName turns the failing int ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
