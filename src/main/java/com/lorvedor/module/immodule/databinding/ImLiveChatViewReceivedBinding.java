/*
 * Binds the im_live_chat_view_received layout. Both inflate overloads inflate it and pass the root
 * to bind, which finds eight child views by id and hands them to the private constructor. The
 * constructor's final fields then give callers typed access without further lookups. The first
 * view that cannot be found stops binding with an exception naming its resource, so a returned
 * binding always has every field set.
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

public final class ImLiveChatViewReceivedBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind casts the root to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView anchorName;

  @NonNull
  public final LCardView content;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatImageView livingCover;

  @NonNull
  public final AppCompatTextView livingDesc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView state;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private, so bind is the single entry point and every argument has already passed its null
   * check.
   */
  private ImLiveChatViewReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView anchorName, @NonNull LCardView content,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatImageView livingCover,
      @NonNull AppCompatTextView livingDesc, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView state, @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.content = content;
    this.headImage = headImage;
    this.livingCover = livingCover;
    this.livingDesc = livingDesc;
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
  public static ImLiveChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root, left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImLiveChatViewReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so inflate returns the layout root
    // itself rather than parent; parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.im_live_chat_view_received, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImLiveChatViewReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, and the lookups run in this fixed
      // order. If both anchor_name and timestamp were absent, only anchor_name would be reported.
      id = R.id.anchor_name;
      AppCompatTextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.content;
      LCardView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.living_cover;
      AppCompatImageView livingCover = rootView.findViewById(id);
      if (livingCover == null) {
        break missingId;
      }

      id = R.id.living_desc;
      AppCompatTextView livingDesc = rootView.findViewById(id);
      if (livingDesc == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after all eight children were found.
      return new ImLiveChatViewReceivedBinding((ConstraintLayout) rootView, anchorName, content,
          headImage, livingCover, livingDesc, progressBar, state, timestamp);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the view, for example its id/living_cover entry, instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
