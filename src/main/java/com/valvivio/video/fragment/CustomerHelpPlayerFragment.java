/*
 * Lets the user boost a wish, either by picking one of the option rows built from a JSON list kept
 * in preferences or by typing a custom count, and then sends the boost request for the inherited
 * wishInfo. onViewCreated builds the option rows first, then binds the buttons and the
 * custom-count views, then prepares the finish dialog. Picking a row and entering a custom count
 * clear each other, through the shared boostView, customNum and custom-count text. A text watcher
 * keeps the hint, clear icon and count views in step with that text. A "key_wish_finished" bus
 * event shows a dialog whose confirm action dismisses the parent dialog fragment.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talteren.bridge.livedata.LiveDataBusX;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.bean.serverparam.BaseInfoEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.SimpleObserverErrorWithToast;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.rxjava.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 主播--助力节目
 */
public class CustomerHelpPlayerFragment extends GiftWishCommonFragment {
    /**
     * The views below are assigned in bindBtnListener, so the watcher null-checks them.
     */
    private ImageView ivCleanNum;
    private TextView tvCustomHint;
    private TextView tvHelpCustomNum;
    /**
     * Option row most recently tapped. It may no longer be selected, so its selection state is
     * checked, not just whether it is null.
     */
    private View boostView;
    /**
     * 自定义方式打赏的数量
     */
    private String customNum;
    private final TextWatcher customNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Empty text shows the hint and hides both the clear icon and the count view itself. Any
        // text does the reverse.
        @Override
        public void afterTextChanged(Editable s) {
            if (ivCleanNum != null) {
                ivCleanNum.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }

            if (tvCustomHint != null) {
                tvCustomHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
            if (tvHelpCustomNum != null) {
                tvHelpCustomNum.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        }
    };
    private Dialog dialog;

    public static Fragment newInstance(ChatMessageEntity.WishInfo giftInfo) {
        CustomerHelpPlayerFragment giftWishFragment = new CustomerHelpPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_gift_model", giftInfo);
        giftWishFragment.setArguments(bundle);
        return giftWishFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fillHelpContainer(view);
        bindBtnListener(view);
        bindWishFinishCallback();
    }

    /**
     * 给助力节目填充容器
     */
    private void fillHelpContainer(View rootView) {
        Context context = rootView.getContext();
        String wishBoostOptionListStr = Preferences.getInstance().getString("wish_boost_option_list");
        // With no stored list, or a list that fails to parse into null, no option rows are shown.
        if (!TextUtils.isEmpty(wishBoostOptionListStr)) {
            List<BaseInfoEntity.BoostOption> wishBoostOptionList = GsonUtil.fromJson(wishBoostOptionListStr, new TypeToken<List<BaseInfoEntity.BoostOption>>() {
            }.getType());
            if (wishBoostOptionList != null) {
                ViewGroup rootContainer = rootView.findViewById(R.id.customer_help_container);
                int size = wishBoostOptionList.size();
                for (int i = 0; i < size; i++) {
                    BaseInfoEntity.BoostOption boostOption = wishBoostOptionList.get(i);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_boost_option, null);
                    TextView vTvNum = inflate.findViewById(R.id.item_ratio);
                    TextView vTvRatio = inflate.findViewById(R.id.item_desc);
                    TextView vTvSpecial = inflate.findViewById(R.id.item_ratio_all);
                    View vAll = inflate.findViewById(R.id.iv_target);
                    if (i < 3) { //前三项
                        vTvNum.setText(" x " + boostOption.getValue());
                        vTvRatio.setText(String.format(context.getString(R.string.e_coin_count_rear), boostOption.getValue()));
                        vAll.setVisibility(View.GONE);
                        vTvSpecial.setVisibility(View.GONE);

                        rootContainer.addView(inflate);
                    } else if (i == 3) { //全额机制
                        vAll.setVisibility(View.VISIBLE);
                        vTvNum.setVisibility(View.GONE);
                        vTvRatio.setVisibility(View.GONE);
                        vTvSpecial.setVisibility(View.VISIBLE);
                        vTvSpecial.setText(R.string.take_it_all);

                        rootContainer.addView(inflate);
                    }
                    inflate.setTag(boostOption);
                    inflate.setOnClickListener(new ItemClickListener());
                }
            }
        }
    }

