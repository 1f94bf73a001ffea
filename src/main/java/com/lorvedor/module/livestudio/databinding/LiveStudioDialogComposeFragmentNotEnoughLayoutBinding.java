/*
 * Inflates the live_studio_dialog_compose_fragment_not_enough_layout layout, or wraps an existing
 * one, and keeps its LinearLayout root plus two text views. bind looks both views up by id and
 * builds the binding only when both exist. If either is absent it throws, naming the first absent
 * id in lookup order.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogComposeFragmentNotEnoughLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvFragmentCount;

  private LiveStudioDialogComposeFragmentNotEnoughLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvFragmentCount) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvFragmentCount = tvFragmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogComposeFragmentNotEnoughLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogComposeFragmentNotEnoughLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below so that bind
    // gets the inflated root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_compose_fragment_not_enough_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogComposeFragmentNotEnoughLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // tv_confirm is checked first, so if it is absent tv_fragment_count is never looked up.
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_fragment_count;
      AppCompatTextView tvFragmentCount = rootView.findViewById(id);
      if (tvFragmentCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new LiveStudioDialogComposeFragmentNotEnoughLayoutBinding((LinearLayout) rootView,
          tvConfirm, tvFragmentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
