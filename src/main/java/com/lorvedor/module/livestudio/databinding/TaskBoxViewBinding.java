/*
 * Binds the task_box_view layout to a holder with its ConstraintLayout root, one image view and
 * two text views. The inflate methods inflate the layout and defer to bind. bind resolves the
 * three IDs in a fixed order and fails with a NullPointerException that names the first one it
 * cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class TaskBoxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView lqTv;

  @NonNull
  public final TextView timeTv;

  private TaskBoxViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView img,
      @NonNull TextView lqTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.img = img;
    this.lqTv = lqTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching
    // directly. parent still supplies the layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.task_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBoxViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Trace: if img and lqTv resolve but timeTv does not, id was last set to R.id.timeTv. The
    // break then reaches the throw with the message "Missing required view with ID: " plus the
    // full resource name of timeTv.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lqTv;
      TextView lqTv = rootView.findViewById(id);
      if (lqTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast assumes the root view of whatever was passed in is a ConstraintLayout; any other
      // type throws ClassCastException here.
      return new TaskBoxViewBinding((ConstraintLayout) rootView, img, lqTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
