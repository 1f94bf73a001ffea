/*
 * Shows live notices with three looks: an operation header, a spacer the height of the action bar,
 * and a standard notice row. getItemViewType chooses a key from each notice's pinned value, and
 * getItemView builds the item for it. Standard rows receive the click listener and the list type
 * (LIST_TYPE_MINE or LIST_TYPE_OTHER) when they are created, so setOnItemViewClickListener must be
 * called before rows are built.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.HeaderNoticeAdapterItem;
import com.valvivio.video.adapter.item.LiveNoticeAdapterItem;
import com.valvivio.video.adapter.item.VideoEnableChangeHeightAdapterItem;
import com.valvivio.video.bean.LiveNoticeEntity;

import java.util.List;

public class NoticeRcvAdapter extends CommonRcvAdapter<LiveNoticeEntity> {

    private Context mContext;
    private static final Object ITEM_TYPE_HEADER = 2;
    private static final Object ITEM_TYPE_HEADER_OPERATION = 1;
    private static final Object ITEM_TYPE_COMMON = 3;
    private static final Object ITEM_TYPE_TITLE_BAR = 4;
    private LiveNoticeAdapterItem.OnItemViewClickListener mOnItemViewClickListener;
    public final static int LIST_TYPE_MINE = 1;
    public final static int LIST_TYPE_OTHER = 2;
    private int mListType;

    public NoticeRcvAdapter(Context context, List<LiveNoticeEntity> data, int listType) {
        super(data);
        mContext = context;
        mListType = listType;
    }

    public void setOnItemViewClickListener(LiveNoticeAdapterItem.OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    @Override
    public Object getItemViewType(LiveNoticeEntity item) {
        // Tested first, so a pinned value of 1 always yields ITEM_TYPE_HEADER, even if one of the
        // named pinned constants below also equals 1.
        if (item.getPinned() == 1) return ITEM_TYPE_HEADER;
        if (item.getPinned() == LiveNoticeEntity.IS_PINNED_LIST_HEADER)
            return ITEM_TYPE_HEADER_OPERATION;
        if (item.getPinned() == LiveNoticeEntity.IS_PINNED_LIST_TITLE_BAR) return ITEM_TYPE_TITLE_BAR;
        // Any pinned value not matched above gives a standard notice row.
        return ITEM_TYPE_COMMON;
    }

    @Override
    public AdapterItem<LiveNoticeEntity> getItemView(Object type) {
        if (type == ITEM_TYPE_HEADER_OPERATION) return new HeaderNoticeAdapterItem(mContext);
        if (type == ITEM_TYPE_TITLE_BAR)
            return new VideoEnableChangeHeightAdapterItem(mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height));
        LiveNoticeAdapterItem liveNoticeAdapterItem = new LiveNoticeAdapterItem(mContext);
        liveNoticeAdapterItem.setOnItemViewClickListener(mOnItemViewClickListener);
        liveNoticeAdapterItem.setListType(mListType);
        return liveNoticeAdapterItem;
    }

}
