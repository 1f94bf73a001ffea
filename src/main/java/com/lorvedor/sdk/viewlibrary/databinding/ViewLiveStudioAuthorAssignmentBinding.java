/*
 * Binds the author assignment layout: a ConstraintLayout root holding a start icon, a progress bar
 * and a progress text. inflate creates a new root without attaching it, adds it to the parent only
 * when asked, and then binds it. bind finds iv_start, seek_bar and tv_progress in that order and
 * throws naming the first id that is missing.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class ViewLiveStudioAuthorAssignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStart;

  /**
   * Typed as ProgressBar, so a view of any ProgressBar subclass under seek_bar is accepted.
   */
  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  private ViewLiveStudioAuthorAssignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStart, @NonNull ProgressBar seekBar,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the return value as the new root and lets a non-null
    // parent supply layout params. If parent is null and attachToParent is true, the addView call
    // below throws.
    View root = inflater.inflate(R.layout.view_live_studio_author_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_start;
      AppCompatImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      ProgressBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ViewLiveStudioAuthorAssignmentBinding((ConstraintLayout) rootView, ivStart,
          seekBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
