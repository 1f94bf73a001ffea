/*
 * Binds the dialog_pk_matching layout, exposing a ConstraintLayout root and twelve children: four
 * AppCompatImageViews, two LinearLayouts, a nested ConstraintLayout, a PKMatchingStatusView, three
 * AppCompatTextViews and a plain TextView. Both inflate overloads create the tree and delegate to
 * bind, which looks up the twelve ids one at a time and builds the binding only if it finds every
 * one. The first absent id stops the search and is named in a NullPointerException, so ids after
 * it are not checked.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.PKMatchingStatusView;

public final class DialogPkMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The opposite-side logo, container and name fields mirror the our-side ones, and each is found
   * only by its own id, so bind does not check which side a view belongs to.
   */
  @NonNull
  public final AppCompatImageView ivOppositeAnchorLogo;

  @NonNull
  public final AppCompatImageView ivOurAnchorLogo;

  @NonNull
  public final AppCompatImageView ivPkVsHint;

  @NonNull
  public final AppCompatImageView ivPopBack;

  @NonNull
  public final LinearLayout layoutOppositeAnchorContainer;

  @NonNull
  public final LinearLayout layoutOurAnchorContainer;

  @NonNull
  public final ConstraintLayout pkMatchingInfoContainer;

  /**
   * The class is imported from the sdk viewlibrary package; bind requires only that the view with
   * id pk_matching_status_view be an instance of it, and sets nothing on it.
   */
  @NonNull
  public final PKMatchingStatusView pkMatchingStatusView;

  @NonNull
  public final AppCompatTextView tvCancelPkWatching;

  @NonNull
  public final AppCompatTextView tvOppositeAnchorName;

  @NonNull
  public final AppCompatTextView tvOurAnchorName;

  /**
   * Unlike the other text fields, this one is typed as a plain TextView, so an AppCompatTextView
   * in the layout also satisfies it, since that class extends TextView.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogPkMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOppositeAnchorLogo,
      @NonNull AppCompatImageView ivOurAnchorLogo, @NonNull AppCompatImageView ivPkVsHint,
      @NonNull AppCompatImageView ivPopBack,
      @NonNull LinearLayout layoutOppositeAnchorContainer,
      @NonNull LinearLayout layoutOurAnchorContainer,
      @NonNull ConstraintLayout pkMatchingInfoContainer,
      @NonNull PKMatchingStatusView pkMatchingStatusView,
      @NonNull AppCompatTextView tvCancelPkWatching,
      @NonNull AppCompatTextView tvOppositeAnchorName,
      @NonNull AppCompatTextView tvOurAnchorName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivOppositeAnchorLogo = ivOppositeAnchorLogo;
    this.ivOurAnchorLogo = ivOurAnchorLogo;
    this.ivPkVsHint = ivPkVsHint;
    this.ivPopBack = ivPopBack;
    this.layoutOppositeAnchorContainer = layoutOppositeAnchorContainer;
    this.layoutOurAnchorContainer = layoutOurAnchorContainer;
    this.pkMatchingInfoContainer = pkMatchingInfoContainer;
    this.pkMatchingStatusView = pkMatchingStatusView;
    this.tvCancelPkWatching = tvCancelPkWatching;
    this.tvOppositeAnchorName = tvOppositeAnchorName;
    this.tvOurAnchorName = tvOurAnchorName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so that the returned view is the layout root and not parent, which
    // the ConstraintLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.dialog_pk_matching, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkMatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in field order; if iv_pk_vs_hint were missing, the two logo lookups would
      // succeed, the error would name iv_pk_vs_hint, and no later id would be examined.
      id = R.id.iv_opposite_anchor_logo;
      AppCompatImageView ivOppositeAnchorLogo = rootView.findViewById(id);
      if (ivOppositeAnchorLogo == null) {
        break missingId;
      }

      id = R.id.iv_our_anchor_logo;
      AppCompatImageView ivOurAnchorLogo = rootView.findViewById(id);
      if (ivOurAnchorLogo == null) {
        break missingId;
      }

      id = R.id.iv_pk_vs_hint;
      AppCompatImageView ivPkVsHint = rootView.findViewById(id);
      if (ivPkVsHint == null) {
        break missingId;
      }

      id = R.id.iv_pop_back;
      AppCompatImageView ivPopBack = rootView.findViewById(id);
      if (ivPopBack == null) {
        break missingId;
      }

      id = R.id.layout_opposite_anchor_container;
      LinearLayout layoutOppositeAnchorContainer = rootView.findViewById(id);
      if (layoutOppositeAnchorContainer == null) {
        break missingId;
      }

      id = R.id.layout_our_anchor_container;
      LinearLayout layoutOurAnchorContainer = rootView.findViewById(id);
      if (layoutOurAnchorContainer == null) {
        break missingId;
      }

      id = R.id.pk_matching_info_container;
      ConstraintLayout pkMatchingInfoContainer = rootView.findViewById(id);
      if (pkMatchingInfoContainer == null) {
        break missingId;
      }

      // Assigning the result to PKMatchingStatusView means a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      id = R.id.pk_matching_status_view;
      PKMatchingStatusView pkMatchingStatusView = rootView.findViewById(id);
      if (pkMatchingStatusView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_pk_watching;
      AppCompatTextView tvCancelPkWatching = rootView.findViewById(id);
      if (tvCancelPkWatching == null) {
        break missingId;
      }

      id = R.id.tv_opposite_anchor_name;
      AppCompatTextView tvOppositeAnchorName = rootView.findViewById(id);
      if (tvOppositeAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_our_anchor_name;
      AppCompatTextView tvOurAnchorName = rootView.findViewById(id);
      if (tvOurAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Thirteen arguments in constructor order; the cast needs a ConstraintLayout at the top of
      // the layout.
      return new DialogPkMatchingBinding((ConstraintLayout) rootView, ivOppositeAnchorLogo,
          ivOurAnchorLogo, ivPkVsHint, ivPopBack, layoutOppositeAnchorContainer,
          layoutOurAnchorContainer, pkMatchingInfoContainer, pkMatchingStatusView,
          tvCancelPkWatching, tvOppositeAnchorName, tvOurAnchorName, tvTitle);
    }
    // Reached only by a break, with id holding the failed lookup's id; if only tv_title is
    // missing, the message ends with the resource name for tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
