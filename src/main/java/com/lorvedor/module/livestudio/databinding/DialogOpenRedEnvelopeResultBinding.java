/*
 * Binds the dialog_open_red_envelope_result layout, a NestedScrollView root holding six required
 * views. These are two image views, three text views and a RecyclerView. inflate builds the tree
 * and passes it to bind. bind searches for each view in turn and returns a binding only when every
 * one is present. The first missing view ends the search and is named in the thrown exception.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogOpenRedEnvelopeResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatTextView redEnvelopeEndCoin;

  @NonNull
  public final AppCompatTextView redEnvelopeEndHint;

  @NonNull
  public final AppCompatTextView redEnvelopeEndInfo;

  /**
   * A plain RecyclerView; bind only confirms it exists, leaving adapter and layout manager to the
   * caller.
   */
  @NonNull
  public final RecyclerView redEnvelopeEndList;

  private DialogOpenRedEnvelopeResultBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatTextView redEnvelopeEndCoin, @NonNull AppCompatTextView redEnvelopeEndHint,
      @NonNull AppCompatTextView redEnvelopeEndInfo, @NonNull RecyclerView redEnvelopeEndList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.redEnvelopeEndCoin = redEnvelopeEndCoin;
    this.redEnvelopeEndHint = redEnvelopeEndHint;
    this.redEnvelopeEndInfo = redEnvelopeEndInfo;
    this.redEnvelopeEndList = redEnvelopeEndList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenRedEnvelopeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedEnvelopeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the add in a single place below; a true flag requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_open_red_envelope_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedEnvelopeResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking up, so a break leaves id on the first miss. For example,
    // if red_envelope_end_hint is absent, the two image views and red_envelope_end_coin were
    // found, the last two views are never searched, and the message names red_envelope_end_hint.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_coin;
      AppCompatTextView redEnvelopeEndCoin = (AppCompatTextView) rootView.findViewById(id);
      if (redEnvelopeEndCoin == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_hint;
      AppCompatTextView redEnvelopeEndHint = (AppCompatTextView) rootView.findViewById(id);
      if (redEnvelopeEndHint == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_info;
      AppCompatTextView redEnvelopeEndInfo = (AppCompatTextView) rootView.findViewById(id);
      if (redEnvelopeEndInfo == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_list;
      RecyclerView redEnvelopeEndList = (RecyclerView) rootView.findViewById(id);
      if (redEnvelopeEndList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for anything other than a NestedScrollView; any
      // child of the wrong class fails its own cast earlier.
      return new DialogOpenRedEnvelopeResultBinding((NestedScrollView) rootView, ivClose, ivTopBg,
          redEnvelopeEndCoin, redEnvelopeEndHint, redEnvelopeEndInfo, redEnvelopeEndList);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
