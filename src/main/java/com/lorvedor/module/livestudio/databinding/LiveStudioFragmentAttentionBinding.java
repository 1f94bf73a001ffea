/*
 * Binds the live_studio_fragment_attention layout, a RelativeLayout root holding two TextViews and
 * an ImageView that become final fields. inflate creates the tree and may attach it, and bind
 * resolves the three children in order, throwing for the first absent one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioFragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final ImageView headImage;

  private LiveStudioFragmentAttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorName, @NonNull TextView attentionText, @NonNull ImageView headImage) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.attentionText = attentionText;
    this.headImage = headImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.live_studio_fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAttentionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run as anchor_name, attention_text, head_image. With the first two both missing,
      // the error names anchor_name.
      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.attention_text;
      TextView attentionText = rootView.findViewById(id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. The cast requires the root to be a
      // RelativeLayout, not the ConstraintLayout used by the neighbouring layouts.
      return new LiveStudioFragmentAttentionBinding((RelativeLayout) rootView, anchorName,
          attentionText, headImage);
    }
    // If only head_image is absent, id is R.id.head_image here, and the message ends with
    // package:id/head_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
