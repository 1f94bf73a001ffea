/*
 * Supplies a list of bank branch entries to the shared recycler adapter base and keeps the context
 * so every row's item view can be built with it.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.bean.third_cash_out.BankBranchInfoEntity;

import java.util.List;

public class BankSearchRcvAdapter extends CommonRcvAdapter<BankBranchInfoEntity> {

    private Context mContext;

    public BankSearchRcvAdapter(Context context, List<BankBranchInfoEntity> data) {
        super(data);
        mContext = context;
    }

    @Override
    public AdapterItem<BankBranchInfoEntity> getItemView(Object type) {
        // The view type is ignored, so every row gets the same kind of item view.
        return new BankListRcvAdapterItem(mContext);
    }
}
