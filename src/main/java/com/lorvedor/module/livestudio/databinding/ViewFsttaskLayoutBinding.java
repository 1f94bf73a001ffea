/*
 * Binds view_fsttask_layout, a ConstraintLayout root holding three text views: open_task,
 * tv_anchor_unopen_task and tv_give_gift. The inflate overloads delegate to bind, which checks the
 * three ids in that order. bind returns a binding only when all three exist; otherwise it throws
 * with the first missing id's name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewFsttaskLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openTask;

  @NonNull
  public final TextView tvAnchorUnopenTask;

  @NonNull
  public final TextView tvGiveGift;

  /**
   * Reachable only through bind, which guarantees that all three text views are non-null before
   * they are stored.
   */
  private ViewFsttaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openTask, @NonNull TextView tvAnchorUnopenTask,
      @NonNull TextView tvGiveGift) {
    this.rootView = rootView;
    this.openTask = openTask;
    this.tvAnchorUnopenTask = tvAnchorUnopenTask;
    this.tvGiveGift = tvGiveGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFsttaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFsttaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when attachToParent is true. In that case
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.view_fsttask_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFsttaskLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The order of checks decides which missing view is reported. If open_task and tv_give_gift
      // are both absent, the message names open_task and tv_give_gift is never searched for.
      id = R.id.open_task;
      TextView openTask = (TextView) rootView.findViewById(id);
      if (openTask == null) {
        break missingId;
      }

      id = R.id.tv_anchor_unopen_task;
      TextView tvAnchorUnopenTask = (TextView) rootView.findViewById(id);
      if (tvAnchorUnopenTask == null) {
        break missingId;
      }

      id = R.id.tv_give_gift;
      TextView tvGiveGift = (TextView) rootView.findViewById(id);
      if (tvGiveGift == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root type passes all three lookups
      // and then throws ClassCastException here.
      return new ViewFsttaskLayoutBinding((ConstraintLayout) rootView, openTask,
          tvAnchorUnopenTask, tvGiveGift);
    }
    // The exception carries the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
