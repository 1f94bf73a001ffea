/*
 * Shows a translucent bottom-right panel for sending a gift repeatedly. It holds a send button, a
 * bubble animation and a list of preset quantities read from preferences, plus a self-input entry.
 * Every tap or quantity choice goes through countNumber, which adds to a running total. Single
 * taps are batched by an RxJava interval and reported together, while a larger quantity flushes
 * the total at once through OnSendGiftListener.sendGift. The listener is told when the panel
 * closes, including when the button's animation ends.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;
import com.valvivio.video.view.ContinuousSendButton;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContinuousDeliveryDialog extends Dialog {


    private BubbleFigureView bubbleFigureView;

    private ContinuousSendButton viewContinuousSendBtn;

    private RecyclerView recyclerView;

    private final Context context;

    private ContinuousDeliveryManager.OnSendGiftListener sendGiftListener;

    /**
     * Quantity accumulated since the last sendGift callback; postCallback resets it to 0.
     */
    private int totalNumber = 0;

    /**
     * Subscription of the pending batch countdown; countNumber disposes it to restart or cancel
     * the batch.
     */
    Disposable disposable;

    /**
     * Last quantity picked from the list or the input dialog. It stays 0 until then, so a button
     * tap sends 1 through Math.max.
     */
    private int currentNumber;

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes, on every dismiss path, including the end of the button
        // animation.
        if (this.sendGiftListener != null) {
            sendGiftListener.giftSendDismiss();
        }

    }

    private void postCallback() {
        if (this.sendGiftListener != null) {
            // Reports the accumulated total with "0" as the first argument, then starts a new
            // batch. With no listener the total is still reset, just not reported.
            sendGiftListener.sendGift("0", totalNumber);
        }
        totalNumber = 0;
    }

    private void countDownChangeView() {
        // Only the emission whose value is 1 flushes the batch, so taps that restart this timer
        // before then join the pending total.
        RxJavaObservableBuildUtil.buildIntervalTaskWithCount(3, 1, TimeUnit.SECONDS, new AbstractRxJavaObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that the next countNumber can cancel this countdown.
                disposable = d;
            }
            @Override
            public void onNext(Long value) {
                if (value == 1) {
                    postCallback();
                }
            }
        });
    }

    private void countNumber(int value) {
        // Every call, batched or not, adds to the total and replays the bubble and button
        // animations before deciding when to report.
        totalNumber += value;
        bubbleFigureView.releaseBubbles(value, 2000);
        viewContinuousSendBtn.restartAnimator();
        // The quantity list hides after the first send, leaving only the button.
        if (recyclerView.getVisibility() != View.GONE) {
            recyclerView.setVisibility(View.GONE);
        }
        // Example: three quick taps with currentNumber at 0 each add 1 and restart the countdown,
        // so one sendGift with 3 follows. Picking 10 with 2 taps pending cancels the countdown and
        // sends ("0", 12) at once.
        if (value == 1) {
            // Both branches start a fresh countdown; disposing first keeps the older timer from
            // flushing early.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                countDownChangeView();
            } else {
                countDownChangeView();
            }
        } else {
            // Cancelling first means the old countdown cannot fire a later sendGift with the
            // already-reset total of 0.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            postCallback();
        }
    }

    private MarginParams marginParams;

    public ContinuousDeliveryDialog widthMarginParams(MarginParams marginParams) {
        this.marginParams = marginParams;
        return this;
    }

    /**
     * Returns this for chaining; sends and dismissals are reported only to the listener set here.
     */
    public ContinuousDeliveryDialog withSendGiftListener(ContinuousDeliveryManager.OnSendGiftListener listener) {
        this.sendGiftListener = listener;
        return this;
    }

    public static ContinuousDeliveryDialog getInstance(final Context context) {
        return new ContinuousDeliveryDialog(context);
    }


    public ContinuousDeliveryDialog(final Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the panel to the bottom-right corner over a transparent background, so only
            // the button, bubbles and list are visible.
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            params.windowAnimations = R.style.Dialog_Anim_Slide;
            window.setAttributes(params);
            // requestFeature has to come before setContentView below, which is why the window
            // setup runs first.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.layout_yzb_continuous_send_gift);
        this.bubbleFigureView = findViewById(R.id.bfv);
        this.viewContinuousSendBtn = findViewById(R.id.btn_continuous_send_gift);
        // When the button's animation finishes, the panel closes itself.
        viewContinuousSendBtn.setAnimationCallback(this::dismiss);
        // A tap on the button repeats the last chosen quantity, and never sends less than 1.
        viewContinuousSendBtn.setOnClickListener(v -> countNumber(Math.max(currentNumber, 1)));
        this.recyclerView = findViewById(R.id.recycler_view);
        // reverseLayout puts position 0 at the bottom, so the self-input entry appended last sits
        // at the top of the list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        // Preset quantities come from a JSON list of strings stored under
        // key_param_goods_send_quantity. Copying it into a new list allows the self-input label to
        // be appended.
        List<String> strings = (List<String>) GsonUtil.fromJson(Preferences.getInstance().getString("key_param_goods_send_quantity"),
                new TypeToken<List<String>>() {
                }.getType());
        final List<String> dataList = new ArrayList<>(strings);
        dataList.add(context.getString(R.string.self_input));

        final SendGiftSelectorAdapter sendGiftSelectorAdapter = new SendGiftSelectorAdapter(dataList, new SendGiftSelectorAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int value) {
                // Records the choice before sending, so later taps on the button repeat this
                // quantity.
                countNumber(ContinuousDeliveryDialog.this.currentNumber = value);
            }

            // Called when the quantity input dialog opens; startAnimation below is called when
            // that dialog closes.
            @Override
            public void resetAnimation() {
                viewContinuousSendBtn.resetStatus();
            }

            @Override
            public void startAnimation() {
                viewContinuousSendBtn.restartAnimator();
            }
        });
        recyclerView.setAdapter(sendGiftSelectorAdapter);
    }

    public static class MarginParams {

        final int marginLeft;

        final int marginTop;

        final int marginRight;

        final int marginBottom;

        public MarginParams(int marginLeft, int marginTop, int marginRight, int marginBottom) {
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
        }
    }

    /**
     * Lists quantity labels as TextViews. Tapping a number sends that quantity, and tapping the
     * self-input label opens an input dialog instead.
     */
    private static class SendGiftSelectorAdapter extends RecyclerView.Adapter<SendGiftSelectorAdapter.TextViewHolder> {
        private final List<String> dataList;

        private final ItemClickCallback callback;

        private SendGiftSelectorAdapter(List<String> dataList, ItemClickCallback callback) {
            this.dataList = dataList;
            this.callback = callback;
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_yzb_continuous_send_gift_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            // Only TextView item roots get text and listeners; any other root view stays blank.
            if (holder.itemView instanceof TextView) {
                final TextView textView = (TextView) holder.itemView;
                textView.setText(dataList.get(position));
                textView.setOnClickListener(v -> {
                    // A tap on an empty label does nothing.
                    if (callback != null && !TextUtils.isEmpty(textView.getText())) {
                        String text = textView.getText().toString();
                        // The self-input entry is recognized by comparing against the same string
                        // resource that onCreate appended, so both must use that resource.
                        if (TextUtils.equals(textView.getResources().getString(R.string.self_input), text)) {
                            showInputDialog(textView.getContext());
                            callback.resetAnimation();
                        } else {
                            // Parses the label with 1 as the second argument to pareseToInt, and
                            // sends the result through the same path as a button tap.
                            int data = StringUtil.pareseToInt(text, 1);
                            callback.onItemClick(data);
                        }
                    }
                });
                ContinuousDeliveryManager.bindOnTouchListener(textView);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        private void showInputDialog(Context context) {
            // submit sends the typed quantity down the same onItemClick path as a preset. dismiss
            // restarts the button animation that was reset when the dialog opened.
            DialogUtil.showInputGiftQuantityDialog(context, new DialogUtil.OnInputGiftQuantitySubmitListener() {
                @Override
                public void submit(String quantity) {
                    int count = StringUtil.pareseToInt(quantity, 1);
                    callback.onItemClick(count);
                }

                @Override
                public void dismiss() {
                    callback.startAnimation();
                }
            });
        }

        private static class TextViewHolder extends RecyclerView.ViewHolder {
            public TextViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Links the adapter back to the dialog: quantity choices go to countNumber, and the two
         * animation hooks go to the send button.
         */
        interface ItemClickCallback {
            void onItemClick(int value);

            void resetAnimation();

            void startAnimation();
        }
    }
}
