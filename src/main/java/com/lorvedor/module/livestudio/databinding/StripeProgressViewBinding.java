/*
 * Binds the stripe_progress_view layout to a holder with its root and two required child views.
 * The inflate methods build the view tree and pass it to bind. bind looks up each child, and if
 * one is absent it throws a NullPointerException that names the missing ID.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.RoundCornerImageView;

public final class StripeProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView progress;

  @NonNull
  public final View progressbg;

  private StripeProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView progress, @NonNull View progressbg) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressbg = progressbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still supplies layout
    // params. Attaching is left to the addView call below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stripe_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeProgressViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Lookups run in order and break out at the first missing view, so id holds that view's ID.
    // For example, if progress is found but progressbg is not, the message ends with the resource
    // name of progressbg, in package:id/progressbg form.
    missingId: {
      id = R.id.progress;
      RoundCornerImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressbg;
      View progressbg = rootView.findViewById(id);
      if (progressbg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a ConstraintLayout.
      return new StripeProgressViewBinding((ConstraintLayout) rootView, progress, progressbg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
