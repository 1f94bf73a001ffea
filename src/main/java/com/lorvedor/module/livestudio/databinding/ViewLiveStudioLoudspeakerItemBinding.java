/*
 * Binds a single loudspeaker item layout: an action text button, a gift-channel ConstraintLayout,
 * a shapeable avatar, background and icon images, and a MarqueeTextView. inflate places the
 * layout's content into a required parent and binds against that parent, so getRoot is the parent.
 * bind can also be called on any view that contains all six ids. The lookups run in a fixed order
 * and stop at the first miss, which is the one named in the thrown exception.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.MarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewLiveStudioLoudspeakerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView btnLoudspeakerAction;

  @NonNull
  public final ConstraintLayout clLoudspeakerGiftChannel;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLoudspeakerBg;

  @NonNull
  public final AppCompatImageView ivLoudspeakerIcon;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  private ViewLiveStudioLoudspeakerItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView btnLoudspeakerAction,
      @NonNull ConstraintLayout clLoudspeakerGiftChannel, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivLoudspeakerBg, @NonNull AppCompatImageView ivLoudspeakerIcon,
      @NonNull MarqueeTextView marqueeTextView) {
    this.rootView = rootView;
    this.btnLoudspeakerAction = btnLoudspeakerAction;
    this.clLoudspeakerGiftChannel = clLoudspeakerGiftChannel;
    this.ivAvatar = ivAvatar;
    this.ivLoudspeakerBg = ivLoudspeakerBg;
    this.ivLoudspeakerIcon = ivLoudspeakerIcon;
    this.marqueeTextView = marqueeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, since the content is added to it and then searched
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached in place, so the parent receives its children and the return value of
    // inflate is not needed.
    inflater.inflate(R.layout.view_live_studio_loudspeaker_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in declaration order; e.g. with iv_avatar and marquee_text_view both absent,
    // the block breaks at iv_avatar and only that name is reported.
    missingId: {
      id = R.id.btn_loudspeaker_action;
      AppCompatTextView btnLoudspeakerAction = rootView.findViewById(id);
      if (btnLoudspeakerAction == null) {
        break missingId;
      }

      id = R.id.cl_loudspeaker_gift_channel;
      ConstraintLayout clLoudspeakerGiftChannel = rootView.findViewById(id);
      if (clLoudspeakerGiftChannel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_loudspeaker_bg;
      AppCompatImageView ivLoudspeakerBg = rootView.findViewById(id);
      if (ivLoudspeakerBg == null) {
        break missingId;
      }

      id = R.id.iv_loudspeaker_icon;
      AppCompatImageView ivLoudspeakerIcon = rootView.findViewById(id);
      if (ivLoudspeakerIcon == null) {
        break missingId;
      }

      id = R.id.marquee_text_view;
      MarqueeTextView marqueeTextView = rootView.findViewById(id);
      if (marqueeTextView == null) {
        break missingId;
      }

      // Every argument here has passed a null check above, which is what allows the fields to be
      // marked non-null.
      return new ViewLiveStudioLoudspeakerItemBinding(rootView, btnLoudspeakerAction,
          clLoudspeakerGiftChannel, ivAvatar, ivLoudspeakerBg, ivLoudspeakerIcon, marqueeTextView);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
