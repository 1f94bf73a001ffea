/*
 * Binds the fans-task dialog layout: a ConstraintLayout root holding two plain View fields and six
 * AppCompatTextView fields. Instances come only from bind, which is called directly or through
 * either inflate overload. bind resolves all eight children by id in a fixed order and either
 * returns a fully populated binding or throws, so no field is ever null on a returned instance.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogFansTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget type carrying this id is accepted without a cast; line
   * below is handled the same way.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView giveGift;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView openTask;

  @NonNull
  public final AppCompatTextView taskTitle;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final AppCompatTextView unopenNow;

  @NonNull
  public final AppCompatTextView unopenTask;

  private LiveStudioDialogFansTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull AppCompatTextView giveGift, @NonNull View line,
      @NonNull AppCompatTextView openTask, @NonNull AppCompatTextView taskTitle,
      @NonNull AppCompatTextView tip, @NonNull AppCompatTextView unopenNow,
      @NonNull AppCompatTextView unopenTask) {
    this.rootView = rootView;
    this.background = background;
    this.giveGift = giveGift;
    this.line = line;
    this.openTask = openTask;
    this.taskTitle = taskTitle;
    this.tip = tip;
    this.unopenNow = unopenNow;
    this.unopenTask = unopenTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogFansTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters for the root, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogFansTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; addView below does that only when asked, and in
    // that case parent must be non-null. Either way bind receives the layout's own root view.
    View root = inflater.inflate(R.layout.live_studio_dialog_fans_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogFansTaskBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks out of this block with id still holding the id just
    // searched. For example, if give_gift is absent, id is R.id.give_gift and only background has
    // been found. Lookups run background, give_gift, line, open_task, task_title, tip, unopen_now,
    // unopen_task.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.give_gift;
      AppCompatTextView giveGift = (AppCompatTextView) rootView.findViewById(id);
      if (giveGift == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.open_task;
      AppCompatTextView openTask = (AppCompatTextView) rootView.findViewById(id);
      if (openTask == null) {
        break missingId;
      }

      id = R.id.task_title;
      AppCompatTextView taskTitle = (AppCompatTextView) rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = (AppCompatTextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.unopen_now;
      AppCompatTextView unopenNow = (AppCompatTextView) rootView.findViewById(id);
      if (unopenNow == null) {
        break missingId;
      }

      id = R.id.unopen_task;
      AppCompatTextView unopenTask = (AppCompatTextView) rootView.findViewById(id);
      if (unopenTask == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here rather than the missing-view exception.
      return new LiveStudioDialogFansTaskBinding((ConstraintLayout) rootView, background, giveGift,
          line, openTask, taskTitle, tip, unopenNow, unopenTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
