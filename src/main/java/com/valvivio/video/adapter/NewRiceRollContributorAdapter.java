/*
 * Chooses row kinds for a contributor ranking list. Users ranked 1, 2 or 3 each get their own view
 * type and a FrontRiceRollContributorAdapterItem; all other ranks get a
 * RiceRollContributorAdapterItem under the superclass's default type. Each kind receives its own
 * spike-list click listener, stored by setFrontItemSpike or setItemSpike.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ContributorHeaderTabItem;
import com.valvivio.video.adapter.item.FrontRiceRollContributorAdapterItem;
import com.valvivio.video.adapter.item.RiceRollContributorAdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;

import java.util.List;

public class NewRiceRollContributorAdapter extends CommonRcvAdapter<RankUserEntity> {

    private Context mContext;
    private static final Object ITEM_TYPE_HEADER = 1;
    private ContributorHeaderTabItem.OnPinnedViewClick mHeaderClick;
    /**
     * Public boxed keys; getItemView compares with ==, so a type matches only when it is one of
     * these same objects.
     */
    public static final Object ITEM_TYPE_FIRST = 5;
    public static final Object ITEM_TYPE_SECOND = 6;
    public static final Object ITEM_TYPE_THIRD = 7;
    private RiceRollContributorAdapterItem.OnSpikeListClickListener spikeItemListener;
    private FrontRiceRollContributorAdapterItem.OnSpikeListClickListener spikeListClickListener;


    public NewRiceRollContributorAdapter(Context context, List<RankUserEntity> rankUserEntities) {
        super(rankUserEntities);
        mContext = context;
    }

    public void setHeaderClick(ContributorHeaderTabItem.OnPinnedViewClick headerClick) {
        mHeaderClick = headerClick;
    }

    @Override
    public Object getItemViewType(RankUserEntity rankUserEntity) {

        // A rank outside 1 to 3, including 0 or a negative value, uses the superclass type.
        if (rankUserEntity.getRank() == 1) {
            return ITEM_TYPE_FIRST;
        } else if (rankUserEntity.getRank() == 2) {
            return ITEM_TYPE_SECOND;
        } else if (rankUserEntity.getRank() == 3) {
            return ITEM_TYPE_THIRD;
        } else {
            return super.getItemViewType(rankUserEntity);
        }
    }

    @Override
    public AdapterItem<RankUserEntity> getItemView(Object type) {
        if (type == ITEM_TYPE_FIRST || type == ITEM_TYPE_SECOND || type == ITEM_TYPE_THIRD) {
            // The matched type is passed to the item's constructor, so each of the three places
            // gets an item built with its own key.
            FrontRiceRollContributorAdapterItem frontRiceRollContributorAdapterItem = new FrontRiceRollContributorAdapterItem(mContext, type);
            // Listeners are read when the item is created, so setFrontItemSpike and setItemSpike
            // must be called before the list builds its rows.
            frontRiceRollContributorAdapterItem.setOnSpikeListClickListener(spikeListClickListener);
            return frontRiceRollContributorAdapterItem;
        } else {
            RiceRollContributorAdapterItem riceRollContributorAdapterItem = new RiceRollContributorAdapterItem(mContext);
            riceRollContributorAdapterItem.setOnSpikeListClickListener(spikeItemListener);
            return riceRollContributorAdapterItem;
        }
    }

    public void setItemSpike(RiceRollContributorAdapterItem.OnSpikeListClickListener spikeListClickListener) {
        spikeItemListener = spikeListClickListener;
    }

    public void setFrontItemSpike(FrontRiceRollContributorAdapterItem.OnSpikeListClickListener spikeListClickListener) {
        this.spikeListClickListener = spikeListClickListener;
    }
}
