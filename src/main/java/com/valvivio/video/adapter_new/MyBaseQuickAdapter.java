/*
 * Base adapter over BaseQuickAdapter that allows a header to show together with the empty view and
 * adds a clear method. Its convert does nothing, so subclasses override it to bind rows.
 */
package com.valvivio.video.adapter_new;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public MyBaseQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        setHeaderWithEmptyEnable(true);
    }

    @Override
    protected void convert(K helper, T item) {

    }

    /**
     * Empties the list returned by getData in place, then redraws.
     */
    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }
}
