/*
 * Gives typed access to the nine views of an inflated dialog layout, keeping them in final fields.
 * inflate builds the view tree and hands it to bind. bind looks up each view by id in a fixed
 * order and returns an instance only if all are found. Otherwise it throws a NullPointerException
 * naming the first id that was missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLayoutWatcherSoloInviteBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final AppCompatImageView ivHead;

  /**
   * Found by R.id.root through findViewById, which also matches the top-level view itself, so this
   * may or may not be the same object as the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancelPrepare;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSayDelay;

  private DialogLayoutWatcherSoloInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countDown, @NonNull AppCompatImageView ivHead,
      @NonNull RelativeLayout root, @NonNull TextView temp, @NonNull TextView title,
      @NonNull TextView tvCancelPrepare, @NonNull TextView tvName, @NonNull TextView tvOk,
      @NonNull TextView tvSayDelay) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.ivHead = ivHead;
    this.root = root;
    this.temp = temp;
    this.title = title;
    this.tvCancelPrepare = tvCancelPrepare;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvSayDelay = tvSayDelay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutWatcherSoloInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutWatcherSoloInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; attaching,
    // if requested, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_watcher_solo_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutWatcherSoloInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup that returns null breaks out here with id still holding that lookup's id, which
    // the message after the block reports.
    missingId: {
      id = R.id.count_down;
      TextView countDown = rootView.findViewById(id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both tv_cancelPrepare and tv_sayDelay mix underscores with camel case, so a rename in the
      // layout has to match these exact spellings.
      id = R.id.tv_cancelPrepare;
      TextView tvCancelPrepare = rootView.findViewById(id);
      if (tvCancelPrepare == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_sayDelay;
      TextView tvSayDelay = rootView.findViewById(id);
      if (tvSayDelay == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so each field of the result is non-null.
      return new DialogLayoutWatcherSoloInviteBinding((RelativeLayout) rootView, countDown, ivHead,
          root, temp, title, tvCancelPrepare, tvName, tvOk, tvSayDelay);
    }
    // Converts the id to its resource name; if count_down is absent, the message names it, because
    // its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
