/*
 * Provides typed access to the nine child views of the live_studio_fans_member_item layout: four
 * AppCompatImageView and five AppCompatTextView fields under a ConstraintLayout root. The
 * three-argument inflate takes a parent so the root's LayoutParams can fit it. bind then requires
 * all nine views and throws on the first one absent. Every field is final and non-null once built,
 * so callers that keep the binding can read its fields repeatedly without further lookups.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFansMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView; the view with ID fans_flag_layout must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView fansFlagLayout;

  @NonNull
  public final AppCompatImageView icAttention;

  @NonNull
  public final AppCompatImageView icFansLevel;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView renewBtn;

  @NonNull
  public final AppCompatTextView tvAccompany;

  @NonNull
  public final AppCompatTextView tvExp;

  @NonNull
  public final AppCompatTextView tvFansGroupName;

  @NonNull
  public final AppCompatImageView userLogo;

  private LiveStudioFansMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fansFlagLayout, @NonNull AppCompatImageView icAttention,
      @NonNull AppCompatImageView icFansLevel, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView renewBtn, @NonNull AppCompatTextView tvAccompany,
      @NonNull AppCompatTextView tvExp, @NonNull AppCompatTextView tvFansGroupName,
      @NonNull AppCompatImageView userLogo) {
    this.rootView = rootView;
    this.fansFlagLayout = fansFlagLayout;
    this.icAttention = icAttention;
    this.icFansLevel = icFansLevel;
    this.nickname = nickname;
    this.renewBtn = renewBtn;
    this.tvAccompany = tvAccompany;
    this.tvExp = tvExp;
    this.tvFansGroupName = tvFansGroupName;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFansMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFansMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets LayoutInflater generate LayoutParams from the parent,
    // which matters when the caller attaches the root later itself.
    View root = inflater.inflate(R.layout.live_studio_fans_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFansMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from fans_flag_layout to user_logo; the first null stops the rest
    // and reaches the error path with id left at that entry.
    missingId: {
      id = R.id.fans_flag_layout;
      AppCompatImageView fansFlagLayout = rootView.findViewById(id);
      if (fansFlagLayout == null) {
        break missingId;
      }

      id = R.id.ic_attention;
      AppCompatImageView icAttention = rootView.findViewById(id);
      if (icAttention == null) {
        break missingId;
      }

      id = R.id.ic_fans_level;
      AppCompatImageView icFansLevel = rootView.findViewById(id);
      if (icFansLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.renew_btn;
      AppCompatTextView renewBtn = rootView.findViewById(id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.tv_accompany;
      AppCompatTextView tvAccompany = rootView.findViewById(id);
      if (tvAccompany == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = rootView.findViewById(id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      id = R.id.user_logo;
      AppCompatImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      // Reached with all nine views non-null, which the constructor stores unchanged. The root is
      // cast to ConstraintLayout here, so a root of another class throws ClassCastException.
      return new LiveStudioFansMemberItemBinding((ConstraintLayout) rootView, fansFlagLayout,
          icAttention, icFansLevel, nickname, renewBtn, tvAccompany, tvExp, tvFansGroupName,
          userLogo);
    }
    // For example, with renew_btn absent, the first five lookups pass, id holds R.id.renew_btn,
    // and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
