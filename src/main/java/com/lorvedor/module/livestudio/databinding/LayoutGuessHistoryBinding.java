/*
 * Wraps layout_guess_history, whose LinearLayout root holds a title text view and an included
 * refresh layout. The included layout is exposed as its own nested binding rather than as a raw
 * view. inflate builds the tree without attaching it, optionally adds it to the parent, and always
 * passes it to bind, which resolves both children or throws.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutGuessHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutRefreshWithStatusHintLayoutBinding refreshContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutGuessHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRefreshWithStatusHintLayoutBinding refreshContainer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own LinearLayout, which
    // bind casts. When attachment is requested, addView does it afterwards, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.refresh_container;
      View refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }
      // The included view is passed to LayoutRefreshWithStatusHintLayoutBinding.bind so that the
      // field holds that binding; this runs before tv_title is looked up.
      LayoutRefreshWithStatusHintLayoutBinding binding_refreshContainer = LayoutRefreshWithStatusHintLayoutBinding.bind(refreshContainer);

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout's LinearLayout root; binding any other root type throws
      // ClassCastException here.
      return new LayoutGuessHistoryBinding((LinearLayout) rootView, binding_refreshContainer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
