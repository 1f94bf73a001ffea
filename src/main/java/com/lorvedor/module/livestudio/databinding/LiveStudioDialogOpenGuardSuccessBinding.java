/*
 * Gives typed access to the live_studio_dialog_open_guard_success layout: a ConstraintLayout root
 * containing one image view and three text views. Callers inflate through either overload or call
 * bind on an existing tree. bind checks all four children before building the instance, so every
 * public field is non-null once an object exists.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogOpenGuardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView beYou;

  /**
   * Declared as a plain TextView, unlike its AppCompat siblings, so the btn_sure view may be any
   * TextView subclass.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final AppCompatTextView tvGuard;

  private LiveStudioDialogOpenGuardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView beYou,
      @NonNull TextView btnSure, @NonNull AppCompatTextView tvGuard) {
    this.rootView = rootView;
    this.background = background;
    this.beYou = beYou;
    this.btnSure = btnSure;
    this.tvGuard = tvGuard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogOpenGuardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogOpenGuardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent while
    // keeping the returned view as the root, which bind then treats as its own root.
    View root = inflater.inflate(R.layout.live_studio_dialog_open_guard_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogOpenGuardSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.be_you;
      AppCompatTextView beYou = rootView.findViewById(id);
      if (beYou == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      AppCompatTextView tvGuard = rootView.findViewById(id);
      if (tvGuard == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups pass, so a root of the wrong type
      // shows up as ClassCastException, not as a missing-ID error.
      return new LiveStudioDialogOpenGuardSuccessBinding((ConstraintLayout) rootView, background,
          beYou, btnSure, tvGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
