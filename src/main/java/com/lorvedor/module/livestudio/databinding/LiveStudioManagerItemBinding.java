/*
 * Binds the manager list item, whose ConstraintLayout root holds a delete control, nickname,
 * gender and level labels, and a MyUserPhoto avatar. Callers either inflate a fresh item,
 * optionally attached to a parent, or pass an existing view to bind. Both paths end in bind, which
 * resolves the five children in field order and then constructs the binding. A lookup that returns
 * null ends the search at once and throws with that child's resource name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;

public final class LiveStudioManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final AppCompatTextView userLevelTv;

  @NonNull
  public final MyUserPhoto userLogo;

  private LiveStudioManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView delete, @NonNull AppCompatTextView nickname,
      @NonNull TextView tvGender, @NonNull AppCompatTextView userLevelTv,
      @NonNull MyUserPhoto userLogo) {
    this.rootView = rootView;
    this.delete = delete;
    this.nickname = nickname;
    this.tvGender = tvGender;
    this.userLevelTv = userLevelTv;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so addView is never reached on the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_manager_item, parent, false);
    if (attachToParent) {
      // The view is added here rather than by the inflater, so root stays the inflated view
      // whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioManagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      AppCompatTextView delete = (AppCompatTextView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = (AppCompatTextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      // The cast must match the element type declared in this layout. A mismatched type throws
      // ClassCastException rather than the missing-view error below.
      AppCompatTextView userLevelTv = (AppCompatTextView) rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.user_logo;
      MyUserPhoto userLogo = (MyUserPhoto) rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      return new LiveStudioManagerItemBinding((ConstraintLayout) rootView, delete, nickname,
          tvGender, userLevelTv, userLogo);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, the message
    // ends in id/tv_gender when only the gender label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
