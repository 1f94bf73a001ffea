/*
 * Gives typed access to the six views of an inflated dialog layout whose root is a LinearLayout.
 * inflate creates the view tree and passes it to bind. bind looks up each dialog_grab_seat id in a
 * fixed order and builds an instance only if all six are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLiveFightSeatNewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView even though its id ends in btn, so callers see it as a text view.
   */
  @NonNull
  public final AppCompatTextView dialogGrabSeatBtn;

  @NonNull
  public final AppCompatImageView dialogGrabSeatClose;

  @NonNull
  public final AppCompatTextView dialogGrabSeatDesc;

  @NonNull
  public final AppCompatImageView dialogGrabSeatHead;

  @NonNull
  public final AppCompatImageView dialogGrabSeatHeadFrame;

  @NonNull
  public final AppCompatTextView dialogGrabSeatName;

  private DialogLiveFightSeatNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogGrabSeatBtn,
      @NonNull AppCompatImageView dialogGrabSeatClose,
      @NonNull AppCompatTextView dialogGrabSeatDesc,
      @NonNull AppCompatImageView dialogGrabSeatHead,
      @NonNull AppCompatImageView dialogGrabSeatHeadFrame,
      @NonNull AppCompatTextView dialogGrabSeatName) {
    this.rootView = rootView;
    this.dialogGrabSeatBtn = dialogGrabSeatBtn;
    this.dialogGrabSeatClose = dialogGrabSeatClose;
    this.dialogGrabSeatDesc = dialogGrabSeatDesc;
    this.dialogGrabSeatHead = dialogGrabSeatHead;
    this.dialogGrabSeatHeadFrame = dialogGrabSeatHeadFrame;
    this.dialogGrabSeatName = dialogGrabSeatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFightSeatNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFightSeatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. Attaching is done by hand below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_fight_seat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFightSeatNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out while id still holds the id just tried; success returns from inside
    // the block.
    missingId: {
      id = R.id.dialog_grab_seat_btn;
      AppCompatTextView dialogGrabSeatBtn = rootView.findViewById(id);
      if (dialogGrabSeatBtn == null) {
        break missingId;
      }

      id = R.id.dialog_grab_seat_close;
      AppCompatImageView dialogGrabSeatClose = rootView.findViewById(id);
      if (dialogGrabSeatClose == null) {
        break missingId;
      }

      id = R.id.dialog_grab_seat_desc;
      AppCompatTextView dialogGrabSeatDesc = rootView.findViewById(id);
      if (dialogGrabSeatDesc == null) {
        break missingId;
      }

      id = R.id.dialog_grab_seat_head;
      AppCompatImageView dialogGrabSeatHead = rootView.findViewById(id);
      if (dialogGrabSeatHead == null) {
        break missingId;
      }

      // Checked after dialog_grab_seat_head, so if both are missing only the head id appears in
      // the message.
      id = R.id.dialog_grab_seat_head_frame;
      AppCompatImageView dialogGrabSeatHeadFrame = rootView.findViewById(id);
      if (dialogGrabSeatHeadFrame == null) {
        break missingId;
      }

      id = R.id.dialog_grab_seat_name;
      AppCompatTextView dialogGrabSeatName = rootView.findViewById(id);
      if (dialogGrabSeatName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the binding is non-null.
      return new DialogLiveFightSeatNewBinding((LinearLayout) rootView, dialogGrabSeatBtn,
          dialogGrabSeatClose, dialogGrabSeatDesc, dialogGrabSeatHead, dialogGrabSeatHeadFrame,
          dialogGrabSeatName);
    }
    // Converts the id to its resource name for the message; getResourceName works on the same
    // resources the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
