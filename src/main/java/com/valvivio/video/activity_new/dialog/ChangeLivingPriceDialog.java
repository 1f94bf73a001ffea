/*
 * A full-screen, non-cancelable dialog lets the user raise a live price from an original value,
 * either by typing or in steps of 10 with the minus and plus buttons. The text field and
 * currentPrice are kept in step: button taps write the field, and a text watcher parses each edit
 * back into currentPrice. Confirm passes currentPrice to the listener only when it is above the
 * original price. Cancel just hides the keyboard and closes.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.qzsoup.R;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.SingleToast;

import java.util.Objects;

/**
 * @des dialog_change_living_price_layout
 */
public class ChangeLivingPriceDialog extends Dialog {

    /**
     * Floor for the price, fixed at construction. Confirm requires currentPrice to be strictly
     * greater than this value.
     */
    private final int origPrice;


    public interface OnLivePriceChangedListener{
        void livePriceChanged(int newPrice);
    }

    private OnLivePriceChangedListener listener;
    /**
     * Working price shared by the buttons and the text watcher. It starts at origPrice.
     */
    private int currentPrice;


    private AppCompatEditText inputEditText;


    public ChangeLivingPriceDialog(Context context, int origPrice) {
        super(context,R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_change_living_price_layout);
        setCancelable(false);
        this.origPrice = origPrice;
        final Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        init();

    }

    @Override
    public void show() {
        // Each showing resets the field to the original price, and the watcher then sets
        // currentPrice back to it as well.
        super.show();
        if(inputEditText != null){
            inputEditText.setText(String.valueOf(origPrice));
            inputEditText.setSelection(
                    String.valueOf(origPrice).length()
            );
        }
    }

    private void init(){
        inputEditText = findViewById(R.id.adjustment_living_price_input);
        AppCompatImageView minus = findViewById(R.id.adjustment_living_price_minus);
        AppCompatImageView plus = findViewById(R.id.adjustment_living_price_plus);
        AppCompatCheckedTextView cancel = findViewById(R.id.adjustment_cancel_btn);
        AppCompatCheckedTextView confirm = findViewById(R.id.adjustment_confirm_btn);
       cancel.setOnClickListener(v -> {
           KeyboardUtils.hideSoftInput(v);
           dismiss();
       });
       confirm.setOnClickListener(v -> {
           // A price equal to the original counts as unchanged: with origPrice 100, a price of 100
           // is rejected and 110 is accepted.
           if(currentPrice <= origPrice){
               SingleToast.show(getContext(),"不可低于原价哦");
               return;
           }
           KeyboardUtils.hideSoftInput(v);
           dismiss();
           // Set the listener with setListener before showing the dialog; without one, confirm
           // just closes it.
           if(listener != null){
               listener.livePriceChanged(currentPrice);
           }
       });
       minus.setOnClickListener(v -> {
           // The check uses the price before subtracting: starting at 110 with origPrice 100, one
           // tap gives 100, and the next tap is refused.
           if(currentPrice <= origPrice){
               SingleToast.show(getContext(),"不可低于原价哦");
               return;
           }
           currentPrice -= 10;
           // Writing the text also fires the watcher below, which parses it back into the same
           // value.
           inputEditText.setText(String.valueOf(currentPrice));
           inputEditText.setSelection(String.valueOf(currentPrice).length());
       });
       plus.setOnClickListener(v -> {
           currentPrice += 10;
           inputEditText.setText(String.valueOf(currentPrice));
           inputEditText.setSelection(String.valueOf(currentPrice).length());
       });
       // The initial text is set before the watcher is attached, so this assignment is what seeds
       // currentPrice.
       currentPrice = origPrice;
       inputEditText.setText(String.valueOf(currentPrice));
       inputEditText.setSelection(String.valueOf(currentPrice).length());
       inputEditText.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sets currentPrice to 0, which confirm then rejects. Any other
                // text goes through Integer.parseInt, which throws NumberFormatException on text
                // it cannot parse.
                if(TextUtils.isEmpty(s.toString())){
                    currentPrice = 0;
                }else{
                    currentPrice = Integer.parseInt(s.toString());
                }
               Log.e("价格"," 改变的价格 --> " +currentPrice);
           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });

    }

    public void setListener(OnLivePriceChangedListener listener){
        this.listener = listener;
    }

}
