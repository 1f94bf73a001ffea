/*
 * Gives typed access to the apply and cancel buttons, the frame_layout_action container, the list,
 * the title and the view_line view of the dialog_link_mic_watcher layout. Both inflate overloads
 * inflate that layout and pass its root to bind. Bind looks up the six views by id in a fixed
 * order and passes them with the root to the private constructor. Bind can also wrap a tree that
 * was inflated elsewhere, and every reference stays fixed for the instance's life.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class DialogLinkMicWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyLinkMic;

  @NonNull
  public final AppCompatButton btnCancelLinkMic;

  /**
   * Held as FrameLayout, so the view with this id must be a FrameLayout or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout frameLayoutAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View viewLine;

  private DialogLinkMicWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplyLinkMic, @NonNull AppCompatButton btnCancelLinkMic,
      @NonNull FrameLayout frameLayoutAction, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnApplyLinkMic = btnApplyLinkMic;
    this.btnCancelLinkMic = btnCancelLinkMic;
    this.frameLayoutAction = frameLayoutAction;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_* attributes are dropped and the caller
   * supplies layout params when attaching.
   */
  @NonNull
  public static DialogLinkMicWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.dialog_link_mic_watcher, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicWatcherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups stop at the first failure: if both btn_cancel_link_mic and view_line are missing, id
    // is R.id.btn_cancel_link_mic at the break and only that view is reported.
    missingId: {
      id = R.id.btn_apply_link_mic;
      AppCompatButton btnApplyLinkMic = rootView.findViewById(id);
      if (btnApplyLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_cancel_link_mic;
      AppCompatButton btnCancelLinkMic = rootView.findViewById(id);
      if (btnCancelLinkMic == null) {
        break missingId;
      }

      id = R.id.frame_layout_action;
      FrameLayout frameLayoutAction = rootView.findViewById(id);
      if (frameLayoutAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new DialogLinkMicWatcherBinding((ConstraintLayout) rootView, btnApplyLinkMic,
          btnCancelLinkMic, frameLayoutAction, recyclerView, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
