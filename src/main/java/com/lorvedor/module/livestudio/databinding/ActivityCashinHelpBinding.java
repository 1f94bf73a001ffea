/*
 * Binds the activity_cashin_help layout and exposes its toolbar and its submit text view as
 * fields. inflate builds the view tree and passes it to bind, which looks up both ids under the
 * root in that order, throws a NullPointerException naming the first id not found, and casts the
 * root to ConstraintLayout.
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
import com.brivatix.ui.view.CustomToolBar;

public final class ActivityCashinHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final TextView submit;

  private ActivityCashinHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull TextView submit) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashinHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below runs only when attachToParent is true, which
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cashin_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashinHelpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // If custom_tool_bar is missing, the break comes before submit is looked up, so when both are
    // absent the error names custom_tool_bar.
    missingId: {
      id = R.id.custom_tool_bar;
      // The declared type is a library toolbar class, so the element with this id must be of that
      // class, or the implicit cast throws ClassCastException.
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another class throws
      // ClassCastException here.
      return new ActivityCashinHelpBinding((ConstraintLayout) rootView, customToolBar, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
