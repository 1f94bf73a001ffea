/*
 * Binds the left-side contribution layout: four ShapeableImageView fields numbered 1 to 4 and four
 * TextView fields, all final and non-null. bind looks up all eight by ID under one root view and
 * builds the object only when every lookup succeeds; otherwise it throws, naming the first absent
 * ID. inflate attaches the layout to a given parent and binds against that parent, so the parent
 * becomes the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ViewLiveStudioPkContributionLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The four image fields are looked up before the four TextView fields, so a missing image is the
   * one reported even when a TextView is also absent.
   */
  @NonNull
  public final ShapeableImageView ivSupportLeftNumber1;

  @NonNull
  public final ShapeableImageView ivSupportLeftNumber2;

  @NonNull
  public final ShapeableImageView ivSupportLeftNumber3;

  @NonNull
  public final ShapeableImageView ivSupportLeftNumber4;

  /**
   * These four fields are typed TextView, and the lookup casts to TextView, so a view under these
   * IDs that is not a TextView fails with ClassCastException.
   */
  @NonNull
  public final TextView ivSupportLeftNumberHint1;

  @NonNull
  public final TextView ivSupportLeftNumberHint2;

  @NonNull
  public final TextView ivSupportLeftNumberHint3;

  @NonNull
  public final TextView ivSupportLeftNumberHint4;

  /**
   * Private and reached only from bind after all eight views were found, so none of its arguments
   * is null.
   */
  private ViewLiveStudioPkContributionLeftBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivSupportLeftNumber1,
      @NonNull ShapeableImageView ivSupportLeftNumber2,
      @NonNull ShapeableImageView ivSupportLeftNumber3,
      @NonNull ShapeableImageView ivSupportLeftNumber4,
      @NonNull TextView ivSupportLeftNumberHint1, @NonNull TextView ivSupportLeftNumberHint2,
      @NonNull TextView ivSupportLeftNumberHint3, @NonNull TextView ivSupportLeftNumberHint4) {
    this.rootView = rootView;
    this.ivSupportLeftNumber1 = ivSupportLeftNumber1;
    this.ivSupportLeftNumber2 = ivSupportLeftNumber2;
    this.ivSupportLeftNumber3 = ivSupportLeftNumber3;
    this.ivSupportLeftNumber4 = ivSupportLeftNumber4;
    this.ivSupportLeftNumberHint1 = ivSupportLeftNumberHint1;
    this.ivSupportLeftNumberHint2 = ivSupportLeftNumberHint2;
    this.ivSupportLeftNumberHint3 = ivSupportLeftNumberHint3;
    this.ivSupportLeftNumberHint4 = ivSupportLeftNumberHint4;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root given to bind; through inflate that is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkContributionLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because the views are attached to parent, calling inflate twice on the same parent adds the
    // views a second time.
    inflater.inflate(R.layout.view_live_studio_pk_contribution_left, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkContributionLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before testing, so after a break id names the missing view; when all
    // eight are present the return inside the block is reached and the throw below never runs.
    missingId: {
      id = R.id.iv_support_left_number_1;
      ShapeableImageView ivSupportLeftNumber1 = rootView.findViewById(id);
      if (ivSupportLeftNumber1 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_2;
      ShapeableImageView ivSupportLeftNumber2 = rootView.findViewById(id);
      if (ivSupportLeftNumber2 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_3;
      ShapeableImageView ivSupportLeftNumber3 = rootView.findViewById(id);
      if (ivSupportLeftNumber3 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_4;
      ShapeableImageView ivSupportLeftNumber4 = rootView.findViewById(id);
      if (ivSupportLeftNumber4 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_hint_1;
      TextView ivSupportLeftNumberHint1 = rootView.findViewById(id);
      if (ivSupportLeftNumberHint1 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_hint_2;
      TextView ivSupportLeftNumberHint2 = rootView.findViewById(id);
      if (ivSupportLeftNumberHint2 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_hint_3;
      TextView ivSupportLeftNumberHint3 = rootView.findViewById(id);
      if (ivSupportLeftNumberHint3 == null) {
        break missingId;
      }

      id = R.id.iv_support_left_number_hint_4;
      TextView ivSupportLeftNumberHint4 = rootView.findViewById(id);
      if (ivSupportLeftNumberHint4 == null) {
        break missingId;
      }

      return new ViewLiveStudioPkContributionLeftBinding(rootView, ivSupportLeftNumber1,
          ivSupportLeftNumber2, ivSupportLeftNumber3, ivSupportLeftNumber4,
          ivSupportLeftNumberHint1, ivSupportLeftNumberHint2, ivSupportLeftNumberHint3,
          ivSupportLeftNumberHint4);
    }
    // getResourceName gives the package:type/entry form of the ID, so if iv_support_left_number_3
    // is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
