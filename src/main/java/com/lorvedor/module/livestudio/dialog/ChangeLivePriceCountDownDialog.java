/*
 * Full-screen, non-cancelable dialog that shows how many coins the user is short, their coin
 * balance and a countdown. It reports user choices and countdown expiry through
 * ChangePriceListener. The constructor reads the balance from the local asset config and builds
 * all views in init; the public methods then drive the countdown and refresh the balance. Every
 * listener call is skipped while no listener is set.
 */
package com.lorvedor.module.livestudio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.BlurryImageView;
import com.brivatix.ui.view.CircleCountDownView;
import com.talteren.bridge.utils.AppLocalConfig;

import java.util.Locale;
import java.util.Objects;

public class ChangeLivePriceCountDownDialog extends Dialog {

  public interface ChangePriceListener{

    void payBtnClicked();

    void countDownFinished();

    void jumpToChargePage();

    void backToList();
  }

  private AppCompatTextView balanceTV;
  private final String authorProfile;
  private CircleCountDownView countDownView;
  private ChangePriceListener listener;
  /**
   * Read by the pay button's click handler at click time, so updateCoin changes which branch a
   * later click takes.
   */
  private long balanceCoin;

  /**
   * Needs the content view and the authorProfile and balanceCoin fields already set, which the
   * constructor does before calling it.
   */
  private void init(int disparity){

    BlurryImageView liveProfile = findViewById(R.id.live_price_profile);
    liveProfile.setBlurryImage(authorProfile);

    countDownView = findViewById(R.id.live_price_count_down_view);
    countDownView.setOnCountDownListener(() -> {

      if (listener != null){
        listener.countDownFinished();
      }
    });

    AppCompatTextView disparityTV = findViewById(R.id.live_price_disparity);

    String disparityPrice = String.format(Locale.getDefault(), "%d金币", disparity);
    SpannableString disparitySpan = new SpannableString(disparityPrice);
    AbsoluteSizeSpan span = new AbsoluteSizeSpan(30, true);
    // Enlarges only the number, up to the currency suffix: for disparity 120 the span covers
    // indices 0 to 3, sized at 30 since the size is given in device-independent pixels.
    disparitySpan.setSpan(span, 0, disparityPrice.indexOf("金"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    disparityTV.setText(disparitySpan);

    balanceTV = findViewById(R.id.live_price_balance);
    balanceTV.setText(String.format(Locale.getDefault(), "我的金币余额：%d", balanceCoin));

    AppCompatTextView getBackBtn = findViewById(R.id.live_price_pay_btn);
    getBackBtn.setOnClickListener(v -> {
      // Short of coins goes to recharge, otherwise to pay: disparity 50 with balance 30 calls
      // jumpToChargePage, while balance 50 or more calls payBtnClicked.
      if (disparity > balanceCoin){
        if (listener != null){
          listener.jumpToChargePage();
        }
      } else {
        if (listener != null) {
          listener.payBtnClicked();
        }
      }
    });

    AppCompatTextView backToListBtn = findViewById(R.id.live_price_return_to_list);
    backToListBtn.setOnClickListener(v -> {
      if (listener != null){
        listener.backToList();
      }
    });
  }

  public ChangeLivePriceCountDownDialog(Context context, String authorProfile, int disparity) {
    super(context, R.style.Translucent_NoTitle_Dialog);
    // The layout must be set before init, whose findViewById calls look up views in it.
    setContentView(R.layout.dialog_change_live_price_countdown_layout);
    setCancelable(false);

    this.authorProfile = authorProfile;
    balanceCoin = AppLocalConfig.getAsset().getEcoin();

    Window window = getWindow();
    Objects.requireNonNull(window);

    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

    init(disparity);
  }

  public void stopCountDown() {
    if (countDownView != null) {
      countDownView.stopCountDdwn();
    }
  }

  public void startCountDown(){
    if (countDownView != null) {
      countDownView.startCountDown();
    }
  }

  public void updateCoin(long coinBalance){
    balanceCoin = coinBalance;
    if (balanceTV != null){
      balanceTV.setText(String.format(Locale.getDefault(), "我的金币余额：%d", balanceCoin));
    }
  }

  public void hideCountDownView(){
    if (countDownView != null){
      countDownView.setVisibility(View.INVISIBLE);
    }
  }

  public void setListener(ChangePriceListener listener) {
    this.listener = listener;
  }
}
