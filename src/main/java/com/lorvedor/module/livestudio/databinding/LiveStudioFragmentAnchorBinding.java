/*
 * Binds the live_studio_fragment_anchor layout: a ConstraintLayout root whose two
 * AppCompatRadioButtons, a RadioGroup, an image and a FrameLayout become final fields. An instance
 * comes from inflate, which inflates and may attach the root before delegating, or from bind on a
 * view inflated elsewhere. bind resolves the five children in a fixed order and stops at the first
 * one missing, so callers either get every view or an exception.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFragmentAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton fans;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final AppCompatRadioButton guard;

  @NonNull
  public final AppCompatImageView icQuestionAnchor;

  /**
   * Looked up on its own by R.id.radio_button. bind does not check that fans and guard sit inside
   * this group.
   */
  @NonNull
  public final RadioGroup radioButton;

  private LiveStudioFragmentAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton fans, @NonNull FrameLayout fragmentLayout,
      @NonNull AppCompatRadioButton guard, @NonNull AppCompatImageView icQuestionAnchor,
      @NonNull RadioGroup radioButton) {
    this.rootView = rootView;
    this.fans = fans;
    this.fragmentLayout = fragmentLayout;
    this.guard = guard;
    this.icQuestionAnchor = icQuestionAnchor;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the explicit addView below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order only affects reporting. If fans and guard were both absent, the exception
      // would name fans, because its lookup runs first.
      id = R.id.fans;
      AppCompatRadioButton fans = rootView.findViewById(id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard;
      AppCompatRadioButton guard = rootView.findViewById(id);
      if (guard == null) {
        break missingId;
      }

      id = R.id.ic_question_anchor;
      AppCompatImageView icQuestionAnchor = rootView.findViewById(id);
      if (icQuestionAnchor == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioGroup radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The cast then requires the root to be
      // a ConstraintLayout.
      return new LiveStudioFragmentAnchorBinding((ConstraintLayout) rootView, fans, fragmentLayout,
          guard, icQuestionAnchor, radioButton);
    }
    // id holds whichever ID failed last, so the message names exactly one view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
