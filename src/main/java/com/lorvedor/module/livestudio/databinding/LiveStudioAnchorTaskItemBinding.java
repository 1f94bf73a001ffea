/*
 * Binds the live_studio_anchor_task_item layout to typed fields: a ConstraintLayout root holding
 * three image views and three text views. Either inflate overload inflates the layout and passes
 * the new tree to bind, and bind can also be called on a tree inflated elsewhere. bind finds all
 * six children by id and constructs the object only when every lookup succeeds, so each public
 * field is non-null from then on.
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

public final class LiveStudioAnchorTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView headBg;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView taskContent;

  @NonNull
  public final AppCompatTextView taskReward;

  @NonNull
  public final AppCompatTextView taskStatus;

  /**
   * Private, so bind is the only path to an instance; the arguments are stored as given and rely
   * on bind having rejected any null lookup.
   */
  private LiveStudioAnchorTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView headBg,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView taskContent,
      @NonNull AppCompatTextView taskReward, @NonNull AppCompatTextView taskStatus) {
    this.rootView = rootView;
    this.background = background;
    this.headBg = headBg;
    this.headImage = headImage;
    this.taskContent = taskContent;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioAnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment, so the root comes back detached and
    // without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioAnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so the root gets layout parameters of parent's
    // type while attachment stays under this method's control; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_studio_anchor_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioAnchorTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out at the first null keeps that view's id for the
    // error below and skips the remaining lookups.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.head_bg;
      AppCompatImageView headBg = (AppCompatImageView) rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = (AppCompatImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.task_content;
      AppCompatTextView taskContent = (AppCompatTextView) rootView.findViewById(id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_reward;
      AppCompatTextView taskReward = (AppCompatTextView) rootView.findViewById(id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.task_status;
      AppCompatTextView taskStatus = (AppCompatTextView) rootView.findViewById(id);
      if (taskStatus == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout;
      // a child of the wrong class fails the same way at its own cast.
      return new LiveStudioAnchorTaskItemBinding((ConstraintLayout) rootView, background, headBg,
          headImage, taskContent, taskReward, taskStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
