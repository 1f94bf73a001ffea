/*
 * Gives typed access to the eight child views of the im_dialog_red_envelope_received layout, so
 * callers read final fields instead of repeating id lookups. A caller can use inflate, which
 * builds the layout from resources and hands the root to bind, or call bind on a view tree that
 * already exists. bind searches for each child by id in a fixed order and builds the holder only
 * when every one is found. The first id that is absent ends the search and is named in a
 * NullPointerException. The fields are final, so a holder stays tied to the one view tree it was
 * bound to.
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

public final class ImDialogRedEnvelopeReceivedBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private so the ViewBinding getRoot method is the only way
   * to reach it; every public field below is a descendant of it or the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView redBg;

  @NonNull
  public final AppCompatTextView redCount;

  @NonNull
  public final AppCompatTextView redDes;

  @NonNull
  public final AppCompatImageView redEnvelopHead;

  @NonNull
  public final AppCompatImageView redEnvelopOpen;

  @NonNull
  public final AppCompatTextView redName;

  @NonNull
  public final AppCompatTextView redTitle;

  /**
   * Private so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ImDialogRedEnvelopeReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView redBg,
      @NonNull AppCompatTextView redCount, @NonNull AppCompatTextView redDes,
      @NonNull AppCompatImageView redEnvelopHead, @NonNull AppCompatImageView redEnvelopOpen,
      @NonNull AppCompatTextView redName, @NonNull AppCompatTextView redTitle) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.redBg = redBg;
    this.redCount = redCount;
    this.redDes = redDes;
    this.redEnvelopHead = redEnvelopHead;
    this.redEnvelopOpen = redEnvelopOpen;
    this.redName = redName;
    this.redTitle = redTitle;
  }

  /**
   * Returns exactly the view that was passed to bind, narrowed to ConstraintLayout; this is the
   * view to display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDialogRedEnvelopeReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is returned detached and gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogRedEnvelopeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.im_dialog_red_envelope_received, parent, false);
    // Attaching is done here by hand after inflation, which adds the root as the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDialogRedEnvelopeReceivedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the lookup that
    // just failed; for example, if close_image and red_bg are found but red_count is not, id
    // equals R.id.red_count and the message names that resource.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.red_bg;
      AppCompatImageView redBg = rootView.findViewById(id);
      if (redBg == null) {
        break missingId;
      }

      id = R.id.red_count;
      AppCompatTextView redCount = rootView.findViewById(id);
      if (redCount == null) {
        break missingId;
      }

      id = R.id.red_des;
      AppCompatTextView redDes = rootView.findViewById(id);
      if (redDes == null) {
        break missingId;
      }

      id = R.id.red_envelop_head;
      AppCompatImageView redEnvelopHead = rootView.findViewById(id);
      if (redEnvelopHead == null) {
        break missingId;
      }

      id = R.id.red_envelop_open;
      AppCompatImageView redEnvelopOpen = rootView.findViewById(id);
      if (redEnvelopOpen == null) {
        break missingId;
      }

      id = R.id.red_name;
      AppCompatTextView redName = rootView.findViewById(id);
      if (redName == null) {
        break missingId;
      }

      id = R.id.red_title;
      AppCompatTextView redTitle = rootView.findViewById(id);
      if (redTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new ImDialogRedEnvelopeReceivedBinding((ConstraintLayout) rootView, closeImage,
          redBg, redCount, redDes, redEnvelopHead, redEnvelopOpen, redName, redTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
