/*
 * Binds the view_comment_noble_level layout to a holder with its ConstraintLayout root and one
 * required image view, iv_icon. The inflate methods build the tree and call bind, which throws a
 * NullPointerException with iv_icon's resource name if the view cannot be found.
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

public final class ViewCommentNobleLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewCommentNobleLevelBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCommentNobleLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentNobleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view. addView below attaches it
    // instead, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_comment_noble_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentNobleLevelBinding bind(@NonNull View rootView) {
    // The view is found by R.id.iv_icon. The bound tree must contain an AppCompatImageView with
    // that ID, or the null check below throws.
    int id = R.id.iv_icon;
    AppCompatImageView ivIcon = rootView.findViewById(id);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view passed in must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ViewCommentNobleLevelBinding((ConstraintLayout) rootView, ivIcon);
  }
}
