/*
 * Shows a bottom-sheet recharge dialog that loads top-up options for one payment platform into a
 * three-column grid and shows the user's coin balance each time it starts. The radio group chooses
 * the platform and reloads the options; the adapter's last position indexes optionlist to pick the
 * option that the commit button sends to Alipay, WeChat or PayPal. Every payment flow creates the
 * shared loadingDialog on first use and then reuses it. On success each flow shows a toast,
 * broadcasts "action_e_coin_change" and dismisses the dialog. Alipay, PayPal and the web pages use
 * the activity field, which is only set through setActivity.
 */
package com.valvivio.video.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.share.model.PlatformActionListener;
import com.valvivio.share.wechat.WechatBaseManager;
import com.valvivio.share.wechat.WechatPayManager;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.pay.AlipayOrderEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.PaypalOrderResult;
import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity;
import com.valvivio.video.bean.pay.WeixinPayControlEntity;
import com.valvivio.video.bean.pay.WeixinPayControlResult;
import com.valvivio.video.db.Preferences;
import com.lorvedor.module.livestudio.util.HtmlUtils;
import com.valvivio.video.mvp.adapter.RechargePayAdapter;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.bean.RechargeBean;
import com.valvivio.video.mvp.bean.RechargeOptionBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.net.ApiConstant;
import com.talteren.bridge.pay.PayResult;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class RechargePayDialog extends Dialog implements View.OnClickListener {
    /**
     * Platform codes sent to the option and order requests, and compared with each option's
     * getPlatform() to choose the payment route on commit.
     */
    public static final int PLATFORM_WEIXIN = 0x1;
    public static final int PLATFORM_ALIPAY = 0x7;
    public static final int PLATFORM_PAYPAL = 0x11;

    TextView moneyText;
    RecyclerView recyclerView;
    TextView payCommit;
    RadioGroup radioGroup;
    /**
     * Progress dialog shared by every payment flow; whichever flow starts first creates it and
     * later flows reuse it.
     */
    Dialog loadingDialog;
    Activity activity;
    List<RechargeOptionBean> optionlist;
    RechargePayAdapter adapter;
    /**
     * Subscription of the latest option-list request, kept so a newer request or dismiss() can
     * cancel it.
     */
    Disposable disposable;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the balance is fetched again each time the dialog opens, not only
        // once at construction.
        getAsset();
    }

    public RechargePayDialog(Context context) {
        // The translucent no-title style together with bottom gravity and the slide animation
        // makes the dialog appear as a sheet anchored to the bottom of the screen.
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.recharge_pay_dialog);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // initView must run before initData because initData uses recyclerView, and initData must
        // run before getData because the response handler fills optionlist and notifies the
        // adapter; Alipay options load first, the same platform pay_radio1 selects.
        initView();
        initData();
        getData(PLATFORM_ALIPAY);
    }

    /**
     * Fetches the recharge options for the given platform code and replaces the grid contents when
     * a response with retinfo arrives.
     */
    private void getData(int platform) {
        IApi.INSTANCE.getRechargeOption(platform).subscribe(new Observer<JsonApi<RechargeBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Cancels the previous platform's request before storing the new one, so a slow
                // earlier response cannot overwrite the list for the platform now selected.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(JsonApi<RechargeBean> rechargeBean) {
                // A response without retinfo leaves the current list and selection as they were.
                if (rechargeBean.getRetinfo() != null) {
                    optionlist.clear();
                    // Selection goes back to the first item because the old index may not exist in
                    // the new list, e.g. index 4 after switching to a platform with three options.
                    adapter.setLastPosition(0);
                    optionlist.addAll(rechargeBean.getRetinfo().getOptionlist());
                    adapter.notifyDataSetChanged();
                }
            }

            // On failure the grid keeps whatever options it showed before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the user's assets and shows the coin balance; this subscription is not stored in
     * disposable, so dismiss() does not cancel it.
     */
    private void getAsset() {
        IApi.INSTANCE.getAssets().subscribe(new Observer<MyAssetEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyAssetEntity myAssetEntity) {
                // A null result leaves the balance text and the cached values unchanged.
                if (myAssetEntity == null) {
                    return;
                }

                // The overage label is followed by the ecoin value in a pink font tag, rendered as
                // HTML.
                moneyText.setText(HtmlUtils.fromHtml(getContext().getString(R.string.overage) + " <font color='#FF3F81'>" + myAssetEntity.getEcoin() + "</font>"));
                // Both balances are written to Preferences under fixed keys so the stored values
                // match what the dialog just received.
                Preferences.getInstance().putLong("key_param_asset_barley_account", myAssetEntity.getBarley());

                Preferences.getInstance().putLong("key_param_asset_e_coin_account", myAssetEntity.getEcoin());

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the option-list request is cancelled here; payment requests and SDK callbacks
        // already started keep running after the dialog closes.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    private void initData() {
        optionlist = new ArrayList<>();
        adapter = new RechargePayAdapter();
        // Options are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setList(optionlist);
    }

    private void wechatWebPay() {
        // Asks the server whether a WeChat web cashier is available; tag(this) ties the request to
        // this dialog so OkGo can cancel it by tag.
        OkGo.<WeixinPayControlResult>get(ApiConstant.getGetWeixinpayControl())
                .tag(this)
                .execute(new JsonCallBack<WeixinPayControlResult>() {
                    @Override
                    public void onStart(Request<WeixinPayControlResult, ? extends Request> request) {
                        super.onStart(request);
                        // Lazily created on first use; later calls show the same instance.
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtil.getProcessDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }


                    @Override
                    public void onSuccess(Response<WeixinPayControlResult> response) {
                        WeixinPayControlResult repBean = response.body();
                        if (repBean != null) {
                            WeixinPayControlEntity retinfo = repBean.getRetinfo();
                            // The cashier page opens only when the server returns a non-empty URL;
                            // otherwise the request ends with nothing shown beyond the progress
                            // dialog.
                            if (retinfo != null && !TextUtils.isEmpty(retinfo.getUrl())) {
                                WebViewIntentUtils.startWebViewProcess(activity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                        .withUrl(retinfo.getUrl()).withTitle(activity.getString(R.string.weixin_cash)));

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so the progress dialog is hidden
                        // either way.
                        loadingDialog.dismiss();
                    }
                });

    }


    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        radioGroup = findViewById(R.id.radio_group);
        payCommit = findViewById(R.id.pay_commit);
        moneyText = findViewById(R.id.money);
        payCommit.setOnClickListener(this);
        findViewById(R.id.recharge_pro).setOnClickListener(this);
        // Each radio button maps to one platform and reloads the options; an id not listed here
        // changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pay_radio1) {
                    getData(PLATFORM_ALIPAY);
                } else if (checkedId == R.id.pay_radio2) {
                    getData(PLATFORM_WEIXIN);
                } else if (checkedId == R.id.pay_radio3) {
                    getData(PLATFORM_PAYPAL);
                }
            }
        });
        RadioButton payRadio3 = findViewById(R.id.pay_radio3);
        // In the FuRong flavor the WeChat button opens the web cashier instead of in-app options,
        // and PayPal is hidden; in every other flavor PayPal stays visible.
        if (FlavorUtils.isFuRong()) {
            RadioButton payRadio1 = findViewById(R.id.pay_radio1);
            RadioButton payRadio2 = findViewById(R.id.pay_radio2);
            // The click puts the group back on Alipay, which reloads the Alipay options, then
            // starts the web cashier request and closes the dialog; the request keeps going after
            // the dismiss.
            payRadio2.setOnClickListener(v -> {
                payRadio1.setChecked(true);
                wechatWebPay();
                dismiss();
            });
            payRadio3.setVisibility(View.GONE);
        } else {
            payRadio3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Creates a WeChat order on the io scheduler for the given amount string, then passes the
     * returned order fields to the WeChat SDK.
     */
    private void wxpay(String rmb) {
        IApi.INSTANCE.wxpay(rmb)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonApi<WeixinOrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtil.getProcessDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(JsonApi<WeixinOrderEntity> jsonApi) {
                        // With no order data nothing is paid, and onComplete still hides the
                        // progress dialog.
                        if (jsonApi.getRetinfo() == null) return;
                        // The not-installed callback is empty, so a missing WeChat app produces no
                        // message from this dialog.
                        WechatPayManager weChatPay = new WechatPayManager(getContext(), new WechatBaseManager.NoInstallWeiXinListener() {
                            @Override
                            public void noInstall() {
                            }
                        });
                        WeixinOrderEntity entity = jsonApi.getRetinfo();
                        if (entity == null) {
                            return;
                        }

                        // The seven signed order fields from the server are passed as they are;
                        // the outcome comes back through the listener, not through this Observer.
                        weChatPay.pay(entity.getAppid(), entity.getPartnerid(), entity.getPrepayid(), entity.getPackageX(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign(), new PlatformActionListener() {

                            @Override
                            public void onError() {
                                // Only a failure shows a message; cancelling or a missing platform
                                // ends silently.
                                SingleToast.show(getContext(), R.string.msg_pay_failed);
                            }


                            @Override
                            public void onNoPlatform() {
                            }

                            @Override
                            public void onCancel() {
                            }

                            // Success refreshes listeners of the coin balance through the
                            // broadcast and closes the dialog.
                            @Override
                            public void onComplete(Bundle values) {
                                SingleToast.show(getContext(), R.string.msg_cash_in_success);
                                getContext().sendBroadcast(new Intent("action_e_coin_change"));
                                dismiss();
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog covers only the order request; it is hidden once the
                        // request ends, not when the WeChat payment finishes.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The commit button pays with the selected option; the agreement link opens a web page.
        if (v.getId() == R.id.pay_commit) {
            // Pays only when the selected index lies inside optionlist, so an empty list or a
            // position of -1 does nothing.
            if (adapter.getLastPosition() >= 0 && optionlist.size() > adapter.getLastPosition()) {
                // The route comes from the option's own platform field, not from the radio button;
                // Alipay and WeChat receive the rmb value as a string (600 becomes "600"), while
                // PayPal receives the product id and the raw int.
                if (optionlist.get(adapter.getLastPosition()).getPlatform() == PLATFORM_ALIPAY) {
                    //支付宝
                    alipay(optionlist.get(adapter.getLastPosition()).getRmb() + "");
                } else if (optionlist.get(adapter.getLastPosition()).getPlatform() == PLATFORM_WEIXIN) {
                    //微信
                    wxpay(optionlist.get(adapter.getLastPosition()).getRmb() + "");
                } else if (optionlist.get(adapter.getLastPosition()).getPlatform() == PLATFORM_PAYPAL) {
                    //Paypal
                    paypal(optionlist.get(adapter.getLastPosition()).getProductid(), optionlist.get(adapter.getLastPosition()).getRmb());
                }
            }

        } else if (v.getId() == R.id.recharge_pro) {
            // The agreement URL is read from app settings under "key_recharge_pro" and shown in a
            // web view titled with the agreement name.
            String uri = YZBApplication.getSp().getString("key_recharge_pro");
            WebViewIntentUtils.startWebViewProcess(activity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                    .withUrl(uri).withTitle(getContext().getString(R.string.recharge_pro_names)));
        }
    }

    private void alipay(String rmb) {
        // Requests an Alipay order string for the user number and amount, then runs the Alipay
        // checkout with it.
        IApi.INSTANCE.alipay(PLATFORM_ALIPAY, Preferences.getInstance(null).getUserNumber(), rmb)
                .flatMap(new Function<JsonApi<AlipayOrderEntity>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(JsonApi<AlipayOrderEntity> orderEntity) throws Exception {
                        if (orderEntity.getRetinfo() != null) {
                            return Observable.just(new PayTask(activity).pay(orderEntity.getRetinfo().getOrder(), true));
                        } else {
                            // A response without order data becomes an error, so onError hides the
                            // progress dialog and no payment starts.
                            return Observable.error(new ApiException(0));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtil.getProcessDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(String s) {
                        // The raw result string from PayTask is parsed to read its resultStatus.
                        PayResult payResult = new PayResult(s);
                        String resultStatus = payResult.getResultStatus();
                        // "9000" is Alipay's success status: the balance broadcast is sent, a
                        // success toast shown and the dialog closed.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            getContext().sendBroadcast(new Intent("action_e_coin_change"));
                            SingleToast.show(getContext(), R.string.msg_cash_in_success);
                            dismiss();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 支付结果确认中
                            SingleToast.show(getContext(), R.string.msg_cash_in_confirmation);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消
                        } else {
                            // 其他值就可以判断为支付失败
                            SingleToast.show(getContext(), R.string.msg_pay_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whether the order request or PayTask fails, the progress dialog is
                        // hidden and no message is shown.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Creates a PayPal order for the product, starts a Braintree one-time payment, and sends the
     * resulting nonce to the server to complete the charge.
     */
    private void paypal(String productId, int rmb) {
        // Without a product id no request is made; the toast names the missing "productId" field.
        if (productId == null) {
            SingleToast.show(getContext(), getContext().getString(R.string.empty, "productId"));
            return;
        }
        IApi.INSTANCE.paypal(productId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonApi<PaypalOrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (loadingDialog == null) {
                            loadingDialog = DialogUtil.getProcessDialog(getContext(), getContext().getString(R.string.loading_data));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(JsonApi<PaypalOrderResult> paypalOrderResult) {
                        // No order data means no token to start Braintree, so the flow stops here.
                        if (paypalOrderResult.getRetinfo() == null) {
                            loadingDialog.dismiss();
                            return;
                        }
                        //初始化braintreeFragment
                        BraintreeFragment braintreeFragment = null;
                        // The order token initialises Braintree against the activity; an
                        // InvalidArgumentException leaves the fragment null and the check below
                        // ends the flow.
                        try {
                            braintreeFragment = BraintreeFragment.newInstance(activity, paypalOrderResult.getRetinfo().getToken());
                        } catch (InvalidArgumentException e) {
                            e.printStackTrace();
                        }
                        if (braintreeFragment == null) {
                            loadingDialog.dismiss();
                            return;
                        }

                        //braintree监听以获取pay nonce(用于支付的一次性值)
                        braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                            // Braintree delivers a one-time nonce after the user approves in
                            // PayPal; it is posted with the server's orderId, and the server's
                            // success response completes the recharge.
                            @Override
                            public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                                String nonce = paymentMethodNonce.getNonce();
                                OkGo.<String>post(ApiConstant.getLotusPaypalGetToken())
                                        .params("orderId", paypalOrderResult.getRetinfo().getOrderId())
                                        .params("nonce", nonce)
                                        .execute(new RetInfoCallback<String>() {
                                            @Override
                                            public void onStart(Request<String, ? extends Request> request) {
                                                super.onStart(request);

                                            }

                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                getContext().sendBroadcast(new Intent("action_e_coin_change"));
                                                SingleToast.show(getContext(), R.string.msg_cash_in_success);
                                                // The recharge dialog closes before the progress
                                                // dialog; onFinish hides the progress dialog again
                                                // after success or failure.
                                                dismiss();
                                                loadingDialog.dismiss();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                loadingDialog.dismiss();
                                            }
                                        });
                            }
                        });

                        //监听取消
                        braintreeFragment.addListener(new BraintreeCancelListener() {
                            // The user backed out of PayPal; a cancel toast is shown and the
                            // progress dialog hidden.
                            @Override
                            public void onCancel(int requestCode) {
                                SingleToast.show(getContext(), R.string.common_pay_cancel);
                                loadingDialog.dismiss();
                            }
                        });
                        //监听错误
                        braintreeFragment.addListener(new BraintreeErrorListener() {
                            // Any Braintree error shows a generic payment error toast and hides
                            // the progress dialog.
                            @Override
                            public void onError(Exception error) {
                                SingleToast.show(getContext(), R.string.common_pay_error);
                                loadingDialog.dismiss();
                            }
                        });

                        //跳转paypal页面

                        String price = new BigDecimal(rmb).divide(new BigDecimal(100), 2, RoundingMode.DOWN) + "";

                        // The price above divides rmb by 100 to two decimals, rounding down, so
                        // 1999 becomes "19.99" and 5 becomes "0.05"; the request charges that
                        // amount in USD as an immediate sale.
                        PayPalRequest request = new PayPalRequest(price)
                                .currencyCode("USD")
                                .intent(PayPalRequest.INTENT_SALE);
                        // Opens the PayPal approval flow; its outcome arrives only through the
                        // three listeners added above.
                        PayPal.requestOneTimePayment(braintreeFragment, request);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed order request hides the progress dialog without a message.
                        loadingDialog.dismiss();
                    }

                    // Completion does not hide the progress dialog, because the Braintree
                    // listeners do that once PayPal returns.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
