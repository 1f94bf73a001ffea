/*
 * Binds the five AppCompatTextView children of the live_studio_dialog_spike_contribution_info
 * layout to public final fields under a ConstraintLayout root. Inflation through either inflate
 * overload ends in bind, which resolves asset, cancel, confirm, money_text and title in that
 * order. bind throws if any of them is missing, so a returned binding never holds a null view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogSpikeContributionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView asset;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView moneyText;

  @NonNull
  public final AppCompatTextView title;

  private LiveStudioDialogSpikeContributionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView asset, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView moneyText,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.asset = asset;
    this.cancel = cancel;
    this.confirm = confirm;
    this.moneyText = moneyText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogSpikeContributionInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogSpikeContributionInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_spike_contribution_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogSpikeContributionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error path with id still set to the failing
    // ID; falling through the whole block means success.
    missingId: {
      id = R.id.asset;
      AppCompatTextView asset = rootView.findViewById(id);
      if (asset == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.money_text;
      AppCompatTextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, which is checked
      // only after all five views are found.
      return new LiveStudioDialogSpikeContributionInfoBinding((ConstraintLayout) rootView, asset,
          cancel, confirm, moneyText, title);
    }
    // For example, if money_text is missing, the first three lookups pass and the message names
    // the money_text resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
