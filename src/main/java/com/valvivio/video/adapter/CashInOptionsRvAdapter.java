/*
 * RecyclerView adapter for top-up options with a single selected index. Each bind formats the coin
 * amount and the price, and it switches between the self and default layouts by the pinned value.
 * It also colours the row by whether its position equals selected. setSelected and selectNothting
 * change the index and redraw every row, and setList clears it, so getSelectItem returns the
 * chosen entry or null.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.talteren.network.bean.pay.CashInOptionEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CashInOptionsRvAdapter extends CommonBaseRvAdapter<CashInOptionEntity> {

    /**
     * A value of -1 means nothing is chosen. The index starts at 0 until setList or selectNothting
     * runs, and setSelected does not check the range.
     */
    private int selected;

    public CashInOptionsRvAdapter(Context context) {
        super(context);
    }

    public CashInOptionEntity getSelectItem() {
        // Out-of-range indexes, including -1, give null instead of throwing.
        if (selected < 0 || selected >= getItemCount()) {
            return null;
        }
        return getList().get(selected);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public void selectNothting() {
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    protected IAdapterViewItem<CashInOptionEntity> getAdapterItem(int position) {
        IAdapterViewItem<CashInOptionEntity> adapterViewItem = new IAdapterViewItem<CashInOptionEntity>() {
            @Override
            public void onBindData(CommonBaseRVHolder<CashInOptionEntity> holder, CashInOptionEntity data, int position) {
                View view = holder.findViewById(R.id.ll_cash_option_item);
                TextView tvEcoin = (TextView) holder.findViewById(R.id.item_ecoin);
                TextView tvRmb = (TextView) holder.findViewById(R.id.item_rmb);
                TextView tv_self = (TextView) holder.findViewById(R.id.tv_self);
                tvEcoin.setText(String.format(mContext.getString(R.string.many_easy_coin), data.getEcoin()));
                try {
                    // The price is stored in hundredths and is cut, not rounded, to two places.
                    // Double.toString keeps the decimal form, so 1999 becomes 19.99, and 1999.7
                    // becomes 19.997 and then 19.99.
                    BigDecimal amount = new BigDecimal(Double.toString(data.getRmb()));
                    BigDecimal divisor = new BigDecimal(Double.toString(100));
                    BigDecimal bigDecimal = amount.divide(divisor,2,RoundingMode.DOWN);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Platform value 17 picks the many_usd format; any other value picks many_rmb.
                    if (data.getPlatform() == 17) {
                        tvRmb.setText(String.format(mContext.getString(R.string.many_usd), df.format(bigDecimal.doubleValue())));
                    } else {
                        tvRmb.setText(String.format(mContext.getString(R.string.many_rmb), df.format(bigDecimal.doubleValue())));
                    }
                }catch (Exception e) {
                    if (data.getPlatform() == 17) {
                        tvRmb.setText(String.format(mContext.getString(R.string.many_usd), "0.00"));
                    } else {
                        tvRmb.setText(String.format(mContext.getString(R.string.many_rmb), "0.00"));
                    }
                }

                // Pinned value 4 shows tv_self and hides ll_default. Any other value does the
                // reverse, so recycled rows are reset.
                if (data.getPinned() == 4) {
                    tv_self.setVisibility(View.VISIBLE);
                    holder.setVisibility(R.id.ll_default, View.GONE);
                } else {
                    tv_self.setVisibility(View.GONE);
                    holder.setVisibility(R.id.ll_default, View.VISIBLE);
                }

                // The bound row's position is compared with selected to pick the background and
                // text colours.
                if (selected == position) {
                    view.setBackgroundResource(R.drawable.shape_cash_in_item_sel);
                    tvEcoin.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvRmb.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv_self.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.shape_cash_in_item_unsel);
                    tvEcoin.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                    tvRmb.setTextColor(ContextCompat.getColor(mContext, R.color.app_primary_color));
                    tv_self.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack6));
                }
            }

            @Override
            public int getLayoutRes() {
                return R.layout.cash_in_recycler_item_options;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<CashInOptionEntity> holder) {

            }

        };
        return adapterViewItem;
    }

    @Override
    public void setList(List<CashInOptionEntity> list) {
        // A new list clears the selection, so an old index cannot point at a different option.
        selected = -1;
        super.setList(list);
    }

}
