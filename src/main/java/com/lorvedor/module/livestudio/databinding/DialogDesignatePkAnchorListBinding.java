/*
 * Keeps typed references to nine views of the dialog_designate_pk_anchor_list layout together with
 * its ConstraintLayout root. Both inflate overloads end in bind, which looks up each required id
 * under the given root in a fixed order. It then builds the holder through the private
 * constructor, or throws naming the first id it could not find. Every field is final and set only
 * in that constructor, so a holder either has all its views or does not exist.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogDesignatePkAnchorListBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind stores here the view it was
   * given, after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAnchorName;

  @NonNull
  public final AppCompatImageView ivPopBack;

  @NonNull
  public final FrameLayout layoutRightContainer;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvExitPkWaiting;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogDesignatePkAnchorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAnchorName, @NonNull AppCompatImageView ivPopBack,
      @NonNull FrameLayout layoutRightContainer, @NonNull ContentLoadingProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvExitPkWaiting, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etAnchorName = etAnchorName;
    this.ivPopBack = ivPopBack;
    this.layoutRightContainer = layoutRightContainer;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvExitPkWaiting = tvExitPkWaiting;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached and without parent-based layout
    // params, for the caller to place wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // rather than the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_designate_pk_anchor_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after any break it still holds the id whose view
    // was null. Because the lookups run in this order, only the first missing view is reported
    // when several are absent.
    int id;
    missingId: {
      id = R.id.et_anchor_name;
      AppCompatEditText etAnchorName = rootView.findViewById(id);
      if (etAnchorName == null) {
        break missingId;
      }

      id = R.id.iv_pop_back;
      AppCompatImageView ivPopBack = rootView.findViewById(id);
      if (ivPopBack == null) {
        break missingId;
      }

      id = R.id.layout_right_container;
      FrameLayout layoutRightContainer = rootView.findViewById(id);
      if (layoutRightContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit_pk_waiting;
      AppCompatTextView tvExitPkWaiting = rootView.findViewById(id);
      if (tvExitPkWaiting == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDesignatePkAnchorListBinding((ConstraintLayout) rootView, etAnchorName,
          ivPopBack, layoutRightContainer, loading, recyclerView, tvCancel, tvExitPkWaiting,
          tvSearch, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
