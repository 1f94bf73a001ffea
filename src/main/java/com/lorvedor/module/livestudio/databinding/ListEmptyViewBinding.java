/*
 * Binds a ConstraintLayout root holding an image view and a text view, and also exposes the root
 * under the name listEmptyLayout. inflate creates the tree and passes it to bind. bind looks up
 * img, then aliases the root, then looks up name_tv. A missing child raises a NullPointerException
 * naming its id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * This is the same object as rootView and getRoot(), taken from the cast root rather than looked
   * up by id.
   */
  @NonNull
  public final ConstraintLayout listEmptyLayout;

  @NonNull
  public final TextView nameTv;

  private ListEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ConstraintLayout listEmptyLayout, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.img = img;
    this.listEmptyLayout = listEmptyLayout;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflate. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyViewBinding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing img is reported before a wrong root type
      // is detected. A wrong root type fails with ClassCastException before name_tv is checked.
      ConstraintLayout listEmptyLayout = (ConstraintLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new ListEmptyViewBinding((ConstraintLayout) rootView, img, listEmptyLayout, nameTv);
    }
    // For example, a missing name_tv produces a message ending in :id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
