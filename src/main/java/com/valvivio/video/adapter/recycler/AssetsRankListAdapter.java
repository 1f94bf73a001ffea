/*
 * Picks a row renderer for each RankUserEntity from its pinned code. Codes 1 through 7 map to
 * header, footer, pinned, title bar, new header and two top-three items, and any other code uses
 * the default rank row. Click listeners held by the adapter are attached only when getItemView
 * creates an item, so they should be set before rows are created. getItemCount reports fewer rows
 * than the list holds once it has more than three entries.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankAdapterFooterItem;
import com.valvivio.video.adapter.item.AssetsRankAdapterHeadItem;
import com.valvivio.video.adapter.item.AssetsRankAdapterItem;
import com.valvivio.video.adapter.item.AssetsRankAdapterPinnedItem;
import com.valvivio.video.adapter.item.AssetsRankHeaderItem;
import com.valvivio.video.adapter.item.AssetsRankTopItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBarAdapterItem45dp;
import com.valvivio.video.adapter.item.SisterAssetsRankTopItem;
import com.valvivio.video.bean.user.RankUserEntity;

import java.util.List;

public class AssetsRankListAdapter extends CommonRcvAdapter<RankUserEntity> {
    /**
     * getItemView tells types apart with ==, which works because getItemViewType returns these
     * same constant objects.
     */
    private static final Object ITEM_TYPE_HEADER = 1;
    private static final Object ITEM_TYPE_FOOTER = 2;
    private static final Object ITEM_TYPE_PINNED = 3;
    private static final Object ITEM_TYPE_TITLE_PINNED = 4;
    private static final Object ITEM_TYPE_HEADER_NEW = 5;
    private static final Object ITEM_TYPE_TOP_3 = 6;
    private static final Object ITEM_TYPE_SISTER_TOP_3 = 7;

    private Context mContext;
    private AssetsRankAdapterPinnedItem.OnPinnedViewClick mOnPinnedViewClick;
    private AssetsRankHeaderItem.OnHeaderClickerListener mOnHeaderClickListener;
    private List<RankUserEntity> mRankUserEntities;
    private AssetsRankTopItem.OnTop3ClickListener mOnTop3ClickListener;
    private AssetsRankAdapterHeadItem.OnHeaderItemClick mHeaherClick;

    public AssetsRankListAdapter(Context context, List<RankUserEntity> dataList) {
        super(dataList);
        this.mContext = context;
        this.mRankUserEntities = dataList;
    }

    @Override
    public Object getItemViewType(RankUserEntity assetsRankUserEntity) {
        if (assetsRankUserEntity.getPinned() == 1) {
            return ITEM_TYPE_HEADER;
        } else if (assetsRankUserEntity.getPinned() == 2) {
            return ITEM_TYPE_FOOTER;
        } else if (assetsRankUserEntity.getPinned() == 3) {
            return ITEM_TYPE_PINNED;
        } else if (assetsRankUserEntity.getPinned() == 4) {
            return ITEM_TYPE_TITLE_PINNED;
        } else if (assetsRankUserEntity.getPinned() == 5) {
            return ITEM_TYPE_HEADER_NEW;
        } else if (assetsRankUserEntity.getPinned() == 6) {
            return ITEM_TYPE_TOP_3;
        } else if (assetsRankUserEntity.getPinned() == 7) {
            return ITEM_TYPE_SISTER_TOP_3;
        } else {
            // Any other pinned value falls back to the parent's type, and getItemView renders that
            // type with the default AssetsRankAdapterItem.
            return super.getItemViewType(assetsRankUserEntity);
        }
    }

    @Override
    public AdapterItem<RankUserEntity> getItemView(Object type) {
        if (type == ITEM_TYPE_HEADER) {
            // The header's click listener is read from the field when the item is created, so
            // setting it later does not reach items already made.
            AssetsRankAdapterHeadItem item=new AssetsRankAdapterHeadItem(mContext);
            item.setOnHeaderItemClick(mHeaherClick);
            return item;
        } else if (type == ITEM_TYPE_FOOTER) {
            return new AssetsRankAdapterFooterItem();
        } else if (type == ITEM_TYPE_PINNED) {
            AssetsRankAdapterPinnedItem item = new AssetsRankAdapterPinnedItem();
            item.setOnPinnedViewClick(mOnPinnedViewClick);
            return item;
        } else if (type == ITEM_TYPE_TITLE_PINNED) {
            return new HeaderSubTitleBarAdapterItem45dp();
        } else if (type == ITEM_TYPE_HEADER_NEW) {
            AssetsRankHeaderItem item = new AssetsRankHeaderItem();
            item.setOnHeaderClickListener(mOnHeaderClickListener);
            return item;
        } else if (type == ITEM_TYPE_TOP_3) {
            // Both top-three items receive the whole entity list, as does the default row.
            AssetsRankTopItem item = new AssetsRankTopItem(mContext,mRankUserEntities);
            item.setOnTop3ClickListener(mOnTop3ClickListener);
            return item;
        } else if (type == ITEM_TYPE_SISTER_TOP_3) {
            SisterAssetsRankTopItem item = new SisterAssetsRankTopItem(mContext,mRankUserEntities);
            item.setOnTop3ClickListener(mOnTop3ClickListener);
            return item;
        } else {
            return new AssetsRankAdapterItem(mContext, mRankUserEntities);
        }
    }

    public void setOnPinnedViewOnclick(AssetsRankAdapterPinnedItem.OnPinnedViewClick onPinnedViewClick) {
        mOnPinnedViewClick = onPinnedViewClick;
    }

    /**
     * Counts the list size minus three, but never goes below three unless the list itself has
     * three or fewer entries. For 10 entries the count is 7. For 5, the 2 from 5 − 3 is raised to
     * 3. For 2, the −1 is replaced by the full size, 2.
     */
    @Override
    public int getItemCount() {
        int count = mRankUserEntities.size() - 3;
        if (count < 3) {
            if (mRankUserEntities.size() > 3) {
                count = 3;
            } else {
                count = mRankUserEntities.size();
            }
        }
        return count;
    }

    public void setOnHeaderClickListener(AssetsRankHeaderItem.OnHeaderClickerListener onHeaderClickListener) {
        this.mOnHeaderClickListener = onHeaderClickListener;
    }

    public void setOnTop3ClickListener(AssetsRankTopItem.OnTop3ClickListener onTop3ClickListener) {
        this.mOnTop3ClickListener = onTop3ClickListener;
    }

    public void setOnHeaderItemClick(AssetsRankAdapterHeadItem.OnHeaderItemClick mClick) {
        this.mHeaherClick = mClick;
    }
}
