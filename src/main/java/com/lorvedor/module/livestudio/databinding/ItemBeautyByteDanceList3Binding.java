/*
 * Gives typed access to an inflated row whose ConstraintLayout root holds two guidelines, an icon
 * and two text views. Both inflate overloads create the tree and pass it to bind. bind looks up
 * the five children by id in a fixed order, then either builds the binding or throws naming the
 * first one that is absent. The references are captured once in the constructor and never
 * reassigned.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemBeautyByteDanceList3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineIcon;

  @NonNull
  public final Guideline guideLineTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemBeautyByteDanceList3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineIcon, @NonNull Guideline guideLineTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.guideLineIcon = guideLineIcon;
    this.guideLineTitle = guideLineTitle;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyByteDanceList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyByteDanceList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_beauty_byte_dance_list_3, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyByteDanceList3Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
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

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemBeautyByteDanceList3Binding((ConstraintLayout) rootView, guideLineIcon,
          guideLineTitle, ivIcon, tvTitle, tvValue);
    }
    // For example, if tv_title is absent while the four earlier views exist, id is R.id.tv_title
    // here, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
