/*
 * Connects the solo nobody-call dialog layout, rooted at a RelativeLayout, to typed fields for a
 * RelativeLayout with ID root, four text views and an image view. Both inflate overloads finish in
 * bind. bind resolves six IDs in order and constructs the immutable instance only when all are
 * found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLayoutSoloNobodyCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById also matches the view it is called on. If the top RelativeLayout carries
   * R.id.root, this field equals rootView; otherwise it is a nested layout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed as ImageView, matching the cast applied to the tv_time lookup, so only image APIs are
   * available on it.
   */
  @NonNull
  public final ImageView tvTime;

  private DialogLayoutSoloNobodyCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull TextView temp, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull ImageView tvTime) {
    this.rootView = rootView;
    this.root = root;
    this.temp = temp;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSoloNobodyCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached and leaves its XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSoloNobodyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView after inflation, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_layout_solo_nobody_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSoloNobodyCallBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run root, temp, title, tv_cancel, tv_ok, tv_time. If temp and tv_ok are both
    // missing, temp is reported.
    missingId: {
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ImageView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed, so a wrong root
      // type fails here with ClassCastException.
      return new DialogLayoutSoloNobodyCallBinding((RelativeLayout) rootView, root, temp, title,
          tvCancel, tvOk, tvTime);
    }
    // id still holds the ID that returned null, and its resource name, for example one ending in
    // id/tv_ok, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
