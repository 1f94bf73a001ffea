/*
 * Ties the item_message1 layout to three typed views: a content TextView, a date-time TextView and
 * a ShapeableImageView inside a ConstraintLayout root. The static inflate methods create the view
 * tree and pass it to bind, which looks the three views up and keeps them as final public fields.
 * A binding is built only when all three are found, so callers can use the fields without null
 * checks.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMessage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgContentTv;

  @NonNull
  public final TextView msgDateTimeTv;

  @NonNull
  public final ShapeableImageView userLogoIv;

  private ItemMessage1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView msgContentTv,
      @NonNull TextView msgDateTimeTv, @NonNull ShapeableImageView userLogoIv) {
    this.rootView = rootView;
    this.msgContentTv = msgContentTv;
    this.msgDateTimeTv = msgDateTimeTv;
    this.userLogoIv = userLogoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, and when it is true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_message1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessage1Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.msg_content_tv;
      TextView msgContentTv = rootView.findViewById(id);
      if (msgContentTv == null) {
        break missingId;
      }

      id = R.id.msg_date_time_tv;
      TextView msgDateTimeTv = rootView.findViewById(id);
      if (msgDateTimeTv == null) {
        break missingId;
      }

      id = R.id.user_logo_iv;
      ShapeableImageView userLogoIv = rootView.findViewById(id);
      if (userLogoIv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when a view of another type is
      // passed as the root.
      return new ItemMessage1Binding((ConstraintLayout) rootView, msgContentTv, msgDateTimeTv,
          userLogoIv);
    }
    // id still holds the ID whose lookup failed. For example, if the content view is found but
    // R.id.msg_date_time_tv is not, the message names that date-time ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
