/*
 * Binds the view_lucky_gift2 layout's ten child views to typed public fields so callers do not
 * repeat lookups. inflate adds the layout directly into a required parent and then calls bind on
 * that parent, so the parent becomes the binding's root. bind looks up each ID under the root in a
 * fixed order and builds the binding only when all ten are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The fields are final and set once in the
 * private constructor, so a binding reflects the views that were present when bind ran.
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
import com.lorvedor.sdk.viewlibrary.view.wave.WaveView2;

import java.util.Objects;

public final class ViewLuckyGift2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final AppCompatImageView ivConsecutiveSend;

  @NonNull
  public final WaveView2 ivHotDegreeProgress;

  @NonNull
  public final AppCompatImageView ivIconLuckyGiftToSend;

  @NonNull
  public final AppCompatImageView luckyGiftBackgroundPlaceholder;

  @NonNull
  public final ConstraintLayout luckyGiftContent;

  @NonNull
  public final AppCompatImageView smallImage;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final TextView tvFigureHotDegree;

  @NonNull
  public final TextView tvFigureHotName;

  private ViewLuckyGift2Binding(@NonNull View rootView, @NonNull ImageView changeImage,
      @NonNull AppCompatImageView ivConsecutiveSend, @NonNull WaveView2 ivHotDegreeProgress,
      @NonNull AppCompatImageView ivIconLuckyGiftToSend,
      @NonNull AppCompatImageView luckyGiftBackgroundPlaceholder,
      @NonNull ConstraintLayout luckyGiftContent, @NonNull AppCompatImageView smallImage,
      @NonNull AppCompatImageView titleImage, @NonNull TextView tvFigureHotDegree,
      @NonNull TextView tvFigureHotName) {
    this.rootView = rootView;
    this.changeImage = changeImage;
    this.ivConsecutiveSend = ivConsecutiveSend;
    this.ivHotDegreeProgress = ivHotDegreeProgress;
    this.ivIconLuckyGiftToSend = ivIconLuckyGiftToSend;
    this.luckyGiftBackgroundPlaceholder = luckyGiftBackgroundPlaceholder;
    this.luckyGiftContent = luckyGiftContent;
    this.smallImage = smallImage;
    this.titleImage = titleImage;
    this.tvFigureHotDegree = tvFigureHotDegree;
    this.tvFigureHotName = tvFigureHotName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyGift2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout is merged into parent and parent is then the root that bind
    // searches. A null parent fails here with the message "parent" rather than inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the next step can find
    // them by searching from parent.
    inflater.inflate(R.layout.view_lucky_gift2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLuckyGift2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id before the null test, so a break leaves id on the view that
    // failed. For example, if change_image is found but iv_consecutive_send is not, id ends as
    // R.id.iv_consecutive_send and the later lookups never run.
    missingId: {
      id = R.id.change_image;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.iv_consecutive_send;
      AppCompatImageView ivConsecutiveSend = rootView.findViewById(id);
      if (ivConsecutiveSend == null) {
        break missingId;
      }

      id = R.id.iv_hot_degree_progress;
      WaveView2 ivHotDegreeProgress = rootView.findViewById(id);
      if (ivHotDegreeProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon_lucky_gift_to_send;
      AppCompatImageView ivIconLuckyGiftToSend = rootView.findViewById(id);
      if (ivIconLuckyGiftToSend == null) {
        break missingId;
      }

      id = R.id.lucky_gift_background_placeholder;
      AppCompatImageView luckyGiftBackgroundPlaceholder = rootView.findViewById(id);
      if (luckyGiftBackgroundPlaceholder == null) {
        break missingId;
      }

      id = R.id.lucky_gift_content;
      ConstraintLayout luckyGiftContent = rootView.findViewById(id);
      if (luckyGiftContent == null) {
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

      id = R.id.tv_figure_hot_degree;
      TextView tvFigureHotDegree = rootView.findViewById(id);
      if (tvFigureHotDegree == null) {
        break missingId;
      }

      id = R.id.tv_figure_hot_name;
      TextView tvFigureHotName = rootView.findViewById(id);
      if (tvFigureHotName == null) {
        break missingId;
      }

      return new ViewLuckyGift2Binding(rootView, changeImage, ivConsecutiveSend,
          ivHotDegreeProgress, ivIconLuckyGiftToSend, luckyGiftBackgroundPlaceholder,
          luckyGiftContent, smallImage, titleImage, tvFigureHotDegree, tvFigureHotName);
    }
    // Converts the numeric ID to its resource name, so the exception message identifies the
    // failing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