    /**
     * Toggles the tapped row and deselects any other row, so at most one row is selected at a
     * time. Selecting a row also clears the custom count so the two choices never both apply.
     */
    private final class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            setItemColor(v, v.isSelected());
            if (v.isSelected()) {
                resetDefaultCustomNum();
            }
            if (boostView != v && null != boostView) {
                boostView.setSelected(false);
                setItemColor(boostView, false);
            }
            boostView = v;
        }
    }

    private void bindWishFinishCallback() {
        // The dialog is built once here and only shown later. Its confirm callback casts the
        // parent to DialogFragment and dismisses it, and any exception such as a failed cast is
        // printed and ignored.
        dialog = DialogUtil.showWishFinishDialog(getContext(),
                () -> {
                    try {
                        //关闭
                        if (getParentFragment() != null) {
                            ((DialogFragment) getParentFragment()).dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        // Observation is tied to this fragment's lifecycle. Each finish event shows the dialog
        // unless it is already showing.
        LiveDataBusX.getInstance().with("key_wish_finished", Object.class).observe(this, o -> {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    /**
     * Each click stream uses throttleFirst of one second, so only the first tap in any one-second
     * window is handled and repeated taps cannot send duplicate requests.
     */
    private void bindBtnListener(View rootView) {
        //自定义打赏数量

        tvCustomHint = rootView.findViewById(R.id.tvHelpCustomHint);
        //重置自定义赠送数量
        ivCleanNum = rootView.findViewById(R.id.ivCustomerNumClose);
        RxView.clicks(ivCleanNum).throttleFirst(1, TimeUnit.SECONDS).subscribe(new AbstractRxJavaObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                resetDefaultCustomNum();
            }
        });

        tvHelpCustomNum = rootView.findViewById(R.id.tvHelpCustomNum);
        tvHelpCustomNum.addTextChangedListener(customNumTextWatcher);

        //助力按钮
        RxView.clicks(rootView.findViewById(R.id.btnHelpWish)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    @Override
                    public void onNext(Object o) {

                        // True when the text is empty or still equals the placeholder string,
                        // meaning no custom count is set.
                        boolean customerNum = TextUtils.isEmpty(tvHelpCustomNum.getText())
                                || TextUtils.equals(tvHelpCustomNum.getText(), tvHelpCustomNum.getContext().getString(R.string.gift_help_num_custom));

                        // Neither a custom count nor a selected row, so the user is asked to
                        // choose and nothing is sent.
                        if (customerNum && (boostView == null || !boostView.isSelected())) {
                            //未选中自定义与选中某一项
                            SingleToast.show(rootView.getContext(), R.string.select_wish_coin_count_hint);
                            return;
                        }

                        // A custom count takes priority and sends the stored customNum string.
                        if (!customerNum && !TextUtils.isEmpty(tvHelpCustomNum.getText())) {
                            //选择了不是自定义的 而且自定义上面的数量不为空
                            sendWishHelpRequest(customNum);
                        } else if (boostView != null && boostView.isSelected()) {
                            BaseInfoEntity.BoostOption option = (BaseInfoEntity.BoostOption) boostView.getTag();
                            // A value of 0 marks the take-it-all row, which sends the remaining
                            // amount. For example, a total of 500 with 320 current sends "180".
                            if (option.getValue() != 0) {
                                sendWishHelpRequest(String.valueOf(option.getValue()));
                            } else {
                                //全额机制
                                if (wishInfo != null) {
                                    sendWishHelpRequest(String.valueOf(wishInfo.getTotalNum() - wishInfo.getCurrentNum()));
                                }
                            }
                        }
                    }
                });

        //自定义赠送禮物物品数量
        RxView.clicks(rootView.findViewById(R.id.container)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new AbstractRxJavaObserver<Object>() {
                    // Opens the quantity input dialog prefilled with the current customNum.
                    @Override
                    public void onNext(Object o) {

                        DialogUtil.showInputGiftWishQuantityDialog(tvHelpCustomNum.getContext(),
                                customNum,
                                new DialogUtil.OnInputGiftQuantitySubmitListener() {
                                    @Override
                                    public void submit(String customNum) {
                                        // Accepts only non-empty input not starting with "0", so
                                        // "0" and "05" are rejected and the count is reset with a
                                        // toast. Accepted input deselects any chosen row.
                                        if (!TextUtils.isEmpty(customNum) && !customNum.startsWith("0")) {
                                            //将其他的选择状态取消
                                            if (boostView != null && boostView.isSelected()) {
                                                boostView.setSelected(false);
                                                setItemColor(boostView, false);
                                            }
                                            tvHelpCustomNum.setText(customNum);
                                            // The parameter shadows the field, so the field is
                                            // qualified with this.
                                            CustomerHelpPlayerFragment.this.customNum = customNum;
                                        } else {
                                            resetDefaultCustomNum();
                                            SingleToast.show(tvHelpCustomNum.getContext(), R.string.custom_coin_num_negative_hint);
                                        }
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                });
                    }
                });
    }

    /**
     * The assignment expression clears the field and the text together, and the watcher then hides
     * the count view and shows the hint again.
     */
    private void resetDefaultCustomNum() {
        tvHelpCustomNum.setText(customNum = "");
    }

    /**
     * Sends the wish id and the count as strings. Nothing is sent while wishInfo is null.
     */
    private void sendWishHelpRequest(String quantity) {
        if (wishInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wishId", String.valueOf(wishInfo.getWishId()));
        map.put("num", quantity);
        IApi.INSTANCE.wishBoost(map).subscribe(new SimpleObserverErrorWithToast<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The success toast is wrapped so an exception raised while showing it is printed
                // instead of escaping the callback.
                try {
                    SingleToast.show(CustomerHelpPlayerFragment.this.getContext(), R.string.help_success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies the same color to all three text views of a row, hidden ones included: a fixed
     * parsed color when chosen and white otherwise.
     */
    private void setItemColor(View itemView, boolean isChoose) {
        TextView tvNum = (TextView) itemView.findViewById(R.id.item_ratio);
        TextView tvRatio = (TextView) itemView.findViewById(R.id.item_desc);
        TextView tvSpecial = (TextView) itemView.findViewById(R.id.item_ratio_all);

        @ColorInt int textColor = isChoose ? Color.parseColor("#ff690e0e") : Color.WHITE;

        tvNum.setTextColor(textColor);
        tvRatio.setTextColor(textColor);
        tvSpecial.setTextColor(textColor);
    }

    /**
     * Supplies this screen's layout through the inherited getLayoutId hook.
     */
    @Override
    int getLayoutId() {
        return R.layout.fragment_customer_view_gift_wish_new;
    }
}
