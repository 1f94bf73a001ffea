/*
 * Holds typed references to six child views of the item_designate_pk_anchor_list layout: an invite
 * text button, two image views and three text views. bind resolves them one after another under a
 * ConstraintLayout root. The inflate overloads only create the view tree and pass its root to
 * bind, so every path to an instance checks all six ids first.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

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

import com.lorvedor.sdk.viewlibrary.R;

public final class ItemDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPkInvite;

  @NonNull
  public final AppCompatImageView ivAuthor;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemDesignatePkAnchorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPkInvite, @NonNull AppCompatImageView ivAuthor,
      @NonNull ImageView ivAvatar, @NonNull AppCompatTextView nickname,
      @NonNull TextView tvAge, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPkInvite = btnPkInvite;
    this.ivAuthor = ivAuthor;
    this.ivAvatar = ivAvatar;
    this.nickname = nickname;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and parent, if given, only supplies layout params. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_designate_pk_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the id being
    // looked up.
    int id;
    missingId: {
      id = R.id.btn_pk_invite;
      AppCompatTextView btnPkInvite = rootView.findViewById(id);
      if (btnPkInvite == null) {
        break missingId;
      }

      id = R.id.iv_author;
      AppCompatImageView ivAuthor = rootView.findViewById(id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // tvAge is a plain TextView, while its neighbours are AppCompatTextView. The result is cast
      // to the declared type, so a view of an incompatible class under this id throws
      // ClassCastException.
      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDesignatePkAnchorListBinding((ConstraintLayout) rootView, btnPkInvite,
          ivAuthor, ivAvatar, nickname, tvAge, tvName);
    }
    // Example: btn_pk_invite and iv_author are found, but iv_avatar is not. id still holds
    // R.id.iv_avatar at the break, so the message names iv_avatar, and the last three ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
