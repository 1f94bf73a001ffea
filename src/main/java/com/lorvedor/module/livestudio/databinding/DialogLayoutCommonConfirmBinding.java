/*
 * Connects the common confirm dialog layout, whose root is a FrameLayout, to typed fields for its
 * submit button and message text. Both inflate overloads load the layout and pass its root to
 * bind. bind resolves each view once and stores it in an immutable instance, so callers use the
 * fields instead of repeating lookups.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLayoutCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatTextView textMessage;

  private DialogLayoutCommonConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bg, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnSubmit = btnSubmit;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root unattached, and its XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params but delays
    // the add. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_layout_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutCommonConfirmBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the inflated root is not a FrameLayout.
    FrameLayout bg = (FrameLayout) rootView;

    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      return new DialogLayoutCommonConfirmBinding((FrameLayout) rootView, bg, btnSubmit,
          textMessage);
    }
    // id still holds the last ID tried, so the message names the view that was not found, for
    // example a name ending in id/btn_submit when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
