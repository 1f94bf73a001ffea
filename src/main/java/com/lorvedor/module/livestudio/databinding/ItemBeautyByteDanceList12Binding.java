/*
 * Binds one list item, rooted at a ConstraintLayout, that shows an icon, a title and a value text
 * positioned by two guidelines. inflate creates the item from its layout resource and hands it to
 * bind, which looks up the five children by id and fails with the first absent id before any
 * binding exists.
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

public final class ItemBeautyByteDanceList12Binding implements ViewBinding {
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

  private ItemBeautyByteDanceList12Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemBeautyByteDanceList12Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached with no parent, so inflation does not apply the root's XML layout
    // params to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyByteDanceList12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation build layout params suited to parent
    // without adding the view; attaching is done below only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_beauty_byte_dance_list_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyByteDanceList12Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.guide_line_icon;
      // Both guidelines are required even though they draw nothing; an item layout without
      // guide_line_icon fails right here.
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

      // rootView is cast only after every lookup succeeds, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ItemBeautyByteDanceList12Binding((ConstraintLayout) rootView, guideLineIcon,
          guideLineTitle, ivIcon, tvTitle, tvValue);
    }
    // Example: if guide_line_icon and guide_line_title exist but iv_icon does not, id still holds
    // R.id.iv_icon when the block is left, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
