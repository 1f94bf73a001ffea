/*
 * Gives typed access to the guard-member row layout: a ConstraintLayout root with nine children,
 * namely image views, text views and a MyUserPhoto, each found by ID. inflate expands the resource
 * and passes the root to bind. bind checks the children in a fixed order, reporting the first
 * missing ID through a NullPointerException. It casts each found view to its declared type, so the
 * layout's widget classes must match the field types. The root is cast only after every child is
 * found, and the resulting fields are final.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;

public final class LiveStudioGuardMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView headBg;

  @NonNull
  public final ImageView headLevel;

  @NonNull
  public final AppCompatTextView icAttention;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView setManager;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final TextView userGuardLevelTv;

  @NonNull
  public final AppCompatTextView userLevelTv;

  @NonNull
  public final MyUserPhoto userLogo;

  private LiveStudioGuardMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headBg, @NonNull ImageView headLevel,
      @NonNull AppCompatTextView icAttention, @NonNull AppCompatTextView nickname,
      @NonNull TextView setManager, @NonNull AppCompatTextView tvSign,
      @NonNull TextView userGuardLevelTv, @NonNull AppCompatTextView userLevelTv,
      @NonNull MyUserPhoto userLogo) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.headLevel = headLevel;
    this.icAttention = icAttention;
    this.nickname = nickname;
    this.setManager = setManager;
    this.tvSign = tvSign;
    this.userGuardLevelTv = userGuardLevelTv;
    this.userLevelTv = userLevelTv;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioGuardMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioGuardMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, instead of the parent that attaching
    // would return. The optional addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_guard_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioGuardMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID about to be searched. When a lookup returns null and
    // the code breaks out of this labeled block, id names that child. The first missing child in
    // the order written is the one reported.
    missingId: {
      id = R.id.head_bg;
      AppCompatImageView headBg = (AppCompatImageView) rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.head_level;
      // This field is a plain ImageView, so any ImageView subclass with this ID is accepted, while
      // head_bg must be an AppCompatImageView.
      ImageView headLevel = (ImageView) rootView.findViewById(id);
      if (headLevel == null) {
        break missingId;
      }

      id = R.id.ic_attention;
      AppCompatTextView icAttention = (AppCompatTextView) rootView.findViewById(id);
      if (icAttention == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = (AppCompatTextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.set_manager;
      // set_manager and user_guard_level_tv are declared as plain TextView. Any TextView subclass
      // is accepted for them, whereas the other text fields require AppCompatTextView.
      TextView setManager = (TextView) rootView.findViewById(id);
      if (setManager == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView tvSign = (AppCompatTextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.user_guard_level_tv;
      TextView userGuardLevelTv = (TextView) rootView.findViewById(id);
      if (userGuardLevelTv == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      AppCompatTextView userLevelTv = (AppCompatTextView) rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.user_logo;
      // The user photo must be a MyUserPhoto or a subclass of it, otherwise this cast throws
      // ClassCastException rather than reporting a missing view.
      MyUserPhoto userLogo = (MyUserPhoto) rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed. The root cast here is the last check,
      // so a wrong root type is reported only when no child is missing.
      return new LiveStudioGuardMemberItemBinding((ConstraintLayout) rootView, headBg, headLevel,
          icAttention, nickname, setManager, tvSign, userGuardLevelTv, userLevelTv, userLogo);
    }
    // For example, if only nickname were absent, head_bg, head_level and ic_attention are found
    // first, the break leaves id as R.id.nickname, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
