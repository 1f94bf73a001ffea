/*
 * Runs a branch search using the card number passed in by the opener plus a typed keyword, then
 * lists the results. getIntentData stores the card number, initViews builds the list over mBanks,
 * and each tap on the search button calls loadData. Each search replaces the list contents in
 * place. The adapter items then end the screen with the chosen branch as its result.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.third_cash_out.BankBranchInfoEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the bank branches for the card number typed in SaveBlankActivity; the picked branch
 * goes back as "choose_bank".
 */
public class BankSearchActivity extends BaseInjectActivity {

    private String mBankNumber;
    private EditText mKeywordEt;
    /**
     * The adapter holds this same list object, so results are cleared and refilled rather than
     * replaced; a new list would not reach the adapter.
     */
    private final List<BankBranchInfoEntity> mBanks = new ArrayList<>();
    private BankSearchRcvAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bank_search;
    }

    @Override
    protected void getIntentData(Intent it) {
        mBankNumber = it.getStringExtra(SaveBlankActivity.BANK_NUMBER);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mKeywordEt = findViewById(R.id.bank_search_et);
        findViewById(R.id.bank_search_tv).setOnClickListener(v -> loadData());
        RecyclerView recyclerView = findViewById(R.id.bank_search_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankSearchRcvAdapter(this, mBanks);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // An empty keyword is still sent, and a missing card number goes as an empty string rather
        // than being left out.
        String keyword = mKeywordEt.getText().toString().trim();
        OkGo.<List<BankBranchInfoEntity>>post(ApiConstant.getLotusCashBranchbankSearch())
                .tag(this)
                .params("accountNo", TextUtils.isEmpty(mBankNumber) ? "" : mBankNumber)
                .params("keyword", keyword)
                .executeLotus(new LotusCallback<List<BankBranchInfoEntity>>() {
                    @Override
                    public void onSuccess(Response<List<BankBranchInfoEntity>> response) {
                        // The response can arrive after the user has left; the list is then left
                        // untouched.
                        if (isFinishing()) {
                            return;
                        }
                        mBanks.clear();
                        // A null body still clears the list, so earlier results disappear and the
                        // list shows empty.
                        if (response.body() != null) {
                            mBanks.addAll(response.body());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        if (!isFinishing()) {
                            SingleToast.showGray(BankSearchActivity.this, message);
                        }
                    }
                });
    }
}
