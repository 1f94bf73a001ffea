/*
 * Wraps the live_studio_fans_privilege_item layout, a LinearLayout root with one TextView and one
 * ImageView, so callers reach those views through final fields. Both inflate overloads end in
 * bind, and bind resolves each child by ID before calling the private constructor, so an instance
 * exists only when both views were found.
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

public final class LiveStudioFansPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guardPrivilegeName;

  @NonNull
  public final ImageView ivGuardHead;

  private LiveStudioFansPrivilegeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guardPrivilegeName, @NonNull ImageView ivGuardHead) {
    this.rootView = rootView;
    this.guardPrivilegeName = guardPrivilegeName;
    this.ivGuardHead = ivGuardHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFansPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFansPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens in the addView below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.live_studio_fans_privilege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFansPrivilegeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guard_privilege_name;
      TextView guardPrivilegeName = rootView.findViewById(id);
      if (guardPrivilegeName == null) {
        break missingId;
      }

      id = R.id.iv_guard_head;
      ImageView ivGuardHead = rootView.findViewById(id);
      if (ivGuardHead == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new LiveStudioFansPrivilegeItemBinding((LinearLayout) rootView, guardPrivilegeName,
          ivGuardHead);
    }
    // If iv_guard_head is absent, id still holds R.id.iv_guard_head at the break, so the message
    // ends with that full resource name in package:id/iv_guard_head form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
