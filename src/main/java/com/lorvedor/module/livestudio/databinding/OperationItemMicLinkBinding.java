/*
 * Wraps the operation_item_mic_link layout, whose root is a LiveStudioLinkMicButton from the
 * shared view library. The root is exposed both through getRoot and as flMicrophone, and bind does
 * no child lookups.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioLinkMicButton;

public final class OperationItemMicLinkBinding implements ViewBinding {
  @NonNull
  private final LiveStudioLinkMicButton rootView;

  /**
   * Same instance as rootView; there is no separate child.
   */
  @NonNull
  public final LiveStudioLinkMicButton flMicrophone;

  private OperationItemMicLinkBinding(@NonNull LiveStudioLinkMicButton rootView,
      @NonNull LiveStudioLinkMicButton flMicrophone) {
    this.rootView = rootView;
    this.flMicrophone = flMicrophone;
  }

  @Override
  @NonNull
  public LiveStudioLinkMicButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemMicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemMicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. It is added to the parent below
    // only when asked.
    View root = inflater.inflate(R.layout.operation_item_mic_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemMicLinkBinding bind(@NonNull View rootView) {
    // A null view fails fast with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a LiveStudioLinkMicButton, otherwise this throws
    // ClassCastException.
    LiveStudioLinkMicButton flMicrophone = (LiveStudioLinkMicButton) rootView;

    return new OperationItemMicLinkBinding((LiveStudioLinkMicButton) rootView, flMicrophone);
  }
}
