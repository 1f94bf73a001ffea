/*
 * Binds the view_im_chat_content_list layout, whose root is itself a RefreshView that contains a
 * ChatContentListRecyclerView. inflate produces the root and bind looks up only the recycler by
 * id. Both rootView and refreshView end up referring to that same root object.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;
import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.ChatContentListRecyclerView;

public final class ViewImChatContentListBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final ChatContentListRecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private ViewImChatContentListBinding(@NonNull RefreshView rootView,
      @NonNull ChatContentListRecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The RefreshView comes back detached and with no parent layout params, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the RefreshView as the value passed to bind, while parent
    // still decides the layout params type. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_im_chat_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatContentListBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is the only id that is searched for. If it is absent, id still holds it when
    // the block is exited.
    missingId: {
      id = R.id.recycler_view;
      ChatContentListRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not looked up by id, because the layout's root is the refresh container
      // itself. The cast throws ClassCastException if the view is of another type.
      RefreshView refreshView = (RefreshView) rootView;

      return new ViewImChatContentListBinding((RefreshView) rootView, recyclerView, refreshView);
    }
    // Names the missing recycler id in the exception message using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
