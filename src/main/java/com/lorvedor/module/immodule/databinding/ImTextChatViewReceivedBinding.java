/*
 * Binds the im_text_chat_view_received layout to six typed views under a ConstraintLayout root: a
 * content card with its text, head image, progress bar, state image and timestamp. Both inflate
 * overloads end in bind, which looks the views up in that order and calls the private constructor
 * only once all six are present. The first missing view aborts binding with a NullPointerException
 * carrying its resource name, so any binding returned has every field set.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

import www.linwg.org.lib.LCardView;

public final class ImTextChatViewReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LCardView content;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView state;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private; bind is the only caller and has checked each argument.
   */
  private ImTextChatViewReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LCardView content, @NonNull AppCompatTextView contentText,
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
  public static ImTextChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImTextChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind requires; a given
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.im_text_chat_view_received, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImTextChatViewReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // Six lookups run in fixed order; if progress_bar and timestamp were both absent,
      // progress_bar would be reported.
      id = R.id.content;
      LCardView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_text;
      AppCompatTextView contentText = rootView.findViewById(id);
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

      // Casting fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ImTextChatViewReceivedBinding((ConstraintLayout) rootView, content, contentText,
          headImage, progressBar, state, timestamp);
    }
    // Resolves the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
