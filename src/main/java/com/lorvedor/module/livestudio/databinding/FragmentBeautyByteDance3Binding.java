/*
 * Holds typed references to eight views of the fragment_beauty_byte_dance_3 layout under a
 * ConstraintLayout root: a reset group with its icon and text, two Guidelines, a RecyclerView, a
 * seek bar and a progress text. Views reach the binding either through inflate, which inflates the
 * layout and calls bind, or through bind on a tree that already exists. bind looks up each ID in
 * field order and only constructs the binding when none is missing. After construction, every
 * field refers to the same view for the life of the binding.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class FragmentBeautyByteDance3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found inside the root by ID, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clReset;

  /**
   * Guidelines are views in the tree, so binding fails if either guideline ID is absent, just as
   * for visible views.
   */
  @NonNull
  public final Guideline guideLineIcon;

  @NonNull
  public final Guideline guideLineTitle;

  @NonNull
  public final AppCompatImageView ivReset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvReset;

  private FragmentBeautyByteDance3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReset, @NonNull Guideline guideLineIcon,
      @NonNull Guideline guideLineTitle, @NonNull AppCompatImageView ivReset,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.clReset = clReset;
    this.guideLineIcon = guideLineIcon;
    this.guideLineTitle = guideLineTitle;
    this.ivReset = ivReset;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyByteDance3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyByteDance3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beauty_byte_dance_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyByteDance3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // A break from any check jumps past the constructor to the throw below, with id still holding
    // the ID that failed. For example, if only tv_progress is missing, seven lookups run, tv_reset
    // is never checked, and the error names tv_progress.
    missingId: {
      id = R.id.cl_reset;
      ConstraintLayout clReset = rootView.findViewById(id);
      if (clReset == null) {
        break missingId;
      }

      id = R.id.guide_line_icon;
      Guideline guideLineIcon = rootView.findViewById(id);
      if (guideLineIcon == null) {
        break missingId;
      }

      id = R.id.guide_line_title;
      Guideline guideLineTitle = rootView.findViewById(id);
      if (guideLineTitle == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      AppCompatImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind was given a
      // different view type, even when all eight children exist.
      return new FragmentBeautyByteDance3Binding((ConstraintLayout) rootView, clReset,
          guideLineIcon, guideLineTitle, ivReset, recyclerView, seekBar, tvProgress, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
