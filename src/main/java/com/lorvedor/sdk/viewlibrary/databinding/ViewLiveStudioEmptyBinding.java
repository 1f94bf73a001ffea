package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.brivatix.ui.view.BlurryImageView;

import java.util.Objects;

/**
 * A view binding class for the layout {@code view_live_studio_empty.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BlurryImageView bivEmptyStudioBg;

  @NonNull
  public final AppCompatTextView tvNoBroadcast;

  private ViewLiveStudioEmptyBinding(@NonNull View rootView,
      @NonNull BlurryImageView bivEmptyStudioBg, @NonNull AppCompatTextView tvNoBroadcast) {
    this.rootView = rootView;
    this.bivEmptyStudioBg = bivEmptyStudioBg;
    this.tvNoBroadcast = tvNoBroadcast;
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
  public static ViewLiveStudioEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", so the inflater never receives it.
    Objects.requireNonNull(parent, "parent");
    // The layout's views land directly in parent, and parent is the root bound next. A
    // biv_empty_studio_bg or tv_no_broadcast already in parent may be matched instead.
    inflater.inflate(R.layout.view_live_studio_empty, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null. id then names that view, and later
    // views go unchecked.
    missingId: {
      id = R.id.biv_empty_studio_bg;
      BlurryImageView bivEmptyStudioBg = rootView.findViewById(id);
      if (bivEmptyStudioBg == null) {
        break missingId;
      }

      id = R.id.tv_no_broadcast;
      AppCompatTextView tvNoBroadcast = rootView.findViewById(id);
      if (tvNoBroadcast == null) {
        break missingId;
      }

      return new ViewLiveStudioEmptyBinding(rootView, bivEmptyStudioBg, tvNoBroadcast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
