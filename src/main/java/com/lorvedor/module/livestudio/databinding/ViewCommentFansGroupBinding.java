/*
 * Binds the view_comment_fans_group layout to a holder with two image views, a text view and the
 * root view. The root is exposed twice: privately for getRoot and publicly as clRoot. The inflate
 * methods build the tree and call bind, which resolves the three child IDs in order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewCommentFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object that getRoot returns, not a separate child found by ID.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView icFansLevel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvFansGroupName;

  private ViewCommentFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView icFansLevel,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvFansGroupName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.icFansLevel = icFansLevel;
    this.ivIcon = ivIcon;
    this.tvFansGroupName = tvFansGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params because attach is false. When attachToParent is true the
    // view is added with addView, so parent must not be null.
    View root = inflater.inflate(R.layout.view_comment_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentFansGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before id is ever assigned, rather than reaching the missing-view
      // exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id receives its first value here, and every break below happens after an assignment. The
      // label at the end therefore always sees an assigned id.
      id = R.id.ic_fans_level;
      AppCompatImageView icFansLevel = rootView.findViewById(id);
      if (icFansLevel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // If both icons resolve but tv_fans_group_name does not, the message names
      // tv_fans_group_name, the last ID assigned.
      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = rootView.findViewById(id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      // The cast is the same as the one for clRoot, so both constructor arguments are the same
      // view.
      return new ViewCommentFansGroupBinding((ConstraintLayout) rootView, clRoot, icFansLevel,
          ivIcon, tvFansGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
