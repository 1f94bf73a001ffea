/*
 * Binds the dialog_web_view_bottom layout to a typed holder. inflate builds the tree, and bind
 * returns a holder over the ConstraintLayout root together with the EVWebView found under
 * web_view. When web_view is absent, bind throws a NullPointerException carrying that id's
 * resource name.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;
import com.talteren.bridge.dialog.agentweb.EVWebView;

public final class DialogWebViewBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name, because bind takes it
   * straight from the root view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EVWebView webView;

  private DialogWebViewBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EVWebView webView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_web_view_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, only a cast, which throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.web_view;
      // The EVWebView type adds an implicit cast, so a view of another class under web_view throws
      // ClassCastException.
      EVWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebViewBottomBinding((ConstraintLayout) rootView, clRoot, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
