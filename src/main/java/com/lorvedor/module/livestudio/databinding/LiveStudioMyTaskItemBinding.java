/*
 * Binds the task list item: a ConstraintLayout root with three image views (background, head
 * background, head image) and three text views for content, reward and status. Bind resolves these
 * six children once, in field order, and passes them to the private constructor only when all are
 * present. Both inflate overloads build the tree from live_studio_my_task_item and delegate to
 * bind, so the same checks cover freshly inflated and existing views.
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

public final class LiveStudioMyTaskItemBinding implements ViewBinding {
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

  private LiveStudioMyTaskItemBinding(@NonNull ConstraintLayout rootView,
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
  public static LiveStudioMyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioMyTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToRoot were true, inflate would return the parent rather than the new root, and
    // bind would search the parent. Keeping it false and calling addView separately keeps the new
    // root as the value handed to bind.
    View root = inflater.inflate(R.layout.live_studio_my_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioMyTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. The first null breaks out with id still set to
    // that child's id, so later lookups are skipped and the error names exactly one id.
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

      // All six fields are public and final. After construction, callers read the views directly
      // and cannot replace them.
      return new LiveStudioMyTaskItemBinding((ConstraintLayout) rootView, background, headBg,
          headImage, taskContent, taskReward, taskStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
