/*
 * Binds a loudspeaker item made of a placeholder image, a MarqueeTextView and a nickname text
 * view, inflated straight into the caller's parent. inflate attaches the content and binds on the
 * parent, so getRoot is the parent rather than an item root. bind looks up the three views in
 * order and reports the first missing one by its resource name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.MarqueeTextView;

public final class ViewLoudspeakerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLoudspeakerPlaceholder;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final TextView tvLoudspeakerNickname;

  private ViewLoudspeakerItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLoudspeakerPlaceholder,
      @NonNull MarqueeTextView marqueeTextView, @NonNull TextView tvLoudspeakerNickname) {
    this.rootView = rootView;
    this.ivLoudspeakerPlaceholder = ivLoudspeakerPlaceholder;
    this.marqueeTextView = marqueeTextView;
    this.tvLoudspeakerNickname = tvLoudspeakerNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoudspeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the content is attached to parent and the three views are then found
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_loudspeaker_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoudspeakerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If several views are missing, only the first in lookup order is reported, e.g.
    // iv_loudspeaker_placeholder before marquee_text_view.
    missingId: {
      id = R.id.iv_loudspeaker_placeholder;
      AppCompatImageView ivLoudspeakerPlaceholder = rootView.findViewById(id);
      if (ivLoudspeakerPlaceholder == null) {
        break missingId;
      }

      id = R.id.marquee_text_view;
      MarqueeTextView marqueeTextView = rootView.findViewById(id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.tv_loudspeaker_nickname;
      TextView tvLoudspeakerNickname = rootView.findViewById(id);
      if (tvLoudspeakerNickname == null) {
        break missingId;
      }

      // rootView is kept uncast, so the binding works with whatever ViewGroup the views were added
      // to.
      return new ViewLoudspeakerItemBinding(rootView, ivLoudspeakerPlaceholder, marqueeTextView,
          tvLoudspeakerNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
