/*
 * Binds thirteen views of a layout with a LinearLayout root: text views, image views, linear
 * containers and one plain View. inflate produces the root, optionally attaches it, and passes it
 * to bind. bind looks the views up by id one by one and creates the binding only when every one of
 * them is present. Callers then reach each view through its public final field, and getRoot
 * returns the root typed as LinearLayout.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class LivePayPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnQuanWatch;

  @NonNull
  public final LinearLayout btnShareQuan;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView lepCloseIv;

  /**
   * Held as a plain View, so any view type carrying this id satisfies bind. Callers must cast it
   * themselves to use type-specific methods.
   */
  @NonNull
  public final View livePayStatus;

  @NonNull
  public final AppCompatTextView livingActionTv;

  @NonNull
  public final LinearLayout llQuanLayout;

  @NonNull
  public final AppCompatTextView myECoinBalance;

  @NonNull
  public final AppCompatTextView payLiveCashIn;

  @NonNull
  public final AppCompatTextView payLiveECoin;

  /**
   * Typed as TextView rather than AppCompatTextView, so bind accepts any TextView subclass with
   * this id. The AppCompatTextView fields reject a plain TextView with ClassCastException.
   */
  @NonNull
  public final TextView payVideoType;

  @NonNull
  public final AppCompatTextView quanBalance;

  @NonNull
  public final AppCompatTextView tvQuanNumber;

  /**
   * The constructor is private, so a binding only comes from bind, which ensures every argument
   * was found and is non-null.
   */
  private LivePayPreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnQuanWatch,
      @NonNull LinearLayout btnShareQuan, @NonNull ImageView ivHead, @NonNull ImageView lepCloseIv,
      @NonNull View livePayStatus, @NonNull AppCompatTextView livingActionTv,
      @NonNull LinearLayout llQuanLayout, @NonNull AppCompatTextView myECoinBalance,
      @NonNull AppCompatTextView payLiveCashIn, @NonNull AppCompatTextView payLiveECoin,
      @NonNull TextView payVideoType, @NonNull AppCompatTextView quanBalance,
      @NonNull AppCompatTextView tvQuanNumber) {
    this.rootView = rootView;
    this.btnQuanWatch = btnQuanWatch;
    this.btnShareQuan = btnShareQuan;
    this.ivHead = ivHead;
    this.lepCloseIv = lepCloseIv;
    this.livePayStatus = livePayStatus;
    this.livingActionTv = livingActionTv;
    this.llQuanLayout = llQuanLayout;
    this.myECoinBalance = myECoinBalance;
    this.payLiveCashIn = payLiveCashIn;
    this.payLiveECoin = payLiveECoin;
    this.payVideoType = payVideoType;
    this.quanBalance = quanBalance;
    this.tvQuanNumber = tvQuanNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePayPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePayPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so the returned root is the
    // LinearLayout itself rather than parent. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.live_pay_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePayPreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_quan_watch;
      // findViewById's result is cast to the local's declared type. If the view with this id has
      // another class, a ClassCastException is thrown here rather than the missing-view exception
      // below.
      LinearLayout btnQuanWatch = rootView.findViewById(id);
      if (btnQuanWatch == null) {
        break missingId;
      }

      id = R.id.btn_share_quan;
      LinearLayout btnShareQuan = rootView.findViewById(id);
      if (btnShareQuan == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.lep_close_iv;
      ImageView lepCloseIv = rootView.findViewById(id);
      if (lepCloseIv == null) {
        break missingId;
      }

      id = R.id.live_pay_status;
      View livePayStatus = rootView.findViewById(id);
      if (livePayStatus == null) {
        break missingId;
      }

      id = R.id.living_action_tv;
      AppCompatTextView livingActionTv = rootView.findViewById(id);
      if (livingActionTv == null) {
        break missingId;
      }

      id = R.id.ll_quan_layout;
      LinearLayout llQuanLayout = rootView.findViewById(id);
      if (llQuanLayout == null) {
        break missingId;
      }

      id = R.id.my_e_coin_balance;
      AppCompatTextView myECoinBalance = rootView.findViewById(id);
      if (myECoinBalance == null) {
        break missingId;
      }

      id = R.id.pay_live_cash_in;
      AppCompatTextView payLiveCashIn = rootView.findViewById(id);
      if (payLiveCashIn == null) {
        break missingId;
      }

      id = R.id.pay_live_e_coin;
      AppCompatTextView payLiveECoin = rootView.findViewById(id);
      if (payLiveECoin == null) {
        break missingId;
      }

      id = R.id.pay_video_type;
      TextView payVideoType = rootView.findViewById(id);
      if (payVideoType == null) {
        break missingId;
      }

      id = R.id.quan_balance;
      AppCompatTextView quanBalance = rootView.findViewById(id);
      if (quanBalance == null) {
        break missingId;
      }

      id = R.id.tv_quan_number;
      AppCompatTextView tvQuanNumber = rootView.findViewById(id);
      if (tvQuanNumber == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbouring
      // parameters share a type, so a swap would compile but bind the wrong views.
      return new LivePayPreBinding((LinearLayout) rootView, btnQuanWatch, btnShareQuan, ivHead,
          lepCloseIv, livePayStatus, livingActionTv, llQuanLayout, myECoinBalance, payLiveCashIn,
          payLiveECoin, payVideoType, quanBalance, tvQuanNumber);
    }
    // For example, if only quan_balance were absent, the first eleven lookups succeed, id is left
    // at R.id.quan_balance, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
