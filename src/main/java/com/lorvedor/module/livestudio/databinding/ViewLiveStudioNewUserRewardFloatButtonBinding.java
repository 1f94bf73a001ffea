/*
 * Binds a new-user reward float button whose root is a ConstraintLayout holding a background image
 * and a countdown text view. inflate creates the root, optionally adds it to a parent and passes
 * it to bind. bind treats the root itself as clRoot and then looks up the two children by id, so
 * getRoot and clRoot return the same object.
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

public final class ViewLiveStudioNewUserRewardFloatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvCountdownTime;

  private ViewLiveStudioNewUserRewardFloatButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatTextView tvCountdownTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.tvCountdownTime = tvCountdownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioNewUserRewardFloatButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioNewUserRewardFloatButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout parameters; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_live_studio_new_user_reward_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioNewUserRewardFloatButtonBinding bind(@NonNull View rootView) {
    // clRoot is the root itself, not a child; this cast runs before any lookup, so a root of
    // another type throws ClassCastException before missing children are checked.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      AppCompatTextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as clRoot.
      return new ViewLiveStudioNewUserRewardFloatButtonBinding((ConstraintLayout) rootView, clRoot,
          ivBg, tvCountdownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
