/*
 * Binds a row layout with a ConstraintLayout root to its check box, two guidelines, icon and title
 * through final public fields. Inflation always goes through bind, which resolves the five
 * children in declaration order. It aborts on the first missing id with a NullPointerException
 * that names it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemBeautyByteDanceList4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final Guideline guideLineIcon;

  @NonNull
  public final Guideline guideLineTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this private constructor, after each lookup has returned a non-null view.
   */
  private ItemBeautyByteDanceList4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbCheck, @NonNull Guideline guideLineIcon,
      @NonNull Guideline guideLineTitle, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.guideLineIcon = guideLineIcon;
    this.guideLineTitle = guideLineTitle;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyByteDanceList4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyByteDanceList4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_beauty_byte_dance_list_4, parent, false);
    // attachToParent requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyByteDanceList4Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // cb_check is looked up first, so if it and later views are all absent, the error names
    // cb_check and nothing after it is searched.
    missingId: {
      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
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

      // Casting rootView fails with ClassCastException when the bound view is not a
      // ConstraintLayout, even if every child was found.
      return new ItemBeautyByteDanceList4Binding((ConstraintLayout) rootView, cbCheck,
          guideLineIcon, guideLineTitle, ivIcon, tvTitle);
    }
    // getResourceName turns the stored int id back into its package:type/entry form for the
    // message; it throws Resources.NotFoundException if these resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
