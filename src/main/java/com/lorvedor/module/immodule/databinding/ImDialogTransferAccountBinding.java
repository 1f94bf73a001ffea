/*
 * Binds the im_dialog_transfer_account layout to eleven typed fields: image views, text views, one
 * edit text and one plain View. inflate builds the layout and passes its root to bind, and bind
 * can also be called on its own for a view tree inflated elsewhere. bind looks up each child by id
 * in declaration order and constructs the holder only after every lookup has succeeded. On the
 * first lookup that returns null it stops and throws a NullPointerException naming the resource.
 * Read the input through editTransferAccount, and attach or display the layout through getRoot.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

public final class ImDialogTransferAccountBinding implements ViewBinding {
  /**
   * The layout's top-level container, reachable only through getRoot; all eleven public fields are
   * found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView commit;

  /**
   * The only field typed as an edit text, so text typed into the layout is read from here.
   */
  @NonNull
  public final AppCompatEditText editTransferAccount;

  @NonNull
  public final AppCompatTextView inputName;

  @NonNull
  public final AppCompatTextView inputUnit;

  @NonNull
  public final AppCompatImageView redBg;

  @NonNull
  public final AppCompatTextView redDes;

  @NonNull
  public final AppCompatImageView redEnvelopHead;

  @NonNull
  public final AppCompatTextView redName;

  @NonNull
  public final AppCompatTextView redTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private so the only path to an instance is bind, after all eleven lookups have returned
   * non-null.
   */
  private ImDialogTransferAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView commit,
      @NonNull AppCompatEditText editTransferAccount, @NonNull AppCompatTextView inputName,
      @NonNull AppCompatTextView inputUnit, @NonNull AppCompatImageView redBg,
      @NonNull AppCompatTextView redDes, @NonNull AppCompatImageView redEnvelopHead,
      @NonNull AppCompatTextView redName, @NonNull AppCompatTextView redTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.commit = commit;
    this.editTransferAccount = editTransferAccount;
    this.inputName = inputName;
    this.inputUnit = inputUnit;
    this.redBg = redBg;
    this.redDes = redDes;
    this.redEnvelopHead = redEnvelopHead;
    this.redName = redName;
    this.redTitle = redTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDialogTransferAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogTransferAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root instead of parent; parent is
    // used only to build the root's layout params.
    View root = inflater.inflate(R.layout.im_dialog_transfer_account, parent, false);
    // When requested, the root is added as parent's last child only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDialogTransferAccountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return; id then holds the missing
    // view's id, e.g. if close_image, commit and edit_transfer_account resolve but input_name does
    // not, id is R.id.input_name.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // Found by the same id lookup as close_image; findViewById also matches the root view
      // itself, not only its descendants.
      id = R.id.commit;
      AppCompatTextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edit_transfer_account;
      AppCompatEditText editTransferAccount = rootView.findViewById(id);
      if (editTransferAccount == null) {
        break missingId;
      }

      id = R.id.input_name;
      AppCompatTextView inputName = rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_unit;
      AppCompatTextView inputUnit = rootView.findViewById(id);
      if (inputUnit == null) {
        break missingId;
      }

      id = R.id.red_bg;
      AppCompatImageView redBg = rootView.findViewById(id);
      if (redBg == null) {
        break missingId;
      }

      id = R.id.red_des;
      AppCompatTextView redDes = rootView.findViewById(id);
      if (redDes == null) {
        break missingId;
      }

      id = R.id.red_envelop_head;
      AppCompatImageView redEnvelopHead = rootView.findViewById(id);
      if (redEnvelopHead == null) {
        break missingId;
      }

      id = R.id.red_name;
      AppCompatTextView redName = rootView.findViewById(id);
      if (redName == null) {
        break missingId;
      }

      id = R.id.red_title;
      AppCompatTextView redTitle = rootView.findViewById(id);
      if (redTitle == null) {
        break missingId;
      }

      // Last lookup: only after view_bg is found is every required child known to be present.
      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new ImDialogTransferAccountBinding((ConstraintLayout) rootView, closeImage, commit,
          editTransferAccount, inputName, inputUnit, redBg, redDes, redEnvelopHead, redName,
          redTitle, viewBg);
    }
    // Converts the stored numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
