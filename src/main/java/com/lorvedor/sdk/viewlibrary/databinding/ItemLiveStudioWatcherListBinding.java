/*
 * Binds the item_live_studio_watcher_list layout, whose one referenced child is an
 * AppCompatImageView avatar under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind, which checks that one id and wraps the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class ItemLiveStudioWatcherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the avatar in ItemLiveStudioWatcherList2Binding, this is an AppCompatImageView, so the
   * view with this id must be of that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  private ItemLiveStudioWatcherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_studio_watcher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudioWatcherListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id is checked, so a failure can only name iv_avatar, and nothing else in the
      // tree is verified.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ItemLiveStudioWatcherListBinding((ConstraintLayout) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
