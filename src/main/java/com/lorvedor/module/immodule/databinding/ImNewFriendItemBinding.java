/*
 * Binds the im_new_friend_item layout, exposing its attention image, gender image, head image and
 * nickname as final typed fields. inflate creates the view tree and defers to bind. bind resolves
 * the four ids under the root one by one and calls the private constructor only when none is
 * missing. A missing id ends binding with a NullPointerException whose message carries that id's
 * resource name.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

public final class ImNewFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView attentionImage;

  @NonNull
  public final AppCompatImageView genderImage;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Only bind calls this, so every view passed in has been found.
   */
  private ImNewFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView attentionImage, @NonNull AppCompatImageView genderImage,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.attentionImage = attentionImage;
    this.genderImage = genderImage;
    this.headImage = headImage;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNewFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating against a null parent without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNewFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs for its id lookups and
    // its cast; attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.im_new_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNewFriendItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // attention_image is checked first; if it and nickname are both missing, only
      // attention_image appears in the exception.
      id = R.id.attention_image;
      AppCompatImageView attentionImage = rootView.findViewById(id);
      if (attentionImage == null) {
        break missingId;
      }

      id = R.id.gender_image;
      AppCompatImageView genderImage = rootView.findViewById(id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout's root element is one; otherwise a
      // ClassCastException is thrown here.
      return new ImNewFriendItemBinding((ConstraintLayout) rootView, attentionImage, genderImage,
          headImage, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
