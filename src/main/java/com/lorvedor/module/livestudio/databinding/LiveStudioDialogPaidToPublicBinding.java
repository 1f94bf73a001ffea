/*
 * Binds the live_studio_dialog_paid_to_public layout: a ConstraintLayout root with two image
 * views, two AppCompatTextView controls named cancel and confirm, and a tip TextView. The two
 * inflate overloads build the view tree and delegate to bind. bind resolves all five children in a
 * fixed order and either returns a complete binding or throws, naming the first absent view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogPaidToPublicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView tip;

  private LiveStudioDialogPaidToPublicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull ImageView headImage, @NonNull TextView tip) {
    this.rootView = rootView;
    this.background = background;
    this.cancel = cancel;
    this.confirm = confirm;
    this.headImage = headImage;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogPaidToPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The returned root gets no layout
    // params from its XML until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogPaidToPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root instead of parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.live_studio_dialog_paid_to_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogPaidToPublicBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order background, cancel, confirm, head_image, tip. Each stores
    // its ID in id before searching, so a break leaves behind the ID that was not found.
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every child exists. Any other root type
      // throws ClassCastException here.
      return new LiveStudioDialogPaidToPublicBinding((ConstraintLayout) rootView, background, cancel,
          confirm, headImage, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
