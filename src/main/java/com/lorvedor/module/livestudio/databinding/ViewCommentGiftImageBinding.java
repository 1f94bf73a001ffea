/*
 * Binds the view_comment_gift_image layout to a holder with its ConstraintLayout root and a single
 * required image view, iv_icon. The inflate methods inflate the layout and pass the result to
 * bind, which throws a NullPointerException naming iv_icon if that view is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewCommentGiftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewCommentGiftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentGiftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentGiftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater leaves the view detached while still using parent for layout
    // params. With attachToParent true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_comment_gift_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentGiftImageBinding bind(@NonNull View rootView) {
    // findViewById searches the passed view and its descendants. If the root itself carried
    // iv_icon, the root would be returned and the cast assignment would fail unless it is an
    // AppCompatImageView.
    int id = R.id.iv_icon;
    AppCompatImageView ivIcon = rootView.findViewById(id);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than ConstraintLayout throws ClassCastException on this cast.
    return new ViewCommentGiftImageBinding((ConstraintLayout) rootView, ivIcon);
  }
}
