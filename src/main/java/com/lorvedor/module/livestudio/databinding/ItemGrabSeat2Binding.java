/*
 * Binds a layout with a FrameLayout root to two AppCompatImageView children. Both inflate
 * overloads pass their new tree to bind. bind finds item_grab_seat_head and then
 * item_grab_seat_head_frame, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemGrabSeat2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView itemGrabSeatHead;

  @NonNull
  public final AppCompatImageView itemGrabSeatHeadFrame;

  /**
   * Private and called only from bind, after both image views were found.
   */
  private ItemGrabSeat2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView itemGrabSeatHead,
      @NonNull AppCompatImageView itemGrabSeatHeadFrame) {
    this.rootView = rootView;
    this.itemGrabSeatHead = itemGrabSeatHead;
    this.itemGrabSeatHeadFrame = itemGrabSeatHeadFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabSeat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabSeat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it; attaching waits for
    // the check below.
    View root = inflater.inflate(R.layout.item_grab_seat2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabSeat2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // Order matters for the report: if both images are missing, only item_grab_seat_head is named.
    missingId: {
      id = R.id.item_grab_seat_head;
      AppCompatImageView itemGrabSeatHead = rootView.findViewById(id);
      if (itemGrabSeatHead == null) {
        break missingId;
      }

      id = R.id.item_grab_seat_head_frame;
      AppCompatImageView itemGrabSeatHeadFrame = rootView.findViewById(id);
      if (itemGrabSeatHeadFrame == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new ItemGrabSeat2Binding((FrameLayout) rootView, itemGrabSeatHead,
          itemGrabSeatHeadFrame);
    }
    // getResourceName maps the saved id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
