/*
 * Binds the view_private_chat_connecting layout: a circular avatar from the hdodenhof
 * CircleImageView library and two halo image views under a ConstraintLayout root. The inflate
 * overloads create the tree unattached, add it to a parent if asked, and call bind. bind resolves
 * civ_avatar, iv_halo1 and iv_halo2 in order and throws naming the first id not found.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewPrivateChatConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final AppCompatImageView ivHalo1;

  @NonNull
  public final AppCompatImageView ivHalo2;

  private ViewPrivateChatConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull AppCompatImageView ivHalo1,
      @NonNull AppCompatImageView ivHalo2) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivHalo1 = ivHalo1;
    this.ivHalo2 = ivHalo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivateChatConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add the result to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivateChatConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes LayoutParams here; attaching happens below, and a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_private_chat_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivateChatConnectingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Reaching the return inside this block means all three lookups succeeded; any break skips
    // past it to the throw.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_halo1;
      AppCompatImageView ivHalo1 = rootView.findViewById(id);
      if (ivHalo1 == null) {
        break missingId;
      }

      id = R.id.iv_halo2;
      AppCompatImageView ivHalo2 = rootView.findViewById(id);
      if (ivHalo2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewPrivateChatConnectingBinding((ConstraintLayout) rootView, civAvatar, ivHalo1,
          ivHalo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
