/*
 * Binds the view_im_chat_room_list layout to its ConstraintLayout root and a single
 * SwipeRecyclerView child. inflate produces the root and bind finds the child by id. A binding is
 * created only when that child exists, and otherwise bind throws a NullPointerException with the
 * id's resource name.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ViewImChatRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private ViewImChatRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, and its XML layout params are not applied because no parent was
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root for bind while parent still
    // chooses the layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_im_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing swipe_recycler_view is the only way to reach
      // the throw below.
      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a ConstraintLayout.
      return new ViewImChatRoomListBinding((ConstraintLayout) rootView, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
