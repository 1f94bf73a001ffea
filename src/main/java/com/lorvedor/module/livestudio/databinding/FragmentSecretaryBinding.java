/*
 * Binds the secretary fragment layout to typed fields so callers can reach its toolbar, list and
 * refresh view without repeated lookups. Both inflate overloads build the tree from
 * R.layout.fragment_secretary and pass it to bind, which resolves the three child views by ID and
 * wraps them with the root in one immutable holder. Callers that already have an inflated tree can
 * call bind directly, and any layout missing one of these views fails when the binding is created
 * rather than later.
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
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.RefreshView;

public final class FragmentSecretaryBinding implements ViewBinding {
  /**
   * Returned by getRoot, and set only in bind, which casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentSecretaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull RecyclerView recyclerView,
      @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the tree is built detached and its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent, while parent still supplies layout params. Attaching is then done by addView, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_secretary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretaryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A missing view breaks out of this labelled block with id still holding the ID just tried,
    // which skips the return and lands on the throw below.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      return new FragmentSecretaryBinding((ConstraintLayout) rootView, customToolBar, recyclerView,
          refreshView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
