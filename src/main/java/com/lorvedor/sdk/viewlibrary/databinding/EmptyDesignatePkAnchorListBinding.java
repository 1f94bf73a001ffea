/*
 * Binds the empty_designate_pk_anchor_list layout to typed references for its icon image and
 * message text. Whether the tree comes from inflate or from the caller, bind finds both children
 * and constructs the holder, or throws naming the first id it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class EmptyDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvIcon;

  @NonNull
  public final AppCompatTextView tvMessage;

  private EmptyDesignatePkAnchorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvIcon, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so parent must then be non-null. With
    // attach false, parent only lends layout params.
    View root = inflater.inflate(R.layout.empty_designate_pk_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tv_icon is checked first, so when both views are absent the error names tv_icon. The return
    // is reached only when both lookups succeed.
    missingId: {
      id = R.id.tv_icon;
      AppCompatImageView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root view has to be a ConstraintLayout, or this cast throws.
      return new EmptyDesignatePkAnchorListBinding((ConstraintLayout) rootView, tvIcon, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
