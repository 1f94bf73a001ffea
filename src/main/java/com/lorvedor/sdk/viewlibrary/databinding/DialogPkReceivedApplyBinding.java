/*
 * Maps the dialog_pk_received_apply layout to typed references: two text buttons, an avatar of
 * type CircleImageView2, a nickname label, a top image and a bottom background view. Callers
 * either inflate the layout or pass an already inflated tree to bind. Both routes meet in bind,
 * which looks up all six children and builds the holder only when none is missing.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView2;

public final class DialogPkReceivedApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnRefuse;

  @NonNull
  public final CircleImageView2 ivAvatar;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatImageView tvTopBg;

  @NonNull
  public final View viewBottomBg;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private DialogPkReceivedApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAgree, @NonNull AppCompatTextView btnRefuse,
      @NonNull CircleImageView2 ivAvatar, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatImageView tvTopBg, @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.ivAvatar = ivAvatar;
    this.nickname = nickname;
    this.tvTopBg = tvTopBg;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkReceivedApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach, so the caller is left
    // to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkReceivedApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below. The inflater still
    // reads layout params from parent when one is given.
    View root = inflater.inflate(R.layout.dialog_pk_received_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkReceivedApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The six lookups run in declaration order, and the first one returning null breaks to the
    // throw, skipping the rest. For example, a tree lacking iv_avatar and nickname reports
    // iv_avatar and never checks nickname.
    missingId: {
      id = R.id.btn_agree;
      AppCompatTextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatTextView btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView2 ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_top_bg;
      AppCompatImageView tvTopBg = rootView.findViewById(id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = rootView.findViewById(id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new DialogPkReceivedApplyBinding((ConstraintLayout) rootView, btnAgree, btnRefuse,
          ivAvatar, nickname, tvTopBg, viewBottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
