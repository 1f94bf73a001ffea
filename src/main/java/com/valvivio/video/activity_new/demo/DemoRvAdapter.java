/*
 * Multi-type RecyclerView adapter over a list of Object. String entries get view type TYPE_STRING
 * and are rendered by a StringAdapterItem. Elements of any other type fall back to the base
 * class's view type.
 */
package com.valvivio.video.activity_new.demo;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;

public class DemoRvAdapter extends CommonBaseRvAdapter<Object> {

    public static final int TYPE_STRING = 1;


    public DemoRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int position) {
        // The row renderer is picked by the runtime class of the element at this position,
        // matching the same check in getItemViewType.
        if (getList().get(position) instanceof String) {
            return new StringAdapterItem();

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        //区别类型的关键
        if (getList().get(position) instanceof String) {

            return TYPE_STRING;
        }
        return super.getItemViewType(position);
    }
}
