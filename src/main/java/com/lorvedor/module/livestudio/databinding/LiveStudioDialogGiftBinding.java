/*
 * Binds the views of the gift dialog layout under a LinearLayout root. These include text and
 * image controls, nested layouts, a RecyclerView with a PageIndicateView, a RadioGroup, a
 * HorizontalScrollView, a GraffitiView and a Button. Either inflate overload builds the tree and
 * hands it to bind, the only way to get an instance. bind resolves twenty-eight children by id, in
 * alphabetical order of their field names, and stops at the first absent one with a
 * NullPointerException naming it. The root is also exposed as rootLayout, so two fields refer to
 * the same view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;
import com.brivatix.resources.view.graffiti.GraffitiView;

public final class LiveStudioDialogGiftBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnPackageToolDonate;

  @NonNull
  public final AppCompatTextView btnPackageToolUse;

  @NonNull
  public final AppCompatImageView btnToolAdd;

  @NonNull
  public final AppCompatImageView btnToolReduce;

  /**
   * cashInTv, eCoinAccountTv and eDiamondsAccountTv are typed as plain TextView, so any TextView
   * subclass with these ids passes the cast in bind.
   */
  @NonNull
  public final TextView cashInTv;

  /**
   * Held as a plain View, so bind accepts any widget type with this id without casting.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView eCoinAccountTv;

  @NonNull
  public final TextView eDiamondsAccountTv;

  @NonNull
  public final RelativeLayout giftAssetLayout;

  /**
   * GraffitiView and PageIndicateView are custom view classes. The layout must give their ids to
   * those exact types, or the casts in bind throw ClassCastException instead of producing the
   * missing-view message.
   */
  @NonNull
  public final GraffitiView graffitiView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llToolSelect;

  @NonNull
  public final AppCompatImageView packageIvGetRecord;

  @NonNull
  public final RelativeLayout packageLayout;

  @NonNull
  public final PageIndicateView pageIndicateView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout child whose id is root. It is a descendant found by lookup and is distinct
   * from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final Button sendGiftButton;

  @NonNull
  public final AppCompatImageView signGiftReceive;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final AppCompatTextView tvToolDesc;

  @NonNull
  public final AppCompatTextView tvToolName;

  @NonNull
  public final AppCompatTextView tvToolNumber;

  @NonNull
  public final AppCompatTextView tvToolTime;

  @NonNull
  public final AppCompatTextView tvToolType;

  @NonNull
  public final RelativeLayout vipLayout;

  /**
   * Private, so instances come only from bind, which has already checked every lookup for null
   * before calling it.
   */
  private LiveStudioDialogGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnPackageToolDonate, @NonNull AppCompatTextView btnPackageToolUse,
      @NonNull AppCompatImageView btnToolAdd, @NonNull AppCompatImageView btnToolReduce,
      @NonNull TextView cashInTv, @NonNull View clickView, @NonNull TextView eCoinAccountTv,
      @NonNull TextView eDiamondsAccountTv, @NonNull RelativeLayout giftAssetLayout,
      @NonNull GraffitiView graffitiView, @NonNull ImageView ivVip,
      @NonNull LinearLayout llToolSelect, @NonNull AppCompatImageView packageIvGetRecord,
      @NonNull RelativeLayout packageLayout, @NonNull PageIndicateView pageIndicateView,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull LinearLayout rootLayout,
      @NonNull HorizontalScrollView scrollView, @NonNull Button sendGiftButton,
      @NonNull AppCompatImageView signGiftReceive, @NonNull LinearLayout tipLayout,
      @NonNull AppCompatTextView tvToolDesc, @NonNull AppCompatTextView tvToolName,
      @NonNull AppCompatTextView tvToolNumber, @NonNull AppCompatTextView tvToolTime,
      @NonNull AppCompatTextView tvToolType, @NonNull RelativeLayout vipLayout) {
    this.rootView = rootView;
    this.btnPackageToolDonate = btnPackageToolDonate;
    this.btnPackageToolUse = btnPackageToolUse;
    this.btnToolAdd = btnToolAdd;
    this.btnToolReduce = btnToolReduce;
    this.cashInTv = cashInTv;
    this.clickView = clickView;
    this.eCoinAccountTv = eCoinAccountTv;
    this.eDiamondsAccountTv = eDiamondsAccountTv;
    this.giftAssetLayout = giftAssetLayout;
    this.graffitiView = graffitiView;
    this.ivVip = ivVip;
    this.llToolSelect = llToolSelect;
    this.packageIvGetRecord = packageIvGetRecord;
    this.packageLayout = packageLayout;
    this.pageIndicateView = pageIndicateView;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.root = root;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.sendGiftButton = sendGiftButton;
    this.signGiftReceive = signGiftReceive;
    this.tipLayout = tipLayout;
    this.tvToolDesc = tvToolDesc;
    this.tvToolName = tvToolName;
    this.tvToolNumber = tvToolNumber;
    this.tvToolTime = tvToolTime;
    this.tvToolType = tvToolType;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned root stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent is, so root stays the layout's own
    // LinearLayout. Attaching is done next, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds every child again even right after inflation; nothing is cached between calls, so
    // each inflate yields a new binding over a new tree.
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id at the
    // first view that could not be found. For example, if cash_in_tv is missing, the four button
    // lookups have succeeded, id equals R.id.cash_in_tv, and no later lookups run.
    missingId: {
      id = R.id.btn_package_tool_donate;
      AppCompatTextView btnPackageToolDonate = (AppCompatTextView) rootView.findViewById(id);
      if (btnPackageToolDonate == null) {
        break missingId;
      }

      id = R.id.btn_package_tool_use;
      AppCompatTextView btnPackageToolUse = (AppCompatTextView) rootView.findViewById(id);
      if (btnPackageToolUse == null) {
        break missingId;
      }

      id = R.id.btn_tool_add;
      AppCompatImageView btnToolAdd = (AppCompatImageView) rootView.findViewById(id);
      if (btnToolAdd == null) {
        break missingId;
      }

      id = R.id.btn_tool_reduce;
      AppCompatImageView btnToolReduce = (AppCompatImageView) rootView.findViewById(id);
      if (btnToolReduce == null) {
        break missingId;
      }

      id = R.id.cash_in_tv;
      TextView cashInTv = (TextView) rootView.findViewById(id);
      if (cashInTv == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.e_coin_account_tv;
      TextView eCoinAccountTv = (TextView) rootView.findViewById(id);
      if (eCoinAccountTv == null) {
        break missingId;
      }

      id = R.id.e_diamonds_account_tv;
      TextView eDiamondsAccountTv = (TextView) rootView.findViewById(id);
      if (eDiamondsAccountTv == null) {
        break missingId;
      }

      id = R.id.gift_asset_layout;
      RelativeLayout giftAssetLayout = (RelativeLayout) rootView.findViewById(id);
      if (giftAssetLayout == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = (GraffitiView) rootView.findViewById(id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_tool_select;
      LinearLayout llToolSelect = (LinearLayout) rootView.findViewById(id);
      if (llToolSelect == null) {
        break missingId;
      }

      id = R.id.package_iv_get_record;
      AppCompatImageView packageIvGetRecord = (AppCompatImageView) rootView.findViewById(id);
      if (packageIvGetRecord == null) {
        break missingId;
      }

      id = R.id.package_layout;
      RelativeLayout packageLayout = (RelativeLayout) rootView.findViewById(id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.page_indicate_view;
      PageIndicateView pageIndicateView = (PageIndicateView) rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this lookup assumes the LinearLayout
      // root itself does not carry R.id.root. If it did, the RelativeLayout cast would throw.
      id = R.id.root;
      RelativeLayout root = (RelativeLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // No lookup here and no change to id: the root is reused as rootLayout, so a missing-view
      // report can never name it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast is to android.widget.Button, so a Button subclass in the layout, such as an
      // AppCompatButton, also passes.
      id = R.id.send_gift_button;
      Button sendGiftButton = (Button) rootView.findViewById(id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.sign_gift_receive;
      AppCompatImageView signGiftReceive = (AppCompatImageView) rootView.findViewById(id);
      if (signGiftReceive == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_tool_desc;
      AppCompatTextView tvToolDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolDesc == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      AppCompatTextView tvToolName = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolName == null) {
        break missingId;
      }

      id = R.id.tv_tool_number;
      AppCompatTextView tvToolNumber = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolNumber == null) {
        break missingId;
      }

      id = R.id.tv_tool_time;
      AppCompatTextView tvToolTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolTime == null) {
        break missingId;
      }

      id = R.id.tv_tool_type;
      AppCompatTextView tvToolType = (AppCompatTextView) rootView.findViewById(id);
      if (tvToolType == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RelativeLayout vipLayout = (RelativeLayout) rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // By this point every lookup has returned non-null, so all twenty-nine public fields and the
      // private root are set on the new binding.
      return new LiveStudioDialogGiftBinding((LinearLayout) rootView, btnPackageToolDonate,
          btnPackageToolUse, btnToolAdd, btnToolReduce, cashInTv, clickView, eCoinAccountTv,
          eDiamondsAccountTv, giftAssetLayout, graffitiView, ivVip, llToolSelect,
          packageIvGetRecord, packageLayout, pageIndicateView, radioGroup, recyclerView, root,
          rootLayout, scrollView, sendGiftButton, signGiftReceive, tipLayout, tvToolDesc, tvToolName,
          tvToolNumber, tvToolTime, tvToolType, vipLayout);
    }
    // Reached only via a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
