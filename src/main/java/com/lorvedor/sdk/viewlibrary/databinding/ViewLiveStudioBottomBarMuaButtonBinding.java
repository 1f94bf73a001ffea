package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code view_live_studio_bottom_bar_mua_button.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioBottomBarMuaButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCount;

  private ViewLiveStudioBottomBarMuaButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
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
  public static ViewLiveStudioBottomBarMuaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation.
    Objects.requireNonNull(parent, "parent");
    // The inflated views become children of parent, which is the root passed to bind. Views with
    // id iv_icon or tv_count already in parent may be matched first.
    inflater.inflate(R.layout.view_live_studio_bottom_bar_mua_button, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioBottomBarMuaButtonBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id left on that view. If iv_icon is
    // missing, tv_count is never looked up or reported.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarMuaButtonBinding(rootView, ivIcon, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
