/*
 * Binds the im_private_chat_view_received layout to six typed child views under a ConstraintLayout
 * root. Each inflate overload inflates the layout and hands its root to bind. bind looks up
 * content, content_text, head_image, progress_bar, state and timestamp in that order and
 * constructs the binding only when all are found. Otherwise it throws, naming the first missing
 * one.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

import www.linwg.org.lib.LCardView;

public final class ImPrivateChatViewReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LCardView content;

  /**
   * Typed as TextView rather than AppCompatTextView, so the element with id content_text only has
   * to be a TextView for the lookup to succeed.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView state;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private; bind passes views it has already null-checked.
   */
  private ImPrivateChatViewReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LCardView content, @NonNull TextView contentText,
      @NonNull AppCompatImageView headImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView state, @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.content = content;
    this.contentText = contentText;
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
  public static ImPrivateChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImPrivateChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the return value is the layout root; parent, if any, only provides
    // layout params here.
    View root = inflater.inflate(R.layout.im_private_chat_view_received, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImPrivateChatViewReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // The order of checks decides which id is reported: with content and state both missing, the
      // message names content.
      id = R.id.content;
      LCardView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ImPrivateChatViewReceivedBinding((ConstraintLayout) rootView, content, contentText,
          headImage, progressBar, state, timestamp);
    }
    // getResourceName gives the full name of the id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
