/*
 * Binds the time_text_view layout to a holder with its ConstraintLayout root and a single required
 * ProgressBar. The inflate methods inflate the layout and defer to bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class TimeTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private TimeTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens through addView, so passing
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.time_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTextViewBinding bind(@NonNull View rootView) {
    // With only one required view, id is set once and no labeled block is needed. A null result
    // goes straight to the exception, whose message carries the resource name of progress.
    int id = R.id.progress;
    ProgressBar progress = rootView.findViewById(id);
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException results if the root view passed to bind is not a ConstraintLayout.
    return new TimeTextViewBinding((ConstraintLayout) rootView, progress);
  }
}
