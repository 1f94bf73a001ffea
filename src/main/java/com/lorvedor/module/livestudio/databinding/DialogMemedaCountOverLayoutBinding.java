/*
 * Binds the dialog_memeda_count_over_layout layout, a LinearLayout root with three required text
 * views. inflate creates the tree and delegates to bind. bind checks the views in order and builds
 * the binding only if all three are present; otherwise it throws with the resource name of the
 * first one it could not find.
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

public final class DialogMemedaCountOverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftConfirm;

  @NonNull
  public final AppCompatTextView tvGiftDesc;

  @NonNull
  public final AppCompatTextView tvGiftGet;

  private DialogMemedaCountOverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvGiftConfirm, @NonNull AppCompatTextView tvGiftDesc,
      @NonNull AppCompatTextView tvGiftGet) {
    this.rootView = rootView;
    this.tvGiftConfirm = tvGiftConfirm;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftGet = tvGiftGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemedaCountOverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's layout params come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemedaCountOverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done separately below, so a true flag needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_memeda_count_over_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemedaCountOverLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. For example, a layout
    // lacking tv_gift_get passes the first two checks and breaks on the third with id set to
    // tv_gift_get.
    missingId: {
      id = R.id.tv_gift_confirm;
      AppCompatTextView tvGiftConfirm = (AppCompatTextView) rootView.findViewById(id);
      if (tvGiftConfirm == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      AppCompatTextView tvGiftDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_get;
      AppCompatTextView tvGiftGet = (AppCompatTextView) rootView.findViewById(id);
      if (tvGiftGet == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is handed a root of another
      // type.
      return new DialogMemedaCountOverLayoutBinding((LinearLayout) rootView, tvGiftConfirm,
          tvGiftDesc, tvGiftGet);
    }
    // The name in the message comes from the same id the failed lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
