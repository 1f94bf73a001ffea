/*
 * Connects the PK waiting dialog layout to typed fields: an invite text button, author, avatar and
 * placeholder images, a nested content container, and four text views. The inflate overloads
 * create the tree and pass its root to bind. bind verifies nine children in a fixed order before
 * constructing the immutable instance. A failed lookup ends binding with a NullPointerException
 * that names the missing ID.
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

public final class DialogLayoutPkDestinateWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The invite control is an AppCompatTextView rather than a Button, so clicks rely on listeners
   * set by the caller.
   */
  @NonNull
  public final AppCompatTextView btnPkInvite;

  @NonNull
  public final AppCompatImageView ivAuthor;

  /**
   * Declared as a plain ImageView while the other two images are AppCompatImageView. Each field's
   * type matches the cast findViewById result and must stay in step with the layout.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final ConstraintLayout layoutContentContainer;

  /**
   * nickname and tvName are separate views with distinct IDs nickname and tv_name, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only constructor path, and all nine view references are checked before
   * assignment.
   */
  private DialogLayoutPkDestinateWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPkInvite, @NonNull AppCompatImageView ivAuthor,
      @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull ConstraintLayout layoutContentContainer, @NonNull AppCompatTextView nickname,
      @NonNull TextView tvAge, @NonNull AppCompatTextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPkInvite = btnPkInvite;
    this.ivAuthor = ivAuthor;
    this.ivAvatar = ivAvatar;
    this.ivPlaceholder = ivPlaceholder;
    this.layoutContentContainer = layoutContentContainer;
    this.nickname = nickname;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPkDestinateWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with layout params not yet resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPkDestinateWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add to parent happens after inflation and only when attachToParent is true. In that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_layout_pk_destinate_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPkDestinateWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Order is btn_pk_invite, iv_author, iv_avatar, iv_placeholder, layout_content_container,
    // nickname, tv_age, tv_name, tv_title. With iv_avatar and tv_title both absent, iv_avatar is
    // reported.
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

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_content_container;
      ConstraintLayout layoutContentContainer = rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes, so a wrong root type
      // fails here with ClassCastException.
      return new DialogLayoutPkDestinateWaitingBinding((ConstraintLayout) rootView, btnPkInvite,
          ivAuthor, ivAvatar, ivPlaceholder, layoutContentContainer, nickname, tvAge, tvName,
          tvTitle);
    }
    // Uses the ID left in id by the failing lookup, yielding a name such as one ending in
    // id/tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
