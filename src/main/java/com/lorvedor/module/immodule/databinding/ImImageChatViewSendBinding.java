/*
 * Binds the im_image_chat_view_send layout to five typed fields with the same names and types as
 * ImImageChatViewReceivedBinding. inflate builds the layout and passes its root to bind, and bind
 * can also be applied to a view tree inflated elsewhere. bind resolves each id in turn and
 * constructs the holder only after all five are found. The first missing id causes a
 * NullPointerException that names it.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

public final class ImImageChatViewSendBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; every field below is found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A platform ImageView, so only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView state;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private, so bind is the only way to obtain an instance, and only with non-null views.
   */
  private ImImageChatViewSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull AppCompatImageView headImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView state,
      @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.headImage = headImage;
    this.progressBar = progressBar;
    this.state = state;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImImageChatViewSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImImageChatViewSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Turning attachment off makes inflate hand back the layout root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.im_image_chat_view_send, parent, false);
    // The root is appended to parent here, after inflation, when attachment was requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImImageChatViewSendBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id on the failed
    // lookup; e.g. if head_image is absent, id is R.id.head_image and later ids are never tried.
    missingId: {
      id = R.id.content_image;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatImageView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.timestamp;
      AppCompatTextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      // Runs only when all five views were found; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ImImageChatViewSendBinding((ConstraintLayout) rootView, contentImage, headImage,
          progressBar, state, timestamp);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
