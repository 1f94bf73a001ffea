/*
 * Binds the view_luxury_rank_week layout's seventeen child views (text views, image views and one
 * ConstraintLayout) to typed public fields. inflate merges the layout into a required parent and
 * binds against that parent, so getRoot returns the caller's container. bind searches the root for
 * each ID in declaration order and builds the binding only when all seventeen lookups return a
 * view. The first null ends the search and becomes a NullPointerException naming that ID.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class ViewLuxuryRankWeekBinding implements ViewBinding {
  /**
   * The root passed to bind. When built through inflate, this is the parent container, and the
   * lookups search everything under it, including children the parent already had.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView luxuryChangeImage;

  @NonNull
  public final TextView luxuryCurrentNumber;

  @NonNull
  public final TextView luxuryCurrentNumberText;

  @NonNull
  public final TextView luxuryFromFirst;

  @NonNull
  public final TextView luxuryFromFirstText;

  @NonNull
  public final TextView luxuryFromPrevious;

  @NonNull
  public final TextView luxuryFromPreviousText;

  @NonNull
  public final AppCompatImageView luxuryGiftImage;

  @NonNull
  public final TextView luxuryGiftNumberText;

  @NonNull
  public final TextView luxuryNoRankText;

  @NonNull
  public final AppCompatImageView luxuryRefreshImage;

  @NonNull
  public final AppCompatImageView luxurySmallImage;

  @NonNull
  public final AppCompatImageView luxuryTitleImage;

  @NonNull
  public final TextView luxuryTitleText;

  @NonNull
  public final TextView luxuryToNext;

  @NonNull
  public final TextView luxuryToNextText;

  @NonNull
  public final ConstraintLayout luxuryWeekContent;

  /**
   * The argument order must match bind's call exactly. Many parameters share the TextView type, so
   * swapping two would still compile and would wire a field to the wrong view.
   */
  private ViewLuxuryRankWeekBinding(@NonNull View rootView, @NonNull ImageView luxuryChangeImage,
      @NonNull TextView luxuryCurrentNumber, @NonNull TextView luxuryCurrentNumberText,
      @NonNull TextView luxuryFromFirst, @NonNull TextView luxuryFromFirstText,
      @NonNull TextView luxuryFromPrevious, @NonNull TextView luxuryFromPreviousText,
      @NonNull AppCompatImageView luxuryGiftImage, @NonNull TextView luxuryGiftNumberText,
      @NonNull TextView luxuryNoRankText, @NonNull AppCompatImageView luxuryRefreshImage,
      @NonNull AppCompatImageView luxurySmallImage, @NonNull AppCompatImageView luxuryTitleImage,
      @NonNull TextView luxuryTitleText, @NonNull TextView luxuryToNext,
      @NonNull TextView luxuryToNextText, @NonNull ConstraintLayout luxuryWeekContent) {
    this.rootView = rootView;
    this.luxuryChangeImage = luxuryChangeImage;
    this.luxuryCurrentNumber = luxuryCurrentNumber;
    this.luxuryCurrentNumberText = luxuryCurrentNumberText;
    this.luxuryFromFirst = luxuryFromFirst;
    this.luxuryFromFirstText = luxuryFromFirstText;
    this.luxuryFromPrevious = luxuryFromPrevious;
    this.luxuryFromPreviousText = luxuryFromPreviousText;
    this.luxuryGiftImage = luxuryGiftImage;
    this.luxuryGiftNumberText = luxuryGiftNumberText;
    this.luxuryNoRankText = luxuryNoRankText;
    this.luxuryRefreshImage = luxuryRefreshImage;
    this.luxurySmallImage = luxurySmallImage;
    this.luxuryTitleImage = luxuryTitleImage;
    this.luxuryTitleText = luxuryTitleText;
    this.luxuryToNext = luxuryToNext;
    this.luxuryToNextText = luxuryToNextText;
    this.luxuryWeekContent = luxuryWeekContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind. It is typed as plain View because inflate passes an
    // arbitrary ViewGroup parent.
    return rootView;
  }

  @NonNull
  public static ViewLuxuryRankWeekBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent". The parent is required because it becomes the root
    // that bind searches.
    Objects.requireNonNull(parent, "parent");
    // This is the attaching form of inflate, so the layout's views become children of parent
    // before bind runs. The inflater's return value is not needed.
    inflater.inflate(R.layout.view_luxury_rank_week, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLuxuryRankWeekBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block is the single exit for failed lookups. id always holds the ID of the
    // lookup just tried, so the error names the first missing view in this order. For example, a
    // layout that lacks both luxury_from_first and luxury_to_next reports luxury_from_first.
    missingId: {
      id = R.id.luxury_change_image;
      ImageView luxuryChangeImage = rootView.findViewById(id);
      if (luxuryChangeImage == null) {
        break missingId;
      }

      id = R.id.luxury_current_number;
      TextView luxuryCurrentNumber = rootView.findViewById(id);
      if (luxuryCurrentNumber == null) {
        break missingId;
      }

      id = R.id.luxury_current_number_text;
      TextView luxuryCurrentNumberText = rootView.findViewById(id);
      if (luxuryCurrentNumberText == null) {
        break missingId;
      }

      id = R.id.luxury_from_first;
      TextView luxuryFromFirst = rootView.findViewById(id);
      if (luxuryFromFirst == null) {
        break missingId;
      }

      id = R.id.luxury_from_first_text;
      TextView luxuryFromFirstText = rootView.findViewById(id);
      if (luxuryFromFirstText == null) {
        break missingId;
      }

      id = R.id.luxury_from_previous;
      TextView luxuryFromPrevious = rootView.findViewById(id);
      if (luxuryFromPrevious == null) {
        break missingId;
      }

      id = R.id.luxury_from_previous_text;
      TextView luxuryFromPreviousText = rootView.findViewById(id);
      if (luxuryFromPreviousText == null) {
        break missingId;
      }

      id = R.id.luxury_gift_image;
      AppCompatImageView luxuryGiftImage = rootView.findViewById(id);
      if (luxuryGiftImage == null) {
        break missingId;
      }

      id = R.id.luxury_gift_number_text;
      TextView luxuryGiftNumberText = rootView.findViewById(id);
      if (luxuryGiftNumberText == null) {
        break missingId;
      }

      id = R.id.luxury_no_rank_text;
      TextView luxuryNoRankText = rootView.findViewById(id);
      if (luxuryNoRankText == null) {
        break missingId;
      }

      id = R.id.luxury_refresh_image;
      AppCompatImageView luxuryRefreshImage = rootView.findViewById(id);
      if (luxuryRefreshImage == null) {
        break missingId;
      }

      id = R.id.luxury_small_image;
      AppCompatImageView luxurySmallImage = rootView.findViewById(id);
      if (luxurySmallImage == null) {
        break missingId;
      }

      id = R.id.luxury_title_image;
      AppCompatImageView luxuryTitleImage = rootView.findViewById(id);
      if (luxuryTitleImage == null) {
        break missingId;
      }

      id = R.id.luxury_title_text;
      TextView luxuryTitleText = rootView.findViewById(id);
      if (luxuryTitleText == null) {
        break missingId;
      }

      id = R.id.luxury_to_next;
      TextView luxuryToNext = rootView.findViewById(id);
      if (luxuryToNext == null) {
        break missingId;
      }

      id = R.id.luxury_to_next_text;
      TextView luxuryToNextText = rootView.findViewById(id);
      if (luxuryToNextText == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all seventeen views were found.
      id = R.id.luxury_week_content;
      ConstraintLayout luxuryWeekContent = rootView.findViewById(id);
      if (luxuryWeekContent == null) {
        break missingId;
      }

      return new ViewLuxuryRankWeekBinding(rootView, luxuryChangeImage, luxuryCurrentNumber,
          luxuryCurrentNumberText, luxuryFromFirst, luxuryFromFirstText, luxuryFromPrevious,
          luxuryFromPreviousText, luxuryGiftImage, luxuryGiftNumberText, luxuryNoRankText,
          luxuryRefreshImage, luxurySmallImage, luxuryTitleImage, luxuryTitleText, luxuryToNext,
          luxuryToNextText, luxuryWeekContent);
    }
    // The name comes back in package:type/entry form and is used only to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
