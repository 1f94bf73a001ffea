/*
 * Wraps a layout whose root is a single ImageView: inflate builds R.layout.view_image_page and
 * bind casts that root, with no child lookups.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewImagePageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as the root; bind takes it from the cast rather than from findViewById.
   */
  @NonNull
  public final ImageView pageImage;

  private ViewImagePageBinding(@NonNull ImageView rootView, @NonNull ImageView pageImage) {
    this.rootView = rootView;
    this.pageImage = pageImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImagePageBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with message rootView; a non-null root that
    // is not an ImageView then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView pageImage = (ImageView) rootView;

    return new ViewImagePageBinding((ImageView) rootView, pageImage);
  }
}
