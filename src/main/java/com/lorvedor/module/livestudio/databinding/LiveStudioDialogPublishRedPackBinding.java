/*
 * Binds the live_studio_dialog_publish_red_pack layout's views to typed fields, which inflate
 * fills by passing the freshly built tree to bind. bind checks eight ids one after another,
 * including the RadioGroup stored as radioButton and the three AppCompatRadioButton fields. It
 * fails on the first absent id with a NullPointerException that names it. Otherwise it casts the
 * root to ConstraintLayout and stores everything through the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogPublishRedPackBinding implements ViewBinding {
  /**
   * This must be the layout's top element, because bind casts the passed view to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView dialogRedPackClose;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioGroup radioButton;

  @NonNull
  public final AppCompatRadioButton redPackRain;

  @NonNull
  public final AppCompatRadioButton timeLimitRedPack;

  @NonNull
  public final AppCompatRadioButton timeRedPack;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, after confirming that none of the eight views is null.
   */
  private LiveStudioDialogPublishRedPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView dialogRedPackClose,
      @NonNull FrameLayout fragmentLayout, @NonNull RadioGroup radioButton,
      @NonNull AppCompatRadioButton redPackRain, @NonNull AppCompatRadioButton timeLimitRedPack,
      @NonNull AppCompatRadioButton timeRedPack, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.dialogRedPackClose = dialogRedPackClose;
    this.fragmentLayout = fragmentLayout;
    this.radioButton = radioButton;
    this.redPackRain = redPackRain;
    this.timeLimitRedPack = timeLimitRedPack;
    this.timeRedPack = timeRedPack;
    this.title = title;
  }

  /**
   * Returns the exact view given to bind, so detaching or reusing it affects the views held by
   * this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static LiveStudioDialogPublishRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LiveStudioDialogPublishRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top element even when a
    // parent is given. Attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.live_studio_dialog_publish_red_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id the error reports. If dialog_red_pack_close and
   * title are both absent, the message names dialog_red_pack_close because it is checked first.
   */
  @NonNull
  public static LiveStudioDialogPublishRedPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dialog_red_pack_close;
      AppCompatImageView dialogRedPackClose = rootView.findViewById(id);
      if (dialogRedPackClose == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioGroup radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.red_pack_rain;
      AppCompatRadioButton redPackRain = rootView.findViewById(id);
      if (redPackRain == null) {
        break missingId;
      }

      id = R.id.time_limit_red_pack;
      AppCompatRadioButton timeLimitRedPack = rootView.findViewById(id);
      if (timeLimitRedPack == null) {
        break missingId;
      }

      id = R.id.time_red_pack;
      AppCompatRadioButton timeRedPack = rootView.findViewById(id);
      if (timeRedPack == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. A root of any other type fails the cast with a
      // ClassCastException.
      return new LiveStudioDialogPublishRedPackBinding((ConstraintLayout) rootView, background,
          dialogRedPackClose, fragmentLayout, radioButton, redPackRain, timeLimitRedPack,
          timeRedPack, title);
    }
    // The numeric id left by the break is resolved to its resource name, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
