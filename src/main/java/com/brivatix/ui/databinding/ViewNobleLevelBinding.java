/*
 * Inflates view_noble_level into a required parent and exposes its single image view. The parent
 * doubles as root, so getRoot() returns it, and bind fails with a NullPointerException naming
 * iv_image when that view is not in the parent's tree.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

import java.util.Objects;

public final class ViewNobleLevelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private ViewNobleLevelBinding(@NonNull View rootView, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNobleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since the layout is
    // attached to the parent and then bound through it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_noble_level, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNobleLevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // No cast: the root is stored as a plain View, so a parent of any type works as root.
      return new ViewNobleLevelBinding(rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
