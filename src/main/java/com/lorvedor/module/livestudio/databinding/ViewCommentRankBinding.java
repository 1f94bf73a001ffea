/*
 * Binds the view_comment_rank layout to a holder with its ConstraintLayout root and one required
 * image view, iv_icon. The inflate methods build the tree and hand it to bind, which throws a
 * NullPointerException naming iv_icon if the view is absent.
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

public final class ViewCommentRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewCommentRankBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCommentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params during inflation. Attaching is done by the addView
    // call, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_comment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentRankBinding bind(@NonNull View rootView) {
    // Only one ID is required, so a single null check decides between returning the holder and
    // throwing with the resource name of iv_icon.
    int id = R.id.iv_icon;
    AppCompatImageView ivIcon = rootView.findViewById(id);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException when the root view is not a ConstraintLayout.
    return new ViewCommentRankBinding((ConstraintLayout) rootView, ivIcon);
  }
}
