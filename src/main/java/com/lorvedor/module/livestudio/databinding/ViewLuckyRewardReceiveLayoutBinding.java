/*
 * Binds the view_lucky_reward_receive_layout layout, whose root must be a FrameLayout, to three
 * typed child fields. Both inflate overloads create a fresh root and pass it to bind. bind looks
 * up the three IDs in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.luckyreward.GoldCoinThrowView;
import com.lorvedor.module.livestudio.view.scollnumber.MultiScrollNumber;

import pl.droidsonroids.gif.GifImageView;

public final class ViewLuckyRewardReceiveLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoldCoinThrowView coinAnimator;

  @NonNull
  public final GifImageView gift;

  @NonNull
  public final MultiScrollNumber multiNumber;

  private ViewLuckyRewardReceiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GoldCoinThrowView coinAnimator, @NonNull GifImageView gift,
      @NonNull MultiScrollNumber multiNumber) {
    this.rootView = rootView;
    this.coinAnimator = coinAnimator;
    this.gift = gift;
    this.multiNumber = multiNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyRewardReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckyRewardReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params for parent without adding the root yet. Adding is left to the next step, so the view
    // returned is always the inflated root.
    View root = inflater.inflate(R.layout.view_lucky_reward_receive_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyRewardReceiveLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coin_animator;
      GoldCoinThrowView coinAnimator = rootView.findViewById(id);
      if (coinAnimator == null) {
        break missingId;
      }

      id = R.id.gift;
      GifImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.multi_number;
      MultiScrollNumber multiNumber = rootView.findViewById(id);
      if (multiNumber == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a FrameLayout
      // therefore throws ClassCastException here instead of the missing-ID error.
      return new ViewLuckyRewardReceiveLayoutBinding((FrameLayout) rootView, coinAnimator, gift,
          multiNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
