/*
 * Holds direct references to the eighteen views of the view_rank_week2 layout, so callers can
 * reach them without repeated lookups. inflate adds the layout's views straight into a parent
 * supplied by the caller and then passes that parent to bind. bind finds each required view by id
 * beneath the given root and hands them all to the private constructor. The root kept here is
 * therefore whatever view bind received. If any id cannot be found, binding fails with a
 * NullPointerException naming the first missing id.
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

public final class ViewRankWeek2Binding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind. It is never looked up by id, so
   * bind never checks it against the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final TextView currentNumberText;

  @NonNull
  public final TextView fromFirst;

  @NonNull
  public final TextView fromFirstText;

  @NonNull
  public final TextView fromPrevious;

  @NonNull
  public final TextView fromPreviousText;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final AppCompatImageView ivBgPlaceHolder;

  @NonNull
  public final TextView noRankText;

  @NonNull
  public final AppCompatImageView refreshImage;

  @NonNull
  public final AppCompatImageView smallImage;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toNext;

  @NonNull
  public final TextView toNextText;

  @NonNull
  public final ConstraintLayout weekContent;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each final field is
   * non-null for the binding's whole life.
   */
  private ViewRankWeek2Binding(@NonNull View rootView, @NonNull ImageView changeImage,
      @NonNull TextView currentNumber, @NonNull TextView currentNumberText,
      @NonNull TextView fromFirst, @NonNull TextView fromFirstText, @NonNull TextView fromPrevious,
      @NonNull TextView fromPreviousText, @NonNull AppCompatImageView giftImage,
      @NonNull TextView giftNumberText, @NonNull AppCompatImageView ivBgPlaceHolder,
      @NonNull TextView noRankText, @NonNull AppCompatImageView refreshImage,
      @NonNull AppCompatImageView smallImage, @NonNull AppCompatImageView titleImage,
      @NonNull TextView titleText, @NonNull TextView toNext, @NonNull TextView toNextText,
      @NonNull ConstraintLayout weekContent) {
    this.rootView = rootView;
    this.changeImage = changeImage;
    this.currentNumber = currentNumber;
    this.currentNumberText = currentNumberText;
    this.fromFirst = fromFirst;
    this.fromFirstText = fromFirstText;
    this.fromPrevious = fromPrevious;
    this.fromPreviousText = fromPreviousText;
    this.giftImage = giftImage;
    this.giftNumberText = giftNumberText;
    this.ivBgPlaceHolder = ivBgPlaceHolder;
    this.noRankText = noRankText;
    this.refreshImage = refreshImage;
    this.smallImage = smallImage;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.toNext = toNext;
    this.toNextText = toNextText;
    this.weekContent = weekContent;
  }

  /**
   * After inflate this is the caller's parent, not a view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This always attaches, unlike the three-argument inflate methods of the other bindings.
   * Inflating with a non-null root adds the layout's views to parent, and bind then searches all
   * of parent, not only the newly added views.
   */
  @NonNull
  public static ViewRankWeek2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_rank_week2, parent);
    return ViewRankWeek2Binding.bind(parent);
  }

  @NonNull
  public static ViewRankWeek2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id here before calling findViewById. When a lookup returns null, the
    // break leaves id naming exactly that view for the error message below.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw. Lookups
    // stop at the first missing view, so only that one is reported even if several are absent.
    missingId: {
      id = R.id.change_image;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view with the right id but an incompatible class therefore throws
      // ClassCastException instead of being reported as missing.
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = rootView.findViewById(id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.current_number_text;
      TextView currentNumberText = rootView.findViewById(id);
      if (currentNumberText == null) {
        break missingId;
      }

      id = R.id.from_first;
      TextView fromFirst = rootView.findViewById(id);
      if (fromFirst == null) {
        break missingId;
      }

      id = R.id.from_first_text;
      TextView fromFirstText = rootView.findViewById(id);
      if (fromFirstText == null) {
        break missingId;
      }

      id = R.id.from_previous;
      TextView fromPrevious = rootView.findViewById(id);
      if (fromPrevious == null) {
        break missingId;
      }

      id = R.id.from_previous_text;
      TextView fromPreviousText = rootView.findViewById(id);
      if (fromPreviousText == null) {
        break missingId;
      }

      id = R.id.gift_image;
      AppCompatImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_number_text;
      TextView giftNumberText = rootView.findViewById(id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.iv_bg_place_holder;
      AppCompatImageView ivBgPlaceHolder = rootView.findViewById(id);
      if (ivBgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.no_rank_text;
      TextView noRankText = rootView.findViewById(id);
      if (noRankText == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      AppCompatImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.small_image;
      AppCompatImageView smallImage = rootView.findViewById(id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.title_image;
      AppCompatImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.to_next;
      TextView toNext = rootView.findViewById(id);
      if (toNext == null) {
        break missingId;
      }

      id = R.id.to_next_text;
      TextView toNextText = rootView.findViewById(id);
      if (toNextText == null) {
        break missingId;
      }

      id = R.id.week_content;
      ConstraintLayout weekContent = rootView.findViewById(id);
      if (weekContent == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ViewRankWeek2Binding(rootView, changeImage, currentNumber, currentNumberText,
          fromFirst, fromFirstText, fromPrevious, fromPreviousText, giftImage, giftNumberText,
          ivBgPlaceHolder, noRankText, refreshImage, smallImage, titleImage, titleText, toNext,
          toNextText, weekContent);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry. For
    // example, a missing change_image gives a message ending in ":id/change_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
