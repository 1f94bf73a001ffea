/*
 * Inflates the layout_close_opposite_mic_hint layout straight into a required parent and wraps
 * that parent as the binding root. No child views are looked up or exposed.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class LayoutCloseOppositeMicHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutCloseOppositeMicHintBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseOppositeMicHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating. With a non-null root, this two-argument inflate
    // adds the layout's views to parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_close_opposite_mic_hint, parent);
    // The binding root is parent itself, not a view from the layout, so getRoot returns the
    // container the hint was inflated into.
    return bind(parent);
  }

  @NonNull
  public static LayoutCloseOppositeMicHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCloseOppositeMicHintBinding(rootView);
  }
}
