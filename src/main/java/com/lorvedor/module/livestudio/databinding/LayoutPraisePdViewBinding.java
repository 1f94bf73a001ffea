/*
 * Binds a ConstraintLayout root that holds two text views and a ProgressBar, and exposes them as
 * final fields. inflate builds the tree and forwards it to bind. bind checks each child id in turn
 * and throws a NullPointerException naming the first absent one. The content field is the root
 * view itself, not a separate child.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutPraisePdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and as getRoot(). bind takes it from the cast root, not
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView progressNum;

  @NonNull
  public final ProgressBar progressbar;

  private LayoutPraisePdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView descView, @NonNull TextView progressNum,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.content = content;
    this.descView = descView;
    this.progressNum = progressNum;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPraisePdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPraisePdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflate. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_praise_pd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPraisePdViewBinding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id could be reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.descView;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.progressNum;
      TextView progressNum = rootView.findViewById(id);
      if (progressNum == null) {
        break missingId;
      }

      // Looked up last. If only progressbar is missing, descView and progressNum are found but
      // discarded when the exception is thrown.
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new LayoutPraisePdViewBinding((ConstraintLayout) rootView, content, descView,
          progressNum, progressbar);
    }
    // For example, a missing text view with id progressNum produces a message ending in
    // :id/progressNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
