/*
 * Binds one task-list row whose root is a ConstraintLayout, exposing its status button and frame,
 * icon, and three text views as fields. Both inflate overloads build the row from
 * item_anchor_task_list and pass it to bind. bind finds each child by id and casts the root, and
 * it refuses to build the binding if any child is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemAnchorTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStatus;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTaskReward;

  @NonNull
  public final AppCompatTextView tvTaskTitle;

  private ItemAnchorTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStatus, @NonNull FrameLayout flStatus,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTaskReward, @NonNull AppCompatTextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.flStatus = flStatus;
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to resolve the root's XML layout params against,
    // and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching
    // happens separately below; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_anchor_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new row rather than parent, so getRoot returns the row whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static ItemAnchorTaskListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: a row lacking tv_status gets past btn_status, fl_status and iv_icon, then breaks
    // with id equal to R.id.tv_status, and that name goes into the exception message.
    missingId: {
      id = R.id.btn_status;
      AppCompatButton btnStatus = rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      AppCompatTextView tvTaskReward = rootView.findViewById(id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      AppCompatTextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemAnchorTaskListBinding((ConstraintLayout) rootView, btnStatus, flStatus, ivIcon,
          tvStatus, tvTaskReward, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
