/*
 * Binds the views of the activity_cashin layout into one object, so a screen reaches its nineteen
 * named children through final fields instead of repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind, or a caller can call bind directly on a tree it already
 * has. bind resolves every id in a fixed order and builds the instance only once all of them are
 * found, so no field of a finished instance is null. The top element of the layout must be a
 * ConstraintLayout, because bind casts the root to that type.
 */
package com.lorvedor.module.livestudio.databinding;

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

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.SpannableCheckBox;

public final class ActivityCashinBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a ConstraintLayout so getRoot can return it without a cast;
   * every public field below was found somewhere in its tree.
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
   * Typed to a library view class, so the element with id check_box must be that class or a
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
   * Held as a plain View, so bind accepts any view class for view_cash_title_shader.
   */
  @NonNull
  public final View viewCashTitleShader;

  @NonNull
  public final TextView warmPrompt;

  @NonNull
  public final TextView warmPromptInfo;

  /**
   * Private, so bind is the only way to get an instance; it only stores references, because bind
   * has already checked each one.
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

  /**
   * Returns the view bind was given, the same object on every call; this is the view to display or
   * add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML have no container to be
   * built against.
   */
  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done below by hand; the parent
    // is still used to build the root's layout params, and attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCashinBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Every lookup sits inside this labeled block, and a break skips the return and lands on the
    // throw. For example, if cash_bg and cash_fg are found but cash_in_ecoin is not, id is left at
    // R.id.cash_in_ecoin and the message names that resource, even if later views are absent too.
    missingId: {
      id = R.id.cash_bg;
      // findViewById checks rootView itself and its descendants, and its result is cast to the
      // declared type, so a view of another class with this id throws ClassCastException before
      // the null check is reached.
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

      // The root is cast only after all nineteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new ActivityCashinBinding((ConstraintLayout) rootView, cashBg, cashFg, cashInEcoin,
          cashTitle, checkBox, firstImg, flTitle, help, iconBack, payPaypal, payView, payWx,
          payZfb, priceRecycler, statusView, tvCashInRecord, viewCashTitleShader, warmPrompt,
          warmPromptInfo);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing is dereferenced, so a caller handling a
    // missing view has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
