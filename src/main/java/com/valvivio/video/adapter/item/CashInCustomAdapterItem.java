/*
 * Binds the last, custom-amount row of a cash-in option list: the row's selected state mirrors the
 * bound option's checked flag. A tap reports the last option index to the shared click listener
 * and flips the row's selection locally.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.recycler.CashInAmountAdapter;
import com.talteren.network.bean.pay.CashInOptionEntity;

import java.util.List;

public class CashInCustomAdapterItem implements AdapterItem<CashInOptionEntity> {

    private Context mContext;
    private LinearLayout ll_root;
    private CashInAmountAdapter.OnclickViewListener mOnclickViewListener;
    private List<CashInOptionEntity> mCashInOptionList;
    private boolean mIsLastClickEt = false;

    public CashInCustomAdapterItem(Context context, CashInAmountAdapter.OnclickViewListener onclickViewListener, List<CashInOptionEntity> list) {
        this.mContext = context;
        mOnclickViewListener = onclickViewListener;
        this.mCashInOptionList = list;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cash_in_coins_end;
    }

    @Override
    public void onBindViews(View view) {
        ll_root = view.findViewById(R.id.ll_all_other_money);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(CashInOptionEntity model, final int position) {
        // Selection is taken from the model on every bind, so a local toggle from a tap is
        // overwritten on the next bind.
        if (model.isChecked()) {
            ll_root.setSelected(true);
        } else {
            ll_root.setSelected(false);
        }

        // A new click listener replaces the old one on each bind. It ignores position and reports
        // the list's last index, read at tap time, for example 5 for a six-option list.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickViewListener.onCheckedChange(mCashInOptionList.size() - 1);
                // Set on every tap and never cleared in this class.
                mIsLastClickEt = true;
                ll_root.setSelected(!ll_root.isSelected());

            }
        });
    }
}
