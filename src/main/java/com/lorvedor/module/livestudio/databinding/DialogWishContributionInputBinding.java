/*
 * Holds typed references to the two buttons, the number input field and the root FrameLayout of
 * the dialog_wish_contribution_input layout. inflate builds the tree and passes it to bind, which
 * looks up the children and builds the binding only when all of them are found. The container
 * field and getRoot return the same FrameLayout object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogWishContributionInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatEditText etNumInput;

  private DialogWishContributionInputBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull FrameLayout container, @NonNull AppCompatEditText etNumInput) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.etNumInput = etNumInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishContributionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishContributionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wish_contribution_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishContributionInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // container is not looked up by ID: it is the root itself, so no null check applies to it.
      // The cast comes after the button lookups and before the etNumInput lookup, so a
      // non-FrameLayout root throws ClassCastException once both buttons are found, before
      // etNumInput is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.etNumInput;
      AppCompatEditText etNumInput = rootView.findViewById(id);
      if (etNumInput == null) {
        break missingId;
      }

      return new DialogWishContributionInputBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          container, etNumInput);
    }
    // Reached only through a break, with id holding the first missing ID. For example, id is
    // R.id.etNumInput when both buttons exist but the input field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
