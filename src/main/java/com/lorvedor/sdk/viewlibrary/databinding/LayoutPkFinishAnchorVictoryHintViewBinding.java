/*
 * Holds typed references to three image views of a layout whose views are inflated straight into a
 * caller's parent. inflate attaches the layout's views under that parent and passes the parent to
 * bind. bind finds each view by id in a fixed order and builds the binding only if all three
 * exist. The parent becomes the root, so getRoot returns the container the caller passed in.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

/**
 * PK成功
 */
public final class LayoutPkFinishAnchorVictoryHintViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivPkResultBottomPic;

  @NonNull
  public final AppCompatImageView ivPkResultTopPic;

  @NonNull
  public final AppCompatImageView ivPkWinLogo;

  private LayoutPkFinishAnchorVictoryHintViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivPkResultBottomPic,
      @NonNull AppCompatImageView ivPkResultTopPic, @NonNull AppCompatImageView ivPkWinLogo) {
    this.rootView = rootView;
    this.ivPkResultBottomPic = ivPkResultBottomPic;
    this.ivPkResultTopPic = ivPkResultTopPic;
    this.ivPkWinLogo = ivPkWinLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkFinishAnchorVictoryHintViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This form attaches the inflated views to parent, so bind must search from parent. A view
    // with one of the same ids that is already under parent could be picked up instead.
    inflater.inflate(R.layout.layout_pk_finish_anchor_victory_hint_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPkFinishAnchorVictoryHintViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_pk_result_bottom_pic;
      AppCompatImageView ivPkResultBottomPic = rootView.findViewById(id);
      if (ivPkResultBottomPic == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_top_pic;
      AppCompatImageView ivPkResultTopPic = rootView.findViewById(id);
      if (ivPkResultTopPic == null) {
        break missingId;
      }

      id = R.id.iv_pk_win_logo;
      AppCompatImageView ivPkWinLogo = rootView.findViewById(id);
      if (ivPkWinLogo == null) {
        break missingId;
      }

      return new LayoutPkFinishAnchorVictoryHintViewBinding(rootView, ivPkResultBottomPic,
          ivPkResultTopPic, ivPkWinLogo);
    }
    // If, say, the top picture is absent, id still holds R.id.iv_pk_result_top_pic when the block
    // is left, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
