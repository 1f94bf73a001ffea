/*
 * Binds the right-side contribution layout: four ShapeableImageView fields numbered 1 to 4 and
 * four TextView fields, held as final, non-null references. bind finds all eight by ID beneath a
 * root view and constructs the object only when none is missing; the first absent ID ends the
 * search and is reported in a NullPointerException. inflate attaches the layout to a parent and
 * binds against it, so the parent is what getRoot returns.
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

public final class ViewLiveStudioPkContributionRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The image fields are searched first, in order 1 to 4, so a missing image is reported ahead of
   * any missing TextView.
   */
  @NonNull
  public final ShapeableImageView ivSupportRightNumber1;

  @NonNull
  public final ShapeableImageView ivSupportRightNumber2;

  @NonNull
  public final ShapeableImageView ivSupportRightNumber3;

  @NonNull
  public final ShapeableImageView ivSupportRightNumber4;

  /**
   * Typed TextView despite sharing a prefix with the image fields; the lookup casts to TextView,
   * so any other view class under these IDs raises ClassCastException.
   */
  @NonNull
  public final TextView ivSupportRightNumberHint1;

  @NonNull
  public final TextView ivSupportRightNumberHint2;

  @NonNull
  public final TextView ivSupportRightNumberHint3;

  @NonNull
  public final TextView ivSupportRightNumberHint4;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked each
   * of the eight arguments for null.
   */
  private ViewLiveStudioPkContributionRightBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivSupportRightNumber1,
      @NonNull ShapeableImageView ivSupportRightNumber2,
      @NonNull ShapeableImageView ivSupportRightNumber3,
      @NonNull ShapeableImageView ivSupportRightNumber4,
      @NonNull TextView ivSupportRightNumberHint1, @NonNull TextView ivSupportRightNumberHint2,
      @NonNull TextView ivSupportRightNumberHint3, @NonNull TextView ivSupportRightNumberHint4) {
    this.rootView = rootView;
    this.ivSupportRightNumber1 = ivSupportRightNumber1;
    this.ivSupportRightNumber2 = ivSupportRightNumber2;
    this.ivSupportRightNumber3 = ivSupportRightNumber3;
    this.ivSupportRightNumber4 = ivSupportRightNumber4;
    this.ivSupportRightNumberHint1 = ivSupportRightNumberHint1;
    this.ivSupportRightNumberHint2 = ivSupportRightNumberHint2;
    this.ivSupportRightNumberHint3 = ivSupportRightNumberHint3;
    this.ivSupportRightNumberHint4 = ivSupportRightNumberHint4;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Through inflate this is the parent passed in, not a view created by inflation.
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkContributionRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent throws NullPointerException with the message
    // parent and nothing is added.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_studio_pk_contribution_right, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkContributionRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each test and left alone on break, so it names the first missing view; if
    // only iv_support_right_number_hint_4 is absent, seven lookups succeed and the eighth breaks
    // out.
    missingId: {
      id = R.id.iv_support_right_number_1;
      ShapeableImageView ivSupportRightNumber1 = rootView.findViewById(id);
      if (ivSupportRightNumber1 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_2;
      ShapeableImageView ivSupportRightNumber2 = rootView.findViewById(id);
      if (ivSupportRightNumber2 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_3;
      ShapeableImageView ivSupportRightNumber3 = rootView.findViewById(id);
      if (ivSupportRightNumber3 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_4;
      ShapeableImageView ivSupportRightNumber4 = rootView.findViewById(id);
      if (ivSupportRightNumber4 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_hint_1;
      TextView ivSupportRightNumberHint1 = rootView.findViewById(id);
      if (ivSupportRightNumberHint1 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_hint_2;
      TextView ivSupportRightNumberHint2 = rootView.findViewById(id);
      if (ivSupportRightNumberHint2 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_hint_3;
      TextView ivSupportRightNumberHint3 = rootView.findViewById(id);
      if (ivSupportRightNumberHint3 == null) {
        break missingId;
      }

      id = R.id.iv_support_right_number_hint_4;
      TextView ivSupportRightNumberHint4 = rootView.findViewById(id);
      if (ivSupportRightNumberHint4 == null) {
        break missingId;
      }

      return new ViewLiveStudioPkContributionRightBinding(rootView, ivSupportRightNumber1,
          ivSupportRightNumber2, ivSupportRightNumber3, ivSupportRightNumber4,
          ivSupportRightNumberHint1, ivSupportRightNumberHint2, ivSupportRightNumberHint3,
          ivSupportRightNumberHint4);
    }
    // getResourceName converts the integer ID to its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
