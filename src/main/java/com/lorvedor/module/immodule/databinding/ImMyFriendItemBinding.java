/*
 * Binds the im_my_friend_item layout to typed fields for its gender image, head image and nickname
 * views. Both inflate overloads end in bind, which looks each view up under the root and builds
 * the binding only if all three exist. Otherwise it throws with the missing view's resource name.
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

public final class ImMyFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView genderImage;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Private; reached only from bind after all three views were found.
   */
  private ImMyFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView genderImage, @NonNull AppCompatImageView headImage,
      @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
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
  public static ImMyFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMyFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned View is always the layout root, not
    // parent.
    View root = inflater.inflate(R.layout.im_my_friend_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMyFriendItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // Checked in the order gender_image, head_image, nickname; the first absent one is the one
      // reported.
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

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ImMyFriendItemBinding((ConstraintLayout) rootView, genderImage, headImage,
          nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
