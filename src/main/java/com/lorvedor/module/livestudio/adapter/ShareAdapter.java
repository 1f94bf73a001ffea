/*
 * Binds each ShareItemBt in a list to one item_sharebt row, writing its name into the text view
 * and its drawable resource into the image view, with load-more support mixed in from the base
 * adapter library.
 */
package com.lorvedor.module.livestudio.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.util.screenshots.ShareItemBt;
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter;

import java.util.List;

public class ShareAdapter extends MyBaseQuickAdapter<ShareItemBt, BaseViewHolder> implements LoadMoreModule {
    public ShareAdapter(List<ShareItemBt> data) {
        super(R.layout.item_sharebt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItemBt item) {
        // Runs the base adapter's own binding first, then fills this row's views.
        super.convert(helper, item);
        helper.setText(R.id.nameTv, item.getName());
        helper.setImageResource(R.id.img, item.getResId());
    }
}
