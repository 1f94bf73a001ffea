/*
 * Binds the hot hour layout by inflating its contents straight into a caller-supplied parent and
 * then looking up nine child views inside that parent. Because the inflated views are added into
 * parent, the parent itself becomes the binding root, so getRoot returns a plain View and no
 * overload works without a parent. bind throws NullPointerException naming the first id it cannot
 * find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class ViewHotHourBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnHelp;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout luckyGiftContent;

  @NonNull
  public final TextView tvCurrentRank;

  @NonNull
  public final TextView tvCurrentRankTitle;

  @NonNull
  public final TextView tvToBack;

  @NonNull
  public final TextView tvToBackTitle;

  @NonNull
  public final TextView tvToNext;

  @NonNull
  public final TextView tvToNextTitle;

  private ViewHotHourBinding(@NonNull View rootView, @NonNull AppCompatButton btnHelp,
      @NonNull AppCompatImageView ivUserAvatar, @NonNull RelativeLayout luckyGiftContent,
      @NonNull TextView tvCurrentRank, @NonNull TextView tvCurrentRankTitle,
      @NonNull TextView tvToBack, @NonNull TextView tvToBackTitle, @NonNull TextView tvToNext,
      @NonNull TextView tvToNextTitle) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.ivUserAvatar = ivUserAvatar;
    this.luckyGiftContent = luckyGiftContent;
    this.tvCurrentRank = tvCurrentRank;
    this.tvCurrentRankTitle = tvCurrentRankTitle;
    this.tvToBack = tvToBack;
    this.tvToBackTitle = tvToBackTitle;
    this.tvToNext = tvToNext;
    this.tvToNextTitle = tvToNextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotHourBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so its return value is not
    // kept and parent is searched instead.
    inflater.inflate(R.layout.view_hot_hour, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHotHourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On any missing view the break skips the constructor call; e.g. with btn_help present but
    // iv_user_avatar absent, id is left as R.id.iv_user_avatar and that name goes into the
    // message.
    missingId: {
      id = R.id.btn_help;
      AppCompatButton btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      AppCompatImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.lucky_gift_content;
      RelativeLayout luckyGiftContent = rootView.findViewById(id);
      if (luckyGiftContent == null) {
        break missingId;
      }

      id = R.id.tv_current_rank;
      TextView tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tv_current_rank_title;
      TextView tvCurrentRankTitle = rootView.findViewById(id);
      if (tvCurrentRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_back;
      TextView tvToBack = rootView.findViewById(id);
      if (tvToBack == null) {
        break missingId;
      }

      id = R.id.tv_to_back_title;
      TextView tvToBackTitle = rootView.findViewById(id);
      if (tvToBackTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_next;
      TextView tvToNext = rootView.findViewById(id);
      if (tvToNext == null) {
        break missingId;
      }

      id = R.id.tv_to_next_title;
      TextView tvToNextTitle = rootView.findViewById(id);
      if (tvToNextTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind accepts a root of any View type as long as all
      // nine ids resolve beneath it.
      return new ViewHotHourBinding(rootView, btnHelp, ivUserAvatar, luckyGiftContent,
          tvCurrentRank, tvCurrentRankTitle, tvToBack, tvToBackTitle, tvToNext, tvToNextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
