/*
 * Lets the user pick one buy-back option from a three-column grid and submit it. onCreate creates
 * the option list, initView hands that list to the adapter and wires the selection and submit
 * handlers, and loadCashInOptions refills the same list from the server and refreshes the adapter.
 * Tapping an option records its getRmb value and marks it as the only checked item. The submit
 * button then passes that value to buyBack, which closes the screen on success and shows a toast
 * for each error code on failure.
 */
package com.valvivio.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.recycler.CashInAmountAdapter;
import com.valvivio.video.base.BaseActivity;
import com.talteren.network.bean.pay.CashInOptionEntity;
import com.valvivio.video.bean.pay.CashInOptionEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回收E币
 */
public class ExchangeCoinsActivity extends BaseActivity {

    private CashInAmountAdapter mCashInAmountAdapter;
    private List<CashInOptionEntity> mCashInOptionList;

    /**
     * Stays 0 until an option is chosen, which keeps the submit button from doing anything.
     */
    private int mCashInECoinAmount;//回收的E币值

    /**
     * Index of the currently checked option; -1 means none, so the first selection has nothing to
     * uncheck.
     */
    private int mSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coins);
        setTitle(R.string.money_exchange);

        // Created before initView passes it to the adapter; loadCashInOptions later clears and
        // refills this same instance.
        mCashInOptionList = new ArrayList<>();

        initView();
        loadCashInOptions();
    }

    /**
     * 回收E币
     *
     * @param riceRollNum
     */
    public void buyBack(final int riceRollNum) {
        // Success only closes the screen; nothing on it is refreshed.
        ApiHelper.getInstance(ExchangeCoinsActivity.this).buyBack(riceRollNum, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }

            @Override
            public boolean showSystemErrorToast() {
                // Returning false suppresses the generic system error toast, because onError below
                // shows its own message.
                return false;
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Maps the server error code in msg to a specific toast; any other code falls back
                // to the generic error message.
                if ("E_RECHARGE_OPTION".equals(msg)) {
                    SingleToast.show(getApplicationContext(), R.string.msg_e_recharge_option);
                } else if ("E_RICEROLL_NOT_ENOUGH".equals(msg)) {
                    SingleToast.show(getApplicationContext(), R.string.msg_rice_roll_not_enough);
                } else {
                    SingleToast.show(getApplicationContext(), R.string.msg_error);
                }
            }
        });
    }

    private void loadCashInOptions() {
        // The dialog is dismissed on every outcome (failure, error and success), so each callback
        // below must keep its dismissLoadingDialog call.
        showLoadingDialog(R.string.loading_data, false, false);
        ApiHelper.getInstance(this).getBuyBackOption(new MyRequestCallBack<CashInOptionEntityArray>() {
            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(CashInOptionEntityArray result) {
                // A null result or a null option list leaves the current options as they are
                // instead of clearing them.
                if (result != null && result.getOptionlist() != null) {
                    mCashInOptionList.clear();
                    mCashInOptionList.addAll(result.getOptionlist());
                    mCashInAmountAdapter.notifyDataSetChanged();
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取最高上限的钱，单期最高限额
     */
    private void initView() {
        TextView riseCrashTv = (TextView) findViewById(R.id.exchange_rise_crash_tv);
        // The limit arrives as a long extra, 0 when absent, and is shown divided by 100 with two
        // decimals: 12345 becomes "123.45" and 0 becomes "0.00".
        long maxCashOut = getIntent().getLongExtra("extra_cash_out_limit", 0);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        riseCrashTv.setText("" + decimalFormat.format((float) maxCashOut / 100));

        RecyclerView cashInAmountRv = (RecyclerView) findViewById(R.id.cash_in_amount_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cashInAmountRv.setLayoutManager(gridLayoutManager);
        mCashInAmountAdapter = new CashInAmountAdapter(this, mCashInOptionList);
        mCashInAmountAdapter.setOnclickViewListener(new CashInAmountAdapter.OnclickViewListener() {
            @Override
            public void onCheckedChange(int position) {
                // Keeps a single selection: the previously checked option is unchecked before the
                // tapped one is checked and remembered, then the whole grid is redrawn.
                CashInOptionEntity cashInOption = mCashInOptionList.get(position);
                mCashInECoinAmount = cashInOption.getRmb();

                if (mSelectPosition >= 0) {
                    mCashInOptionList.get(mSelectPosition).setIsChecked(false);
                }
                cashInOption.setIsChecked(true);
                mSelectPosition = position;
                mCashInAmountAdapter.notifyDataSetChanged();
            }
        });
        cashInAmountRv.setAdapter(mCashInAmountAdapter);
        findViewById(R.id.exchange_money_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until an option with a positive value has been chosen.
                if (mCashInECoinAmount > 0) {
                    buyBack(mCashInECoinAmount);
                }
            }
        });
    }
}
