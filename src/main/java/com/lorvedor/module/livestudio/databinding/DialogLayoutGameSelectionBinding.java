/*
 * Connects the game selection dialog layout, rooted at a ConstraintLayout, to typed fields for a
 * close button, a nested content container and a list. The inflate overloads create the view tree
 * and always finish through bind, which checks that each required child exists before building the
 * instance. A missing child stops construction with a NullPointerException naming that child.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.FuroImageButton;

public final class DialogLayoutGameSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuroImageButton ivClose;

  @NonNull
  public final ConstraintLayout layoutContentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogLayoutGameSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuroImageButton ivClose, @NonNull ConstraintLayout layoutContentContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContentContainer = layoutContentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGameSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the caller receives a detached root and must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGameSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The optional addView runs after inflation, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_game_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGameSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order iv_close, layout_content_container, recycler_view. If several views
    // are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.iv_close;
      FuroImageButton ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content_container;
      ConstraintLayout layoutContentContainer = rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. A root of the
      // wrong type therefore surfaces here as ClassCastException, not as a missing-view error.
      return new DialogLayoutGameSelectionBinding((ConstraintLayout) rootView, ivClose,
          layoutContentContainer, recyclerView);
    }
    // After a break, id identifies the lookup that returned null, and getResourceName turns it
    // into a readable name such as one ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
