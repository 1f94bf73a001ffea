/*
 * Gives typed access to the views of the item_recommenduser_user_list layout, whose top view is a
 * CardView. inflate builds the layout and passes the root to bind. bind resolves five children by
 * ID, including a CircleImageView from the hdodenhof circleimageview library, and only then calls
 * the private constructor. The first ID not found ends bind with a NullPointerException that names
 * it.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRecommenduserUserListBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the inflated root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView ibAddFollow;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final AppCompatImageView ivLiving;

  @NonNull
  public final ConstraintLayout llLiving;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ItemRecommenduserUserListBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView ibAddFollow, @NonNull CircleImageView ivCover,
      @NonNull AppCompatImageView ivLiving, @NonNull ConstraintLayout llLiving,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ibAddFollow = ibAddFollow;
    this.ivCover = ivCover;
    this.ivLiving = ivLiving;
    this.llLiving = llLiving;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommenduserUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommenduserUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps parent-derived layout parameters while
    // leaving the attach to addView. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_recommenduser_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommenduserUserListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Checks run in the order ib_add_follow, iv_cover, iv_living, ll_living, tv_nickname. If the
    // last two are both missing, only ll_living is reported.
    missingId: {
      id = R.id.ib_add_follow;
      AppCompatTextView ibAddFollow = rootView.findViewById(id);
      if (ibAddFollow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The found view is assigned straight to a CircleImageView variable, so an iv_cover of
      // another view class throws ClassCastException rather than reaching the null check.
      CircleImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_living;
      AppCompatImageView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ll_living;
      ConstraintLayout llLiving = rootView.findViewById(id);
      if (llLiving == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The CardView cast requires the layout root to be a CardView.
      return new ItemRecommenduserUserListBinding((CardView) rootView, ibAddFollow, ivCover,
          ivLiving, llLiving, tvNickname);
    }
    // The reported name uses the package:type/entry form, for example ending in id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
