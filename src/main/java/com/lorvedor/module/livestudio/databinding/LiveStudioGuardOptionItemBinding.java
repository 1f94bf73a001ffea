/*
 * Gives typed access to a guard option item: a LinearLayout root holding two checked text views
 * that are found by ID. inflate expands the resource and passes the root to bind. bind casts the
 * root before any lookup, then resolves money and title in that order. The root is also exposed as
 * itemLayout, so rootView and itemLayout refer to the same view.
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

public final class LiveStudioGuardOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatCheckedTextView money;

  @NonNull
  public final AppCompatCheckedTextView title;

  private LiveStudioGuardOptionItemBinding(@NonNull LinearLayout rootView,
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
  public static LiveStudioGuardOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioGuardOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's root, which bind casts. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.live_studio_guard_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioGuardOptionItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException even if money or title is also absent.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    // id tracks the ID being searched, so a break from this labeled block leaves it holding the
    // missing one. money is checked before title.
    missingId: {
      id = R.id.money;
      // Both children must be AppCompatCheckedTextView. A view with the right ID but another type
      // throws ClassCastException here.
      AppCompatCheckedTextView money = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatCheckedTextView title = (AppCompatCheckedTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LiveStudioGuardOptionItemBinding((LinearLayout) rootView, itemLayout, money,
          title);
    }
    // For example, with money present and title absent, id is R.id.title, and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
