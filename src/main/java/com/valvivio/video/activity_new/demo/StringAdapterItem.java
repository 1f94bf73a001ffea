/*
 * Renders one list element as a row by writing its toString() into the text view of the
 * item_recycler_string layout.
 */
package com.valvivio.video.activity_new.demo;

import com.hbb20.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;

//定义RecyclerView的 item数据实体类
public class StringAdapterItem implements IAdapterViewItem<Object> {
    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object obj, int position) {
        // The text id comes from the imported com.hbb20 R class, while the layout comes from
        // com.qzsoup.R. obj must not be null, since toString is called on it.
        holder.setText(R.id.text, obj.toString());
    }

    @Override
    public int getLayoutRes() {
        return com.qzsoup.R.layout.item_recycler_string;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }
}
