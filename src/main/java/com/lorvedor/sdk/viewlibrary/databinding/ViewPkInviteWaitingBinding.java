/*
 * Binds the PK invite waiting layout's four images: a background, two hands and a lightning image.
 * inflate attaches the layout to a caller-supplied parent and binds against that parent, which
 * becomes the root. bind resolves the four ids in a fixed order and throws, naming the first one
 * absent. Instances hold only final references.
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

public final class ViewPkInviteWaitingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLeftHand;

  @NonNull
  public final AppCompatImageView ivLightning;

  @NonNull
  public final AppCompatImageView ivRightHand;

  /**
   * Private, so instances come only from bind and always have all four images set.
   */
  private ViewPkInviteWaitingBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivLeftHand, @NonNull AppCompatImageView ivLightning,
      @NonNull AppCompatImageView ivRightHand) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLeftHand = ivLeftHand;
    this.ivLightning = ivLightning;
    this.ivRightHand = ivRightHand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkInviteWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent". Otherwise the views are attached to
    // parent and then found by searching it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_pk_invite_waiting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPkInviteWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order here decides the error: if iv_bg and iv_lightning are both missing, id is
    // R.id.iv_bg at the break.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left_hand;
      AppCompatImageView ivLeftHand = rootView.findViewById(id);
      if (ivLeftHand == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      AppCompatImageView ivLightning = rootView.findViewById(id);
      if (ivLightning == null) {
        break missingId;
      }

      id = R.id.iv_right_hand;
      AppCompatImageView ivRightHand = rootView.findViewById(id);
      if (ivRightHand == null) {
        break missingId;
      }

      return new ViewPkInviteWaitingBinding(rootView, ivBg, ivLeftHand, ivLightning, ivRightHand);
    }
    // Reached only through a break, with id naming the first image not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
