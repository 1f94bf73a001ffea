/*
 * Holds typed references to the nineteen views of the activity_cashin layout under a
 * ConstraintLayout root. The inflate overloads create the view tree from the layout and pass it to
 * bind. bind looks up each view by id in a fixed order and builds the holder only when every
 * lookup succeeds. Callers then reach the views through the public final fields, which never
 * change after construction. A missing id stops the binding with a NullPointerException that names
 * that id, so the layout and this class must list the same ids.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.SpannableCheckBox;
import com.talteren.bridge.R;

public final class ActivityCashinBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as the layout's root. It is typed as
   * ConstraintLayout because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cashBg;

  @NonNull
  public final ImageView cashFg;

  @NonNull
  public final AppCompatTextView cashInEcoin;

  @NonNull
  public final AppCompatTextView cashTitle;

  /**
   * Typed as SpannableCheckBox, so the layout element under check_box must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpannableCheckBox checkBox;

  @NonNull
  public final ImageView firstImg;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView help;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final LinearLayout payPaypal;

  @NonNull
  public final LinearLayout payView;

  @NonNull
  public final LinearLayout payWx;

  @NonNull
  public final LinearLayout payZfb;

  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final Space statusView;

  @NonNull
  public final AppCompatTextView tvCashInRecord;

  /**
   * Declared as a plain View, so any widget under view_cash_title_shader satisfies the lookup.
   */
  @NonNull
  public final View viewCashTitleShader;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final TextView warmPromptInfo;

  /**
   * Private, and called only from bind after all nineteen lookups returned non-null views, which
   * is what makes the NonNull annotations hold.
   */
  private ActivityCashinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cashBg,
      @NonNull ImageView cashFg, @NonNull AppCompatTextView cashInEcoin,
      @NonNull AppCompatTextView cashTitle, @NonNull SpannableCheckBox checkBox,
      @NonNull ImageView firstImg, @NonNull FrameLayout flTitle, @NonNull TextView help,
      @NonNull AppCompatImageView iconBack, @NonNull LinearLayout payPaypal,
      @NonNull LinearLayout payView, @NonNull LinearLayout payWx, @NonNull LinearLayout payZfb,
      @NonNull RecyclerView priceRecycler, @NonNull Space statusView,
      @NonNull AppCompatTextView tvCashInRecord, @NonNull View viewCashTitleShader,
      @NonNull TextView warmPrompt, @NonNull TextView warmPromptInfo) {
    this.rootView = rootView;
    this.cashBg = cashBg;
    this.cashFg = cashFg;
    this.cashInEcoin = cashInEcoin;
    this.cashTitle = cashTitle;
    this.checkBox = checkBox;
    this.firstImg = firstImg;
    this.flTitle = flTitle;
    this.help = help;
    this.iconBack = iconBack;
    this.payPaypal = payPaypal;
    this.payView = payView;
    this.payWx = payWx;
    this.payZfb = payZfb;
    this.priceRecycler = priceRecycler;
    this.statusView = statusView;
    this.tvCashInRecord = tvCashInRecord;
    this.viewCashTitleShader = viewCashTitleShader;
    this.warmPrompt = warmPrompt;
    this.warmPromptInfo = warmPromptInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching on its own, while parent, if given, still supplies
    // layout params. The attach happens on the next lines, and attachToParent set to true with a
    // null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labeled block is left early it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.cash_bg;
      // Each assignment carries an implicit cast to the field type, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      ImageView cashBg = rootView.findViewById(id);
      if (cashBg == null) {
        break missingId;
      }

      id = R.id.cash_fg;
      ImageView cashFg = rootView.findViewById(id);
      if (cashFg == null) {
        break missingId;
      }

      id = R.id.cash_in_ecoin;
      AppCompatTextView cashInEcoin = rootView.findViewById(id);
      if (cashInEcoin == null) {
        break missingId;
      }

      id = R.id.cash_title;
      AppCompatTextView cashTitle = rootView.findViewById(id);
      if (cashTitle == null) {
        break missingId;
      }

      id = R.id.check_box;
      SpannableCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.first_img;
      ImageView firstImg = rootView.findViewById(id);
      if (firstImg == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.pay_paypal;
      LinearLayout payPaypal = rootView.findViewById(id);
      if (payPaypal == null) {
        break missingId;
      }

      id = R.id.pay_view;
      LinearLayout payView = rootView.findViewById(id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.pay_wx;
      LinearLayout payWx = rootView.findViewById(id);
      if (payWx == null) {
        break missingId;
      }

      id = R.id.pay_zfb;
      LinearLayout payZfb = rootView.findViewById(id);
      if (payZfb == null) {
        break missingId;
      }

      id = R.id.price_recycler;
      RecyclerView priceRecycler = rootView.findViewById(id);
      if (priceRecycler == null) {
        break missingId;
      }

      id = R.id.status_view;
      Space statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_cash_in_record;
      AppCompatTextView tvCashInRecord = rootView.findViewById(id);
      if (tvCashInRecord == null) {
        break missingId;
      }

      id = R.id.view_cash_title_shader;
      View viewCashTitleShader = rootView.findViewById(id);
      if (viewCashTitleShader == null) {
        break missingId;
      }

      id = R.id.warm_prompt;
      TextView warmPrompt = rootView.findViewById(id);
      if (warmPrompt == null) {
        break missingId;
      }

      id = R.id.warm_prompt_info;
      TextView warmPromptInfo = rootView.findViewById(id);
      if (warmPromptInfo == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCashinBinding((ConstraintLayout) rootView, cashBg, cashFg, cashInEcoin,
          cashTitle, checkBox, firstImg, flTitle, help, iconBack, payPaypal, payView, payWx,
          payZfb, priceRecycler, statusView, tvCashInRecord, viewCashTitleShader, warmPrompt,
          warmPromptInfo);
    }
    // Lookups run in the order above, so the first absent id is the one reported. If help and
    // pay_wx were both missing, the message names help, because its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
