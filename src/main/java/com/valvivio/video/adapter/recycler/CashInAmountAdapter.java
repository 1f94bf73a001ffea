/*
 * Shows exchange options in a grid. Every entry but the last is drawn as a fixed amount, and the
 * last as a custom-amount item. Both kinds report the tapped position through one
 * OnclickViewListener. AmountItem never changes a checked flag itself, so the owner must update
 * the options and refresh for the selection to move.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.talteren.network.bean.pay.CashInOptionEntity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CashInCustomAdapterItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The exchange amounts in a grid; the last entry is the "other amount" item. A tap reports the
 * position, and the checked flag of each option draws its selected state.
 */
public class CashInAmountAdapter extends CommonRcvAdapter<CashInOptionEntity> {

    private static final String TYPE_AMOUNT = "amount";
    private static final String TYPE_CUSTOM = "custom";

    private final Context mContext;
    private OnclickViewListener mOnclickViewListener;

    public CashInAmountAdapter(Context context, List<CashInOptionEntity> data) {
        super(data);
        mContext = context;
    }

    public void setOnclickViewListener(OnclickViewListener listener) {
        mOnclickViewListener = listener;
    }

    @Override
    public Object getItemViewType(CashInOptionEntity entity) {
        List<CashInOptionEntity> data = getData();
        // The index comes from indexOf, which matches by equals and returns the first match. With
        // 6 options, index 5 gives custom and 0 to 4 give amount.
        return data.indexOf(entity) == data.size() - 1 ? TYPE_CUSTOM : TYPE_AMOUNT;
    }

    @Override
    public AdapterItem getItemView(Object type) {
        if (TYPE_CUSTOM.equals(type)) {
            // The custom item gets the whole option list and a callback. The callback forwards the
            // position to whatever listener is set at the moment of the tap.
            return new CashInCustomAdapterItem(mContext, position -> {
                if (mOnclickViewListener != null) {
                    mOnclickViewListener.onCheckedChange(position);
                }
            }, getData());
        }
        return new AmountItem();
    }

    public interface OnclickViewListener {
        void onCheckedChange(int position);
    }

    private class AmountItem implements AdapterItem<CashInOptionEntity> {
        private View mRoot;
        private TextView mEcoinTv;
        private TextView mRmbTv;

        @Override
        public int getLayoutResId() {
            return R.layout.cash_in_recycler_item_options;
        }

        @Override
        public void onBindViews(View root) {
            mRoot = root.findViewById(R.id.ll_cash_option_item);
            mEcoinTv = root.findViewById(R.id.item_ecoin);
            mRmbTv = root.findViewById(R.id.item_rmb);
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onUpdateViews(CashInOptionEntity model, int position) {
            mEcoinTv.setText(String.format(mContext.getString(R.string.many_easy_coin), model.getEcoin()));
            // Prices are held in cents: 600 gives "6.00" and 1999 gives "19.99".
            mRmbTv.setText(String.format(mContext.getString(R.string.many_rmb),
                    new DecimalFormat("0.00").format(model.getRmb() / 100d)));
            // Selection is drawn only from the option's checked flag, so a recycled cell shows the
            // state of the option it now holds.
            mRoot.setSelected(model.isChecked());
            mRoot.setOnClickListener(v -> {
                if (mOnclickViewListener != null) {
                    mOnclickViewListener.onCheckedChange(position);
                }
            });
        }
    }
}
