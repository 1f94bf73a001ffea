/*
 * Binds a top enter-room view made of one TextView, inflated directly into a parent. inflate
 * attaches the content to the required parent and binds on it, so getRoot returns that parent.
 * bind throws a NullPointerException naming tv_top_way_content if the text view cannot be found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ViewLiveStudioTopEnterRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTopWayContent;

  private ViewLiveStudioTopEnterRoomBinding(@NonNull View rootView,
      @NonNull TextView tvTopWayContent) {
    this.rootView = rootView;
    this.tvTopWayContent = tvTopWayContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioTopEnterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation makes the layout's views children of parent, which is why bind
    // searches parent.
    inflater.inflate(R.layout.view_live_studio_top_enter_room, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioTopEnterRoomBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block can only break with id set to tv_top_way_content.
    missingId: {
      id = R.id.tv_top_way_content;
      TextView tvTopWayContent = rootView.findViewById(id);
      if (tvTopWayContent == null) {
        break missingId;
      }

      return new ViewLiveStudioTopEnterRoomBinding(rootView, tvTopWayContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
