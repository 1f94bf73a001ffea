/*
 * Binds the views of the exclusive-privilege dialog layout: a logo ImageView and two TextViews
 * held under a LinearLayout root. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each child by id and returns a binding only when all three exist, so every public field
 * of an instance is non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogExclusivePrivilegeLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as-is by getRoot; the three child fields are descendants
   * found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIvLogo;

  @NonNull
  public final TextView privilegeTvContent;

  @NonNull
  public final TextView privilegeTvTitle;

  private LiveStudioDialogExclusivePrivilegeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIvLogo, @NonNull TextView privilegeTvContent,
      @NonNull TextView privilegeTvTitle) {
    this.rootView = rootView;
    this.privilegeIvLogo = privilegeIvLogo;
    this.privilegeTvContent = privilegeTvContent;
    this.privilegeTvTitle = privilegeTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogExclusivePrivilegeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogExclusivePrivilegeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and root
    // stays the layout's own top view. Attaching is done below, and passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_exclusive_privilege_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogExclusivePrivilegeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view's id;
    // lookups run in the order logo, content, title.
    missingId: {
      id = R.id.privilege_iv_logo;
      ImageView privilegeIvLogo = (ImageView) rootView.findViewById(id);
      if (privilegeIvLogo == null) {
        break missingId;
      }

      id = R.id.privilege_tv_content;
      TextView privilegeTvContent = (TextView) rootView.findViewById(id);
      if (privilegeTvContent == null) {
        break missingId;
      }

      id = R.id.privilege_tv_title;
      TextView privilegeTvTitle = (TextView) rootView.findViewById(id);
      if (privilegeTvTitle == null) {
        break missingId;
      }

      return new LiveStudioDialogExclusivePrivilegeLayoutBinding((LinearLayout) rootView,
          privilegeIvLogo, privilegeTvContent, privilegeTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
