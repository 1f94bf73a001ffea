/*
 * Wraps the dialog_custom_action_item layout, whose root is itself a TextView with no children to
 * look up, so the binding holds only that view and bind does no ID lookups.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class DialogCustomActionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogCustomActionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomActionItemBinding bind(@NonNull View rootView) {
    // There is no findViewById call here to fail on a null root, so a null is checked explicitly;
    // the resulting NullPointerException carries just the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new DialogCustomActionItemBinding((TextView) rootView);
  }
}
