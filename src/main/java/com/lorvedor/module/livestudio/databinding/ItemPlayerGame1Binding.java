/*
 * Gives typed access to the item_player_game1 layout, a LinearLayout root with a game image and a
 * tv_gName text view. Callers inflate through the static methods or pass an existing view to bind.
 * bind fails with NullPointerException naming the first absent child.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemPlayerGame1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGame;

  @NonNull
  public final AppCompatTextView tvGName;

  private ItemPlayerGame1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGame, @NonNull AppCompatTextView tvGName) {
    this.rootView = rootView;
    this.ivGame = ivGame;
    this.tvGName = tvGName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerGame1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerGame1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater, and a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_player_game1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerGame1Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_game;
      AppCompatImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_gName;
      AppCompatTextView tvGName = rootView.findViewById(id);
      if (tvGName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemPlayerGame1Binding((LinearLayout) rootView, ivGame, tvGName);
    }
    // If iv_game is present but tv_gName is not, id was last set to R.id.tv_gName, so that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
