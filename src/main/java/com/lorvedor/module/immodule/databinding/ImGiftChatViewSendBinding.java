/*
 * Gives typed access to the seven child views of the im_gift_chat_view_send layout through the
 * same fields as ImGiftChatViewReceivedBinding: content card, gift image and text, head image,
 * progress bar, state and timestamp. inflate builds the layout and hands the root to bind, and
 * bind can also wrap a view tree inflated elsewhere. bind finds each id in order and builds the
 * holder only when none is missing. The first id it cannot find is named in a
 * NullPointerException.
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

public final class ImGiftChatViewSendBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; the seven fields below are all found within it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LCardView content;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatTextView giftText;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView state;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private so that callers can only obtain an instance from bind, which has already rejected null
   * lookups.
   */
  private ImGiftChatViewSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LCardView content, @NonNull AppCompatImageView giftImage,
      @NonNull AppCompatTextView giftText, @NonNull AppCompatImageView headImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView state,
      @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.content = content;
    this.giftImage = giftImage;
    this.giftText = giftText;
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
  public static ImGiftChatViewSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImGiftChatViewSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root; a non-null parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.im_gift_chat_view_send, parent, false);
    // Attachment happens here, after inflation, by appending the root to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImGiftChatViewSendBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here and skips the return; id then names the view that was not
    // found, e.g. R.id.progress_bar when only content, gift_image, gift_text and head_image were
    // present.
    missingId: {
      id = R.id.content;
      LCardView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gift_image;
      AppCompatImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_text;
      AppCompatTextView giftText = rootView.findViewById(id);
      if (giftText == null) {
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

      // Reached only when all seven views were found; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ImGiftChatViewSendBinding((ConstraintLayout) rootView, content, giftImage,
          giftText, headImage, progressBar, state, timestamp);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
