/*
 * Binds the live_studio_fans_option_item layout, a LinearLayout root holding two
 * AppCompatCheckedTextView children, money and title. One field, itemLayout, is not looked up by
 * ID but is the root view itself, so getRoot and itemLayout return the same object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFansOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatCheckedTextView money;

  @NonNull
  public final AppCompatCheckedTextView title;

  /**
   * itemLayout and rootView receive the same reference from bind.
   */
  private LiveStudioFansOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull AppCompatCheckedTextView money,
      @NonNull AppCompatCheckedTextView title) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.money = money;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFansOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFansOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_fans_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFansOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if both children exist.
    missingId: {
      // The root view itself is the item layout
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.money;
      AppCompatCheckedTextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatCheckedTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only money and title can be reported missing; the root itself is never checked by ID.
      return new LiveStudioFansOptionItemBinding((LinearLayout) rootView, itemLayout, money,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
