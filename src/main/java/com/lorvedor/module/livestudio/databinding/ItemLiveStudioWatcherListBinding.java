/*
 * Wraps the item_live_studio_watcher_list layout, whose root is a WatcherHeadImageContainer with
 * no child views looked up, so callers get at the container only through getRoot after inflating
 * or binding it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.WatcherHeadImageContainer;

public final class ItemLiveStudioWatcherListBinding implements ViewBinding {
  @NonNull
  private final WatcherHeadImageContainer rootView;

  private ItemLiveStudioWatcherListBinding(@NonNull WatcherHeadImageContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WatcherHeadImageContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater read layout params against
    // parent without adding the view. Attaching happens just below, only on request, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_studio_watcher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudioWatcherListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a WatcherHeadImageContainer.
    return new ItemLiveStudioWatcherListBinding((WatcherHeadImageContainer) rootView);
  }
}
