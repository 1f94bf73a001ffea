/*
 * Adapter for Content entries that creates a PkRuleAdapterItem with the stored context for every
 * requested item, whatever the view type.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guard.Content;

public class PkRuleAdapter extends CommonBaseRvAdapter<Content> {
    private Context mContext;

    public PkRuleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected IAdapterViewItem<Content> getAdapterItem(int viewType) {
        return new PkRuleAdapterItem(mContext);
    }
}
