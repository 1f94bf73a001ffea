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
 * A view binding class for the layout {@code view_live_studio_bottom_bar_lottery_button.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioBottomBarLotteryButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewLiveStudioBottomBarLotteryButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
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
  public static ViewLiveStudioBottomBarLotteryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before anything is inflated, with a NullPointerException
    // carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Nothing new wraps the inflated views; they join parent, which is then bound as the root. An
    // iv_icon already inside parent could be the one found by bind.
    inflater.inflate(R.layout.view_live_studio_bottom_bar_lottery_button, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioBottomBarLotteryButtonBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control leaves this block and id names the view that was not
    // found.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarLotteryButtonBinding(rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
