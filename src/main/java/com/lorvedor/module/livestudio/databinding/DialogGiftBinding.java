/*
 * Keeps typed references to seventeen views of the dialog_gift layout plus its ConstraintLayout
 * root, among them buttons, text views, two ConstraintLayout Groups and three custom views.
 * inflate inflates the layout and passes its root to bind, which finds each id under that root in
 * field order. The holder is built only once all seventeen were found; otherwise bind throws with
 * the first missing id's resource name. Callers then read the public final fields directly.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftView;
import com.brivatix.resources.view.graffiti.GraffitiView;
import com.brivatix.ui.view.CountView;

public final class DialogGiftBinding implements ViewBinding {
  /**
   * This is the view passed to bind and returned by getRoot; it is a separate field from clRoot,
   * which is found by id inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnGive;

  @NonNull
  public final AppCompatButton btnRecharge;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clGift;

  /**
   * Found by the cl_root id. findViewById also tests the view it is called on, so if the root
   * itself carried that id, this field and rootView would be the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CountView countView;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final GraffitiView graffitiView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so each group switches a set of views in one call.
   */
  @NonNull
  public final Group groupGift;

  @NonNull
  public final Group groupPackage;

  @NonNull
  public final AppCompatImageView ivRechargeHint;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDiamonds;

  @NonNull
  public final AppCompatTextView tvOpenNoble;

  @NonNull
  public final AppCompatTextView tvPackageRecord;

  private DialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatButton btnGive, @NonNull AppCompatButton btnRecharge,
      @NonNull AppCompatButton btnUse, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clRoot,
      @NonNull CountView countView, @NonNull GiftView giftView, @NonNull GraffitiView graffitiView,
      @NonNull Group groupGift, @NonNull Group groupPackage, @NonNull AppCompatImageView ivRechargeHint,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvDiamonds,
      @NonNull AppCompatTextView tvOpenNoble, @NonNull AppCompatTextView tvPackageRecord) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGive = btnGive;
    this.btnRecharge = btnRecharge;
    this.btnUse = btnUse;
    this.clBottomBar = clBottomBar;
    this.clGift = clGift;
    this.clRoot = clRoot;
    this.countView = countView;
    this.giftView = giftView;
    this.graffitiView = graffitiView;
    this.groupGift = groupGift;
    this.groupPackage = groupPackage;
    this.ivRechargeHint = ivRechargeHint;
    this.tvBalance = tvBalance;
    this.tvDiamonds = tvDiamonds;
    this.tvOpenNoble = tvOpenNoble;
    this.tvPackageRecord = tvPackageRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the returned root is
    // free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, because inflating with true
    // returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break leaves it pointing at the missing view,
    // which the code after the block turns into the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_give;
      AppCompatButton btnGive = rootView.findViewById(id);
      if (btnGive == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      AppCompatButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_use;
      AppCompatButton btnUse = rootView.findViewById(id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.count_view;
      // findViewById casts to the declared type, so if the layout gives this id to a view of
      // another class, the assignment fails with ClassCastException rather than yielding null.
      CountView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.gift_view;
      GiftView giftView = rootView.findViewById(id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = rootView.findViewById(id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = rootView.findViewById(id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.group_package;
      Group groupPackage = rootView.findViewById(id);
      if (groupPackage == null) {
        break missingId;
      }

      id = R.id.iv_recharge_hint;
      AppCompatImageView ivRechargeHint = rootView.findViewById(id);
      if (ivRechargeHint == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      AppCompatTextView tvDiamonds = rootView.findViewById(id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_open_noble;
      AppCompatTextView tvOpenNoble = rootView.findViewById(id);
      if (tvOpenNoble == null) {
        break missingId;
      }

      id = R.id.tv_package_record;
      AppCompatTextView tvPackageRecord = rootView.findViewById(id);
      if (tvPackageRecord == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view; the cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogGiftBinding((ConstraintLayout) rootView, btnConfirm, btnGive, btnRecharge,
          btnUse, clBottomBar, clGift, clRoot, countView, giftView, graffitiView, groupGift,
          groupPackage, ivRechargeHint, tvBalance, tvDiamonds, tvOpenNoble, tvPackageRecord);
    }
    // Only reached by a break; getResourceName gives the id's full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
