/*
 * Gives typed access to the my-task layout: a ConstraintLayout root containing three text views,
 * an image view and a RecyclerView, each found by ID. inflate expands the resource and calls bind.
 * bind resolves the five children in a fixed order and stops at the first absent one. It casts the
 * root only after every child is found, and the resulting instance holds the looked-up views in
 * final fields.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFragmentMyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView asset;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView mall;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  private LiveStudioFragmentMyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView asset, @NonNull AppCompatImageView background,
      @NonNull AppCompatTextView mall, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.asset = asset;
    this.background = background;
    this.mall = mall;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root instead of the parent, so bind receives the view it
    // casts. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.live_studio_fragment_my_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentMyTaskBinding bind(@NonNull View rootView) {
    int id;
    // Updating id before each lookup lets the code after this labeled block report exactly which
    // ID was missing. The order asset, background, mall, recycler_view, title decides which ID is
    // named when several are absent.
    missingId: {
      id = R.id.asset;
      AppCompatTextView asset = (AppCompatTextView) rootView.findViewById(id);
      if (asset == null) {
        break missingId;
      }

      id = R.id.background;
      // The view is cast to AppCompatImageView, so a view with this ID that is a plain ImageView
      // fails here with ClassCastException, not with the missing-ID error.
      AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.mall;
      AppCompatTextView mall = (AppCompatTextView) rootView.findViewById(id);
      if (mall == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last. A layout that both lacks a child and has a non-ConstraintLayout
      // root therefore reports the missing child first.
      return new LiveStudioFragmentMyTaskBinding((ConstraintLayout) rootView, asset, background,
          mall, recyclerView, title);
    }
    // For example, if the first four children exist but title does not, id equals R.id.title, and
    // the exception message ends with title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
