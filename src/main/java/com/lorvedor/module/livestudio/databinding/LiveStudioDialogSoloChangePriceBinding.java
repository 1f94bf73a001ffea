/*
 * Gives typed access to fifteen views of the live_studio_dialog_solo_change_price layout, whose
 * root must be a ConstraintLayout. Both inflate overloads inflate that layout and hand the root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up each view by ID in
 * field order and builds the binding only when every view is found. As a result, every public
 * field is non-null and stays fixed from construction on.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LiveStudioDialogSoloChangePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg1;

  @NonNull
  public final AppCompatImageView bg2;

  @NonNull
  public final View end;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final TextView etMoneyDesc;

  @NonNull
  public final ImageView ivLess;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView soloTip;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeableImageView titleBg1;

  @NonNull
  public final ImageView titleBg2;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LiveStudioDialogSoloChangePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg1, @NonNull AppCompatImageView bg2, @NonNull View end,
      @NonNull EditText etMoney, @NonNull TextView etMoneyDesc, @NonNull ImageView ivLess,
      @NonNull ImageView ivPlus, @NonNull View line, @NonNull View line1,
      @NonNull TextView soloTip, @NonNull TextView tip, @NonNull TextView title,
      @NonNull ShapeableImageView titleBg1, @NonNull ImageView titleBg2, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.end = end;
    this.etMoney = etMoney;
    this.etMoneyDesc = etMoneyDesc;
    this.ivLess = ivLess;
    this.ivPlus = ivPlus;
    this.line = line;
    this.line1 = line1;
    this.soloTip = soloTip;
    this.tip = tip;
    this.title = title;
    this.titleBg1 = titleBg1;
    this.titleBg2 = titleBg2;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogSoloChangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams,
    // so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogSoloChangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by the addView below, so passing
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.live_studio_dialog_solo_change_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogSoloChangePriceBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.bg1;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view with this ID but another class throws ClassCastException instead of
      // breaking out.
      AppCompatImageView bg1 = rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      AppCompatImageView bg2 = rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.end;
      View end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_money_desc;
      TextView etMoneyDesc = rootView.findViewById(id);
      if (etMoneyDesc == null) {
        break missingId;
      }

      id = R.id.iv_less;
      ImageView ivLess = rootView.findViewById(id);
      if (ivLess == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.solo_tip;
      TextView soloTip = rootView.findViewById(id);
      if (soloTip == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg1;
      ShapeableImageView titleBg1 = rootView.findViewById(id);
      if (titleBg1 == null) {
        break missingId;
      }

      id = R.id.title_bg2;
      ImageView titleBg2 = rootView.findViewById(id);
      if (titleBg2 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new LiveStudioDialogSoloChangePriceBinding((ConstraintLayout) rootView, bg1, bg2, end,
          etMoney, etMoneyDesc, ivLess, ivPlus, line, line1, soloTip, tip, title, titleBg1,
          titleBg2, tvOk);
    }
    // Gives the package:type/entry name of the failed ID. For example, if et_money is absent, bg1,
    // bg2 and end pass, id holds R.id.et_money, and the message names it. Only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
