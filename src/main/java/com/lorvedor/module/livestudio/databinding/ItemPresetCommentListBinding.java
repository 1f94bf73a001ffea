/*
 * Wraps the item_preset_comment_list layout, whose root is itself an AppCompatTextView, so no
 * child lookup is made.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemPresetCommentListBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast view for both
   * constructor arguments.
   */
  @NonNull
  public final AppCompatTextView tvPresetComment;

  private ItemPresetCommentListBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvPresetComment) {
    this.rootView = rootView;
    this.tvPresetComment = tvPresetComment;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but attached only by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preset_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetCommentListBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not an AppCompatTextView.
    AppCompatTextView tvPresetComment = (AppCompatTextView) rootView;
    return new ItemPresetCommentListBinding((AppCompatTextView) rootView, tvPresetComment);
  }
}
