/*
 * Wraps the im_image_chat_view_received layout so its five child views are reachable as typed
 * final fields. inflate creates the layout from resources and sends the root to bind, and bind can
 * also be called directly on a view that has already been inflated. bind looks up content_image,
 * head_image, progress_bar, state and timestamp in that order. It returns a holder only if all
 * five are found, and otherwise throws a NullPointerException naming the first id that is absent.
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

public final class ImImageChatViewReceivedBinding implements ViewBinding {
  /**
   * The layout root, exposed via getRoot; all five fields below are found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain platform ImageView rather than AppCompatImageView, unlike headImage and
   * state.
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
   * Private; instances exist only through bind, after every lookup has been checked.
   */
  private ImImageChatViewReceivedBinding(@NonNull ConstraintLayout rootView,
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
  public static ImImageChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false return a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImImageChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent, because attachment is turned off in this call.
    View root = inflater.inflate(R.layout.im_image_chat_view_received, parent, false);
    // Appends the root to parent only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImImageChatViewReceivedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out here to the throw, with id left on the view that failed; e.g. a
    // missing timestamp after four successful lookups gives id == R.id.timestamp.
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

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ImImageChatViewReceivedBinding((ConstraintLayout) rootView, contentImage,
          headImage, progressBar, state, timestamp);
    }
    // Turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
