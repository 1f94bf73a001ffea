/*
 * Keeps typed references to six views of the dialog_gift_sender layout, five AppCompatButtons and
 * the clRoot ConstraintLayout, alongside the layout's root. Inflating goes through bind, which
 * checks each id in field order and throws naming the first one not found, so a returned holder
 * always has every field set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogGiftSenderBinding implements ViewBinding {
  /**
   * Distinct from clRoot: this is the view handed to bind, while clRoot is looked up beneath it by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatButton btnSend10;

  @NonNull
  public final AppCompatButton btnSend1314;

  @NonNull
  public final AppCompatButton btnSend520;

  @NonNull
  public final AppCompatButton btnSend99;

  @NonNull
  public final ConstraintLayout clRoot;

  private DialogGiftSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatButton btnSend10,
      @NonNull AppCompatButton btnSend1314, @NonNull AppCompatButton btnSend520,
      @NonNull AppCompatButton btnSend99, @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSend10 = btnSend10;
    this.btnSend1314 = btnSend1314;
    this.btnSend520 = btnSend520;
    this.btnSend99 = btnSend99;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, since that would return the parent instead of the root that
    // bind must cast; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_gift_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftSenderBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so on a break it names the view that was null.
    int id;
    missingId: {
      id = R.id.btn_send;
      AppCompatButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_10;
      AppCompatButton btnSend10 = rootView.findViewById(id);
      if (btnSend10 == null) {
        break missingId;
      }

      id = R.id.btn_send_1314;
      AppCompatButton btnSend1314 = rootView.findViewById(id);
      if (btnSend1314 == null) {
        break missingId;
      }

      id = R.id.btn_send_520;
      AppCompatButton btnSend520 = rootView.findViewById(id);
      if (btnSend520 == null) {
        break missingId;
      }

      id = R.id.btn_send_99;
      AppCompatButton btnSend99 = rootView.findViewById(id);
      if (btnSend99 == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      // All six lookups succeeded; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new DialogGiftSenderBinding((ConstraintLayout) rootView, btnSend, btnSend10,
          btnSend1314, btnSend520, btnSend99, clRoot);
    }
    // getResourceName expands the id into its resource name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
