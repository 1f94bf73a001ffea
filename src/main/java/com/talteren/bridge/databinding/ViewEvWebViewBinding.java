/*
 * Binds the view_ev_web_view layout: a LinearLayout root holding a CustomToolBar, a LinearLayout
 * with id frame_layout and a FrameLayout with id frame_layout_web. inflate and bind share one
 * path, so a binding exists only when all three ids resolve under the root.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.talteren.bridge.R;

public final class ViewEvWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutWeb;

  private ViewEvWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull LinearLayout frameLayout,
      @NonNull FrameLayout frameLayoutWeb) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.frameLayout = frameLayout;
    this.frameLayoutWeb = frameLayoutWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the inflated root as the return value, which bind
    // requires. A parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_ev_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      // frame_layout is looked up as a LinearLayout. A view of another type under that id fails
      // with ClassCastException at the assignment, not with the missing-id message.
      id = R.id.frame_layout;
      LinearLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_web;
      FrameLayout frameLayoutWeb = rootView.findViewById(id);
      if (frameLayoutWeb == null) {
        break missingId;
      }

      return new ViewEvWebViewBinding((LinearLayout) rootView, customToolBar, frameLayout,
          frameLayoutWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
