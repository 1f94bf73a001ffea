/*
 * Holds the notice container and four text views (description, name, time and type) of the
 * pop_gift_tip layout, under a RelativeLayout root. bind resolves the five children by id in a
 * fixed order and stops at the first one not found. The holder's fields stay fixed after
 * construction. Both inflate overloads end in bind, so a layout missing any of these ids fails
 * when it is inflated.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class PopGiftTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout despite its prefix; the cast during lookup fails if the view at this id has
   * another type.
   */
  @NonNull
  public final LinearLayout flToolNotice;

  /**
   * Each of the four tool text fields must be an AppCompatTextView or a subclass, or its cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvToolDesc;

  @NonNull
  public final AppCompatTextView tvToolName;

  @NonNull
  public final AppCompatTextView tvToolTime;

  @NonNull
  public final AppCompatTextView tvToolType;

  private PopGiftTipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout flToolNotice,
      @NonNull AppCompatTextView tvToolDesc, @NonNull AppCompatTextView tvToolName,
      @NonNull AppCompatTextView tvToolTime, @NonNull AppCompatTextView tvToolType) {
    this.rootView = rootView;
    this.flToolNotice = flToolNotice;
    this.tvToolDesc = tvToolDesc;
    this.tvToolName = tvToolName;
    this.tvToolTime = tvToolTime;
    this.tvToolType = tvToolType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step.
    View root = inflater.inflate(R.layout.pop_gift_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if fl_tool_notice and tv_tool_desc resolve but tv_tool_name is absent, id holds
      // R.id.tv_tool_name at the break. The message then names it, and tv_tool_time and
      // tv_tool_type are never looked up.
      id = R.id.fl_tool_notice;
      LinearLayout flToolNotice = (LinearLayout) rootView.findViewById(id);
      if (flToolNotice == null) {
        break missingId;
      }

      id = R.id.tv_tool_desc;
      AppCompatTextView tvToolDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolDesc == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      AppCompatTextView tvToolName = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolName == null) {
        break missingId;
      }

      id = R.id.tv_tool_time;
      AppCompatTextView tvToolTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolTime == null) {
        break missingId;
      }

      id = R.id.tv_tool_type;
      AppCompatTextView tvToolType = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast requires a RelativeLayout.
      return new PopGiftTipBinding((RelativeLayout) rootView, flToolNotice, tvToolDesc, tvToolName,
          tvToolTime, tvToolType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
