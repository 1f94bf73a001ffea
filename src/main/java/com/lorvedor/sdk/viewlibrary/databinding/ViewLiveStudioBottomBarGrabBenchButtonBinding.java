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
 * A view binding class for the layout {@code view_live_studio_bottom_bar_grab_bench_button.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioBottomBarGrabBenchButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewLiveStudioBottomBarGrabBenchButtonBinding(@NonNull View rootView,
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
  public static ViewLiveStudioBottomBarGrabBenchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before the
    // inflater is called.
    Objects.requireNonNull(parent, "parent");
    // The layout's views go straight into parent, and parent becomes this binding's root. If
    // parent already holds a view with id iv_icon, bind may pick up that earlier view instead.
    inflater.inflate(R.layout.view_live_studio_bottom_bar_grab_bench_button, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioBottomBarGrabBenchButtonBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this block with id still set to that view, so the
    // exception below can name it.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarGrabBenchButtonBinding(rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
