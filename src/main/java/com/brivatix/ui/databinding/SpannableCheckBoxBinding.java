/*
 * Gives typed access to the spannable_check_box layout: an ImageView and a TextView under a
 * ConstraintLayout. inflate builds the layout and hands its root to bind, which finds both
 * children by ID before calling the private constructor. If either view is missing, bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class SpannableCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ckImg;

  @NonNull
  public final TextView nameTv;

  private SpannableCheckBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ckImg,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.ckImg = ckImg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpannableCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpannableCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView means the parent influences layout parameters,
    // but attachment happens only when attachToParent is true. In that case the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.spannable_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpannableCheckBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // ck_img is resolved before name_tv, so a layout lacking both reports ck_img.
    missingId: {
      id = R.id.ck_img;
      ImageView ckImg = rootView.findViewById(id);
      if (ckImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SpannableCheckBoxBinding((ConstraintLayout) rootView, ckImg, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
