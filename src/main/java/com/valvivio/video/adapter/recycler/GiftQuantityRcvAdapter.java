/*
 * Shows a list of strings with a single GiftQuantityAdapterItem per row; the context argument is
 * accepted but not kept.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.GiftQuantityAdapterItem;

import java.util.List;

public class GiftQuantityRcvAdapter extends CommonRcvAdapter<String> {
    public GiftQuantityRcvAdapter(Context context, List<String> data) {
        super(data);
    }

    @Override
    public AdapterItem<String> getItemView(Object type) {
        return new GiftQuantityAdapterItem();
    }
}
