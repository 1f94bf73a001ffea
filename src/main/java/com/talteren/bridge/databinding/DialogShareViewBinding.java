/*
 * Binds the dialog_share_view layout to a holder with its FrameLayout root and the ShareView found
 * by the id share_view. inflate creates the tree and delegates to bind. bind throws a
 * NullPointerException naming share_view when that view is absent.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;
import com.talteren.bridge.view.ShareView;

public final class DialogShareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one cast of the root
   * view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShareView shareView;

  private DialogShareViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ShareView shareView) {
    this.rootView = rootView;
    this.root = root;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field needs no lookup, since the root itself is the element. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.share_view;
      ShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      return new DialogShareViewBinding((FrameLayout) rootView, root, shareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
