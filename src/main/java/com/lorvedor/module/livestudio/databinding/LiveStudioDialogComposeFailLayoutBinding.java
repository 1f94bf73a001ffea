/*
 * Inflates the live_studio_dialog_compose_fail_layout layout, or wraps an existing one, and holds
 * its LinearLayout root and two text views. The inflate overloads hand the root to bind, which
 * must find both views by id before the private constructor runs. If it cannot, bind throws,
 * naming the first absent id.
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

public final class LiveStudioDialogComposeFailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvComposeTool;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private LiveStudioDialogComposeFailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvComposeTool, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.tvComposeTool = tvComposeTool;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogComposeFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogComposeFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so bind receives the inflated root. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_compose_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogComposeFailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // tv_compose_tool is checked before tv_confirm, so when both are absent only tv_compose_tool
      // appears in the exception.
      id = R.id.tv_compose_tool;
      AppCompatTextView tvComposeTool = rootView.findViewById(id);
      if (tvComposeTool == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LiveStudioDialogComposeFailLayoutBinding((LinearLayout) rootView, tvComposeTool,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
