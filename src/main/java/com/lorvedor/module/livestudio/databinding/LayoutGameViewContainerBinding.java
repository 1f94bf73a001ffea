/*
 * Gives typed access to the six views of layout_game_view_container: two image buttons, two
 * ConstraintLayouts, a RecyclerView and an EVWebView. inflate adds the layout's contents straight
 * into the caller's parent and then hands that parent to bind, so the parent itself becomes the
 * binding's root. bind looks up each required ID in a fixed order and throws a
 * NullPointerException that names the first one it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.FuroImageButton;
import com.talteren.bridge.dialog.agentweb.EVWebView;

import java.util.Objects;

public final class LayoutGameViewContainerBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent ViewGroup, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FuroImageButton ivClose;

  @NonNull
  public final FuroImageButton ivGameClose;

  @NonNull
  public final ConstraintLayout layoutContentContainer;

  @NonNull
  public final ConstraintLayout layoutGameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EVWebView webView;

  private LayoutGameViewContainerBinding(@NonNull View rootView, @NonNull FuroImageButton ivClose,
      @NonNull FuroImageButton ivGameClose, @NonNull ConstraintLayout layoutContentContainer,
      @NonNull ConstraintLayout layoutGameContainer, @NonNull RecyclerView recyclerView,
      @NonNull EVWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGameClose = ivGameClose;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutGameContainer = layoutGameContainer;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent and returns that parent, so the
    // result is not kept and bind searches parent instead.
    inflater.inflate(R.layout.layout_game_view_container, parent);
    return LayoutGameViewContainerBinding.bind(parent);
  }

  @NonNull
  public static LayoutGameViewContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so that, on a break, it still holds the ID that came back
    // null; lookups stop at the first miss.
    missingId: {
      id = R.id.iv_close;
      FuroImageButton ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_game_close;
      FuroImageButton ivGameClose = rootView.findViewById(id);
      if (ivGameClose == null) {
        break missingId;
      }

      id = R.id.layout_content_container;
      ConstraintLayout layoutContentContainer = rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.layout_game_container;
      ConstraintLayout layoutGameContainer = rootView.findViewById(id);
      if (layoutGameContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.web_view;
      EVWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutGameViewContainerBinding(rootView, ivClose, ivGameClose,
          layoutContentContainer, layoutGameContainer, recyclerView, webView);
    }
    // For example, if iv_close is found but iv_game_close is not, id is R.id.iv_game_close and the
    // message ends with its name in package:id/iv_game_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
