/*
 * Gives typed access to the animation_module_view_slide_in_out layout under a LinearLayout root.
 * Its views are an avatar ShapeableImageView, a gift image, name and gift text, a
 * NumberRollingView and a RelativeLayout head container. inflate builds the tree, and bind looks
 * up each required child by id in order, throwing a NullPointerException with the resource name of
 * the first one not found. The returned binding keeps final references to these views.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;
import com.brivatix.resources.view.NumberRollingView;
import com.google.android.material.imageview.ShapeableImageView;

public final class AnimationModuleViewSlideInOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarIv;

  /**
   * Not a child lookup: bind stores the root LinearLayout itself here, so this field and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NumberRollingView numberRollingView;

  @NonNull
  public final TextView tvGift;

  private AnimationModuleViewSlideInOutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarIv, @NonNull LinearLayout container,
      @NonNull ImageView giftIv, @NonNull RelativeLayout headContainer, @NonNull TextView nameTv,
      @NonNull NumberRollingView numberRollingView, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.container = container;
    this.giftIv = giftIv;
    this.headContainer = headContainer;
    this.nameTv = nameTv;
    this.numberRollingView = numberRollingView;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationModuleViewSlideInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationModuleViewSlideInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added to parent below when asked, and bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.animation_module_view_slide_in_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationModuleViewSlideInOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ShapeableImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      // The root is cast right after avatar_iv is found, so a root that is not a LinearLayout
      // throws ClassCastException before the other five ids are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.head_container;
      RelativeLayout headContainer = rootView.findViewById(id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.number_rolling_view;
      NumberRollingView numberRollingView = rootView.findViewById(id);
      if (numberRollingView == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      return new AnimationModuleViewSlideInOutBinding((LinearLayout) rootView, avatarIv, container,
          giftIv, headContainer, nameTv, numberRollingView, tvGift);
    }
    // id still holds the lookup that returned null. For example, with name_tv missing, three
    // lookups succeed and the message ends with id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
