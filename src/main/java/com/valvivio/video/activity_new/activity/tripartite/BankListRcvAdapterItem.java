/*
 * Renders one row of the branch search results and turns a tap into the search screen's result.
 * onBindViews caches the root and the name view once per row view. onUpdateViews then fills the
 * row for each bound item and replaces the click listener with one that captures that item.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.third_cash_out.BankBranchInfoEntity;

/**
 * One branch found by BankSearchActivity. Tapping it returns the branch to the screen that opened
 * the search, under "choose_bank".
 */
public class BankListRcvAdapterItem implements AdapterItem<BankBranchInfoEntity> {

    private final Context mContext;
    private View mRoot;
    private TextView mNameTv;

    public BankListRcvAdapterItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_bank_search;
    }

    @Override
    public void onBindViews(View root) {
        mRoot = root;
        mNameTv = root.findViewById(R.id.bank_name_tv);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final BankBranchInfoEntity data, int position) {
        // Falls back to the bank name when the branch name is empty or null. Example: branch ""
        // and bank "X Bank" shows "X Bank".
        mNameTv.setText(TextUtils.isEmpty(data.getBranchname()) ? data.getBankname() : data.getBranchname());
        mRoot.setOnClickListener(v -> {
            // Only an Activity context can return a result and finish; with any other context the
            // tap does nothing.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("choose_bank", data));
                activity.finish();
            }
        });
    }
}
