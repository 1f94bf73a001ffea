/*
 * Binds the activity_cashin_help layout to a typed holder. inflate creates the tree, and bind
 * fetches the CustomToolBar and the submit TextView by id, returning a holder over the
 * ConstraintLayout root only when both are present. Otherwise it throws a NullPointerException
 * naming the first id not found, checking custom_tool_bar before submit.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.talteren.bridge.R;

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
    // The inflater is told not to attach, so attachment happens once below. With attachToParent
    // set to true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_cashin_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashinHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Both views have been found at this point. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCashinHelpBinding((ConstraintLayout) rootView, customToolBar, submit);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
