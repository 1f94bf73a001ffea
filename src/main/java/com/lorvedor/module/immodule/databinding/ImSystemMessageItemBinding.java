/*
 * Binds the im_system_message_item layout: a ConstraintLayout root with a content card, its text,
 * a head image and a timestamp. inflate creates the tree and passes it to bind. bind resolves the
 * four ids in order and builds the binding only when all exist, otherwise throwing with the first
 * missing id's resource name. This row has no progress bar or state view.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

import www.linwg.org.lib.LCardView;

public final class ImSystemMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LCardView content;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private; only bind constructs it, with non-null views.
   */
  private ImSystemMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LCardView content, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.content = content;
    this.contentText = contentText;
    this.headImage = headImage;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root; addView below attaches it only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.im_system_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSystemMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // findViewById matches content anywhere under rootView, not only among direct children; the
      // first of the four ids not found stops the search.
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

      id = R.id.timestamp;
      AppCompatTextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ImSystemMessageItemBinding((ConstraintLayout) rootView, content, contentText,
          headImage, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
