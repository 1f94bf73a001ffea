package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.brivatix.ui.view.FuroImageButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

/**
 * A view binding class for the layout {@code view_live_studio_link_mic_button.xml}.
 *
 * @see #inflate(LayoutInflater,ViewGroup)
 * @see #bind(View)
 */
public final class ViewLiveStudioLinkMicButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuroImageButton fibLinkMic;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLinking;

  @NonNull
  public final AppCompatTextView tvWaiting;

  @NonNull
  public final AppCompatTextView tvWaitingCount;

  private ViewLiveStudioLinkMicButtonBinding(@NonNull View rootView,
      @NonNull FuroImageButton fibLinkMic, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivLinking, @NonNull AppCompatTextView tvWaiting,
      @NonNull AppCompatTextView tvWaitingCount) {
    this.rootView = rootView;
    this.fibLinkMic = fibLinkMic;
    this.ivAvatar = ivAvatar;
    this.ivLinking = ivLinking;
    this.tvWaiting = tvWaiting;
    this.tvWaitingCount = tvWaitingCount;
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
  public static ViewLiveStudioLinkMicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation.
    Objects.requireNonNull(parent, "parent");
    // All five views become children of parent, which is then bound as the root. Any view already
    // under parent with one of these ids may be found instead of the new one.
    inflater.inflate(R.layout.view_live_studio_link_mic_button, parent);
    return bind(parent);
  }

  /**
   * Binds a new instance of this layout to {@code rootView}.
   *
   * @param rootView the view for the new instance, must be not null.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static ViewLiveStudioLinkMicButtonBinding bind(@NonNull View rootView) {
    int id;
    // Of the five required views, only the first missing one is reported, in the order
    // fib_link_mic, iv_avatar, iv_linking, tv_waiting, tv_waiting_count. The lookups after it
    // never run.
    missingId: {
      id = R.id.fib_link_mic;
      FuroImageButton fibLinkMic = rootView.findViewById(id);
      if (fibLinkMic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_linking;
      AppCompatImageView ivLinking = rootView.findViewById(id);
      if (ivLinking == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      AppCompatTextView tvWaiting = rootView.findViewById(id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.tv_waiting_count;
      AppCompatTextView tvWaitingCount = rootView.findViewById(id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      return new ViewLiveStudioLinkMicButtonBinding(rootView, fibLinkMic, ivAvatar, ivLinking,
          tvWaiting, tvWaitingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
