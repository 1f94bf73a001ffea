/*
 * Binds the view_annual_activity2 layout to a holder with fourteen public views plus the private
 * root. These include text views, image views, a content FrameLayout and a rank LinearLayout. The
 * inflate methods build the tree and pass it to bind, which resolves the IDs one by one in a fixed
 * order. Any absent ID aborts the binding with a NullPointerException naming the first missing
 * one. The root field is not looked up by ID; it is the bound root view itself, cast to
 * FrameLayout.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewAnnualActivity2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextView currentDescText;

  @NonNull
  public final TextView currentRankText;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView fromFirstText;

  @NonNull
  public final TextView fromPreviousText;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final ImageView refreshImage;

  /**
   * Holds the same object as rootView, so writing to root changes the view that getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView toNextText;

  /**
   * Arguments must arrive in this exact order. Several share the same type, such as the eight
   * TextView and three ImageView parameters, so a swap still type-checks but wires the wrong views
   * to the fields.
   */
  private ViewAnnualActivity2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContent, @NonNull ImageView changeImage,
      @NonNull TextView currentDescText, @NonNull TextView currentRankText,
      @NonNull TextView currentText, @NonNull TextView fromFirstText,
      @NonNull TextView fromPreviousText, @NonNull TextView notDataText,
      @NonNull LinearLayout rankLayout, @NonNull ImageView refreshImage,
      @NonNull FrameLayout root, @NonNull ImageView smallImage, @NonNull TextView titleName,
      @NonNull TextView toNextText) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.changeImage = changeImage;
    this.currentDescText = currentDescText;
    this.currentRankText = currentRankText;
    this.currentText = currentText;
    this.fromFirstText = fromFirstText;
    this.fromPreviousText = fromPreviousText;
    this.notDataText = notDataText;
    this.rankLayout = rankLayout;
    this.refreshImage = refreshImage;
    this.root = root;
    this.smallImage = smallImage;
    this.titleName = titleName;
    this.toNextText = toNextText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnualActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnualActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only as the source of layout params. Attaching is
    // done by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_annual_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnualActivity2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Lookups proceed in the order written and stop at the first null. If both not_data_text and
    // title_name are absent, id is still R.id.not_data_text when the break happens, so only that
    // ID appears in the message. Later IDs are never checked.
    missingId: {
      id = R.id.activity_content;
      FrameLayout activityContent = rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.change_image;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.current_desc_text;
      TextView currentDescText = rootView.findViewById(id);
      if (currentDescText == null) {
        break missingId;
      }

      id = R.id.current_rank_text;
      TextView currentRankText = rootView.findViewById(id);
      if (currentRankText == null) {
        break missingId;
      }

      id = R.id.current_text;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.from_first_text;
      TextView fromFirstText = rootView.findViewById(id);
      if (fromFirstText == null) {
        break missingId;
      }

      id = R.id.from_previous_text;
      TextView fromPreviousText = rootView.findViewById(id);
      if (fromPreviousText == null) {
        break missingId;
      }

      id = R.id.not_data_text;
      TextView notDataText = rootView.findViewById(id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      ImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      // root involves no lookup and cannot break out of the block. If rootView is not a
      // FrameLayout, the cast throws ClassCastException here, after ten successful lookups and
      // before small_image is checked.
      FrameLayout root = (FrameLayout) rootView;

      // id still holds R.id.refresh_image at this point, since assigning root does not touch it.
      // It is updated here before the next lookup, so a missing small_image is reported under its
      // own ID.
      id = R.id.small_image;
      ImageView smallImage = rootView.findViewById(id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.to_next_text;
      TextView toNextText = rootView.findViewById(id);
      if (toNextText == null) {
        break missingId;
      }

      // The cast repeats the one done for root and yields the same object, so rootView and root in
      // the holder are identical.
      return new ViewAnnualActivity2Binding((FrameLayout) rootView, activityContent, changeImage,
          currentDescText, currentRankText, currentText, fromFirstText, fromPreviousText,
          notDataText, rankLayout, refreshImage, root, smallImage, titleName, toNextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
