/*
 * Binds the dialog_more_action_watcher layout, whose FrameLayout root holds a LinearLayout and two
 * RecyclerViews. inflate creates the tree and hands it to bind. bind searches for the three
 * children in order and throws on the first one missing. The field root needs no lookup, because
 * it is the same object as the binding's root view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogMoreActionWatcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogRecorderShareDescription;

  @NonNull
  public final RecyclerView liveRoomMoreShareView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same view instance that getRoot returns, typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  private DialogMoreActionWatcherBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dialogRecorderShareDescription,
      @NonNull RecyclerView liveRoomMoreShareView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.dialogRecorderShareDescription = dialogRecorderShareDescription;
    this.liveRoomMoreShareView = liveRoomMoreShareView;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreActionWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that only layout params come from the parent; a true flag then adds the
    // view below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_more_action_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionWatcherBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first miss with id left on it. If live_room_more_share_view is absent,
    // recycler_view is never searched, and the message names the share view.
    missingId: {
      id = R.id.dialog_recorder_share_description;
      LinearLayout dialogRecorderShareDescription = (LinearLayout) rootView.findViewById(id);
      if (dialogRecorderShareDescription == null) {
        break missingId;
      }

      id = R.id.live_room_more_share_view;
      RecyclerView liveRoomMoreShareView = (RecyclerView) rootView.findViewById(id);
      if (liveRoomMoreShareView == null) {
        break missingId;
      }

      // Both this and liveRoomMoreShareView are RecyclerViews, so a layout that swapped their ids
      // would still bind without error.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root view also carries the id "root"
      FrameLayout root = (FrameLayout) rootView;

      // The same rootView cast is passed twice, once as the root and once as the root field, so
      // both refer to one view.
      return new DialogMoreActionWatcherBinding((FrameLayout) rootView,
          dialogRecorderShareDescription, liveRoomMoreShareView, recyclerView, root);
    }
    // Only a failed child lookup reaches here; the root cast either succeeds or throws
    // ClassCastException before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
