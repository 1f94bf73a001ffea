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
 * A view binding class for the layout {@code view_live_studio_bottom_bar_more_button.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioBottomBarMoreButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMorePoint;

  private ViewLiveStudioBottomBarMoreButtonBinding(@NonNull View rootView,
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
  public static ViewLiveStudioBottomBarMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", so the inflater never sees it.
    Objects.requireNonNull(parent, "parent");
    // The views are added into parent and parent itself is bound. Any earlier iv_icon or
    // iv_more_point already in parent may be returned instead of the new one.
    inflater.inflate(R.layout.view_live_studio_bottom_bar_more_button, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioBottomBarMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both views are missing, only
    // iv_icon is named in the exception.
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

      return new ViewLiveStudioBottomBarMoreButtonBinding(rootView, ivIcon, ivMorePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
