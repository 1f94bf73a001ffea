package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code view_live_studio_bottom_bar_play_back_private_letter.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioBottomBarPlayBackPrivateLetterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMorePoint;

  private ViewLiveStudioBottomBarPlayBackPrivateLetterBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMorePoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMorePoint = ivMorePoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout and binds it to {@code parent}.
   * <p>
   * This layout must have an ancestor, {@code parent}, and {@code true} will be passed to {@link
   * LayoutInflater#inflate(int,ViewGroup,boolean)}.
   *
   * @param parent the ancestor to be used for creating the layout's LayoutParams and for binding
   *               the new instance, must be not null.
   * @return A new instance of the binding class.
   * @see LayoutInflater#inflate(int,ViewGroup,boolean)
   */
  @NonNull
  public static ViewLiveStudioBottomBarPlayBackPrivateLetterBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused here with the message "parent" before the inflater runs.
    Objects.requireNonNull(parent, "parent");
    // This layout's views are put directly into parent, and parent is then bound as the root. Any
    // iv_icon or iv_more_point already under parent may be found in their place.
    inflater.inflate(R.layout.view_live_studio_bottom_bar_play_back_private_letter, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioBottomBarPlayBackPrivateLetterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, and id keeps that view so the message names it. A missing
    // iv_icon is reported even when iv_more_point is missing too.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_point;
      AppCompatImageView ivMorePoint = rootView.findViewById(id);
      if (ivMorePoint == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarPlayBackPrivateLetterBinding(rootView, ivIcon,
          ivMorePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
