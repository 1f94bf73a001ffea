/*
 * Binds the dialog_manager layout, whose ConstraintLayout root holds three required text views.
 * inflate builds the tree and then always calls bind, which is the only place a binding is
 * constructed. bind either returns a binding with all three views found or throws naming the
 * missing one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSetManager;

  @NonNull
  public final AppCompatTextView tvSetManagerTitle;

  @NonNull
  public final AppCompatTextView tvSetSuperManager;

  private DialogManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSetManager, @NonNull AppCompatTextView tvSetManagerTitle,
      @NonNull AppCompatTextView tvSetSuperManager) {
    this.rootView = rootView;
    this.tvSetManager = tvSetManager;
    this.tvSetManagerTitle = tvSetManagerTitle;
    this.tvSetSuperManager = tvSetSuperManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params, then adding by hand, lets one path serve both
    // attach choices; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. If tv_set_manager_title is absent,
    // id still holds that value when the block is left, and tv_set_super_manager is never
    // searched.
    missingId: {
      id = R.id.tv_set_manager;
      AppCompatTextView tvSetManager = (AppCompatTextView) rootView.findViewById(id);
      if (tvSetManager == null) {
        break missingId;
      }

      id = R.id.tv_set_manager_title;
      AppCompatTextView tvSetManagerTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSetManagerTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_super_manager;
      AppCompatTextView tvSetSuperManager = (AppCompatTextView) rootView.findViewById(id);
      if (tvSetSuperManager == null) {
        break missingId;
      }

      // The returned binding keeps references to views inside rootView, so it stays valid only
      // while that tree is the one on screen.
      return new DialogManagerBinding((ConstraintLayout) rootView, tvSetManager,
          tvSetManagerTitle, tvSetSuperManager);
    }
    // Reached only through a break, so id always names a view that findViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
