/*
 * Renders mixed search results made of SearchUserEntity and SearchVideoEntity objects. It picks a
 * view-type code per entry and builds a binder for that code. Live and non-live videos get
 * separate codes but the same SearchVideoAdapterItem, built with the isFromSearchResult flag given
 * at construction.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.SearchUserAdapterItem;
import com.valvivio.video.adapter_new.item.SearchVideoAdapterItem;
import com.valvivio.video.bean.search.SearchUserEntity;
import com.valvivio.video.bean.search.SearchVideoEntity;

public class SearchRvAdapter extends CommonBaseRvAdapter<Object> {
    public static final int ITEM_USER = 1;
    public static final int ITEM_LIVE = 2;
    public static final int ITEM_VIDEO = 3;
    private boolean isFromSearchResult;

    public SearchRvAdapter(Context context, boolean isFromSearchResult) {
        super(context);
        this.isFromSearchResult = isFromSearchResult;
    }

    public SearchRvAdapter(Context context) {
        // Defaults isFromSearchResult to false.
        this(context, false);
    }

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int viewType) {
        if (viewType == ITEM_USER) {
            return new SearchUserAdapterItem(mContext);
        } else if (viewType == ITEM_LIVE) {
            return new SearchVideoAdapterItem(mContext, isFromSearchResult);
        } else if (viewType == ITEM_VIDEO) {
            return new SearchVideoAdapterItem(mContext, isFromSearchResult);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        Object o = getList().get(position);
        if (o instanceof SearchUserEntity) {
            return ITEM_USER;
        } else if (o instanceof SearchVideoEntity) {
            // Separate codes keep live and non-live video rows in separate recycling pools, even
            // though both use the same binder class.
            return ((SearchVideoEntity) o).isLiving() ? ITEM_LIVE : ITEM_VIDEO;
        }
        // Any other class, or a null entry, gets 0, for which getAdapterItem returns null.
        return 0;
    }
}
