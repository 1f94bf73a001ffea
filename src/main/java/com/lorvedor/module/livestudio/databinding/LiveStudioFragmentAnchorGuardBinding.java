/*
 * Binds the live_studio_fragment_anchor_guard layout, giving final-field access to seven children
 * of its ConstraintLayout root: three images, a FrameLayout, a PileLayout and two text views.
 * inflate builds the tree and may attach it before handing the root to bind. bind resolves the
 * children in order and builds the binding only if none is missing, otherwise it throws naming the
 * first absent ID.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PileLayout;

public final class LiveStudioFragmentAnchorGuardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.background is also used by other layouts in this package, but bind searches only this
   * root's tree, so the match always comes from this layout instance.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final PileLayout guardList;

  @NonNull
  public final AppCompatImageView icAnchorLogo;

  @NonNull
  public final AppCompatImageView openGuardImage;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvGuardCount;

  /**
   * Only bind calls this, after all seven views are found. The argument order there must match
   * these parameters, because the two AppCompatTextView and three AppCompatImageView slots could
   * be swapped without a compile error.
   */
  private LiveStudioFragmentAnchorGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull FrameLayout fragmentLayout,
      @NonNull PileLayout guardList, @NonNull AppCompatImageView icAnchorLogo,
      @NonNull AppCompatImageView openGuardImage, @NonNull AppCompatTextView tvAnchorName,
      @NonNull AppCompatTextView tvGuardCount) {
    this.rootView = rootView;
    this.background = background;
    this.fragmentLayout = fragmentLayout;
    this.guardList = guardList;
    this.icAnchorLogo = icAnchorLogo;
    this.openGuardImage = openGuardImage;
    this.tvAnchorName = tvAnchorName;
    this.tvGuardCount = tvGuardCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so attachment stays with the addView below. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorGuardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The assignment casts to PileLayout, so a view with this ID of another type throws
      // ClassCastException rather than reaching the null check.
      id = R.id.guard_list;
      PileLayout guardList = rootView.findViewById(id);
      if (guardList == null) {
        break missingId;
      }

      id = R.id.ic_anchor_logo;
      AppCompatImageView icAnchorLogo = rootView.findViewById(id);
      if (icAnchorLogo == null) {
        break missingId;
      }

      id = R.id.open_guard_image;
      AppCompatImageView openGuardImage = rootView.findViewById(id);
      if (openGuardImage == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      AppCompatTextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_guard_count;
      AppCompatTextView tvGuardCount = rootView.findViewById(id);
      if (tvGuardCount == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast assumes a ConstraintLayout root and
      // fails otherwise.
      return new LiveStudioFragmentAnchorGuardBinding((ConstraintLayout) rootView, background,
          fragmentLayout, guardList, icAnchorLogo, openGuardImage, tvAnchorName, tvGuardCount);
    }
    // If open_guard_image alone were missing, the four earlier lookups pass and the message names
    // open_guard_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
