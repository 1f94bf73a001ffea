/*
 * Adapts a list of asset-rank users into rows of a ranking screen. Each entity's pinned value
 * picks a view type, and getItemView builds a header tab bar, a pinned title bar, a top-three
 * podium or an ordinary rank row for that type. The adapter is itself the header's click listener:
 * on receive and send clicks it restyles the podium and rank row it built last, then passes every
 * header click on to the listener set by setOnHeaderClickListener. The top-three listener is read
 * when the podium is created, so it must be set before that row is built.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.HeaderSubTitleBarAdapterItem45dp;
import com.valvivio.video.adapter.item.NewAssetsRankAdapterItem;
import com.valvivio.video.adapter.item.NewAssetsRankHeaderItem;
import com.valvivio.video.adapter.item.NewAssetsRankTopItem;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.utils.FlavorUtils;

import java.util.List;

public class NewAssetsRankListAdapter extends CommonRcvAdapter<NewAssetsRankUserEntity> implements NewAssetsRankHeaderItem.OnHeaderClickerListener {

    private Context mContext;

    /**
     * Same list handed to the superclass; getItemCount reads its size directly, and both the
     * podium and the rank rows receive the whole list.
     */
    private List<NewAssetsRankUserEntity> mRankUserEntities;

    /**
     * View-type keys are boxed Integer constants, and getItemView compares them with ==, so it
     * only matches the exact objects getItemViewType returns, not any equal Integer.
     */
    private static final Object ITEM_TYPE_TITLE_PINNED = 4;

    private static final Object ITEM_TYPE_HEADER_NEW = 5;

    private static final Object ITEM_TYPE_TOP_3 = 6;

    /**
     * Last podium and rank row built by getItemView; the header clicks restyle these, and both
     * stay null until such a row has been created.
     */
    private NewAssetsRankTopItem mNewAssetsRankTopItem;

    private NewAssetsRankAdapterItem mNewAssetsRankAdapterItem;

    private NewAssetsRankTopItem.OnTop3ClickListener mOnTop3ClickListener;

    private NewAssetsRankHeaderItem.OnHeaderClickerListener mOnHeaderClickListener;

    public NewAssetsRankListAdapter(Context context, List<NewAssetsRankUserEntity> rankUserEntities) {
        super(rankUserEntities);
        mContext = context;
        mRankUserEntities = rankUserEntities;
    }

    @Override
    public int getItemCount() {
        // With n entries this returns 0 when n < 2, 2 when n is 2 to 5, and n - 3 otherwise. For
        // example, 10 entries give 10 - 2 = 8, which is above 3, so 7 rows are shown.
        int dataSize = mRankUserEntities.size();
        dataSize = dataSize - 2;
        if (dataSize >= 0) {
            if (dataSize <= 3) {
                return 2;
            } else {
                return dataSize - 1;
            }
        }
        return 0;
    }

    @Override
    public Object getItemViewType(NewAssetsRankUserEntity rankUserEntity) {
        // Pinned values are tested in this order, so a value matching an earlier test never
        // reaches a later one; anything else falls back to the superclass type.
        if (rankUserEntity.getPinned() == 4) {
            return ITEM_TYPE_TITLE_PINNED;
        } else if (rankUserEntity.getPinned() == NewAssetsRankUserEntity.IS_HEADER_NEW) {
            return ITEM_TYPE_HEADER_NEW;
        } else if (rankUserEntity.getPinned() == NewAssetsRankUserEntity.IS_TOP_3) {
            return ITEM_TYPE_TOP_3;
        } else {
            return super.getItemViewType(rankUserEntity);
        }
    }

    @Override
    public AdapterItem<NewAssetsRankUserEntity> getItemView(Object type) {
        if (type == ITEM_TYPE_HEADER_NEW) {
            NewAssetsRankHeaderItem headerItem = new NewAssetsRankHeaderItem();
            headerItem.setOnHeaderClickListener(this);
            return headerItem;
        } else if (type == ITEM_TYPE_TITLE_PINNED) {
            return new HeaderSubTitleBarAdapterItem45dp();
        } else if (type == ITEM_TYPE_TOP_3) {
            // Each call replaces the stored podium reference and takes the top-three listener as
            // it is now, so a later setOnTop3ClickListener does not reach podiums created before
            // it.
            mNewAssetsRankTopItem = new NewAssetsRankTopItem(mContext, mRankUserEntities);
            mNewAssetsRankTopItem.setOnTop3ClickListener(mOnTop3ClickListener);
            return mNewAssetsRankTopItem;
        } else {
            mNewAssetsRankAdapterItem = new NewAssetsRankAdapterItem(mContext, mRankUserEntities);
            return mNewAssetsRankAdapterItem;
        }
    }

    public void setOnTop3ClickListener(NewAssetsRankTopItem.OnTop3ClickListener listener) {
        mOnTop3ClickListener = listener;
    }

    public void setOnHeaderClickListener(NewAssetsRankHeaderItem.OnHeaderClickerListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public void onTypeReceiveClick() {
        // Restyling happens only when a podium exists, and the rank row's nickname flag is reset
        // only inside that check, so a rank row on its own is left untouched. The outer listener
        // is told afterwards either way.
        if (mNewAssetsRankTopItem != null) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                mNewAssetsRankTopItem.setRankRostrumImage(R.mipmap.bg_rank_rostrum_ys);
                mNewAssetsRankTopItem.setFirstHaloImage(R.mipmap.icon_bg_assets_rank_top_ys);
            } else {
                mNewAssetsRankTopItem.setRankRostrumImage(R.mipmap.bg_rank_rostrum_1);
                mNewAssetsRankTopItem.setFirstHaloImage(R.mipmap.icon_bg_assets_rank_top_1);
            }

            mNewAssetsRankTopItem.isHideNicknameStart(false);
            if (mNewAssetsRankAdapterItem != null) {
                mNewAssetsRankAdapterItem.isHideNicknameStart(false);
            }
        }
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onTypeReceiveClick();
        }
    }

    @Override
    public void onTypeSendClick() {
        // Same steps as the receive click, differing only in the non-flavor images used for the
        // podium.
        if (mNewAssetsRankTopItem != null) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                mNewAssetsRankTopItem.setRankRostrumImage(R.mipmap.bg_rank_rostrum_ys);
                mNewAssetsRankTopItem.setFirstHaloImage(R.mipmap.icon_bg_assets_rank_top_ys);
            } else {
                mNewAssetsRankTopItem.setRankRostrumImage(R.mipmap.bg_rank_rostrum_2);
                mNewAssetsRankTopItem.setFirstHaloImage(R.mipmap.icon_bg_assets_rank_top_2);
            }

            mNewAssetsRankTopItem.isHideNicknameStart(false);
            if (mNewAssetsRankAdapterItem != null) {
                mNewAssetsRankAdapterItem.isHideNicknameStart(false);
            }
        }
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onTypeSendClick();
        }
    }

    @Override
    public void onIntervalMonthClick() {
        // Interval clicks need no local restyling; they are only forwarded, and dropped when no
        // outer listener is set.
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onIntervalMonthClick();
        }
    }

    @Override
    public void onIntervalWeekClick() {
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onIntervalWeekClick();
        }
    }

    @Override
    public void onIntervalTotalClick() {
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onIntervalTotalClick();
        }
    }

    @Override
    public void onIntervalYearClick() {
        if (mOnHeaderClickListener != null) {
            mOnHeaderClickListener.onIntervalYearClick();
        }
    }
}
