/*
 * Binds the dialog_live_recommend layout to typed fields. Callers either inflate a fresh view tree
 * or pass one they already hold to bind. bind looks up five required child views by id and keeps
 * them with the ConstraintLayout root. If any of them is absent it throws, so every public field
 * is non-null once a binding exists.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.LoadingView;

public final class DialogLiveRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBackLivingRoom;

  @NonNull
  public final AppCompatButton btnExitLivingRoom;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLiveRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBackLivingRoom, @NonNull AppCompatButton btnExitLivingRoom,
      @NonNull LoadingView loadingView, @NonNull GlideRecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBackLivingRoom = btnBackLivingRoom;
    this.btnExitLivingRoom = btnExitLivingRoom;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. The add happens below only when asked, and asking with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if loading_view is absent, both buttons were already found, recycler_view and
    // tv_title are never searched, and the message names loading_view.
    missingId: {
      id = R.id.btn_back_living_room;
      AppCompatButton btnBackLivingRoom = (AppCompatButton) rootView.findViewById(id);
      if (btnBackLivingRoom == null) {
        break missingId;
      }

      id = R.id.btn_exit_living_room;
      AppCompatButton btnExitLivingRoom = (AppCompatButton) rootView.findViewById(id);
      if (btnExitLivingRoom == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = (GlideRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the supplied view is a ConstraintLayout; a
      // child of the wrong type fails its cast the same way.
      return new DialogLiveRecommendBinding((ConstraintLayout) rootView, btnBackLivingRoom,
          btnExitLivingRoom, loadingView, recyclerView, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
