/*
 * Drives a mixed list whose entries are plain Objects. getItemViewType maps each entry's runtime
 * class to one of three codes, and getAdapterItem turns that code into a row binder. The two
 * methods must stay in step: a code that getItemViewType returns but getAdapterItem does not know
 * yields a null binder.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.item.NewUserVideoAdapterItem;
import com.valvivio.video.adapter_new.item.UserActivityAdapterItem;
import com.valvivio.video.adapter_new.item.UserDataAdapterItem;
import com.valvivio.video.bean.UserTrendsEntity;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.bean.user.User;

/**
 * The entry type is Object, so User, UserTrendsEntity and PersonalImageEntity can share one list.
 */
public class NewUserCenterRvAdapter extends CommonBaseRvAdapter<Object> {
    private Context mContext;
    public static final int TYPE_USER_DATA = 0;
    public static final int TYPE_USER_ACTIVITY = 1;
    public static final int TYPE_USER_VIDEO = 2;

    public NewUserCenterRvAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected IAdapterViewItem<Object> getAdapterItem(int viewType) {
        if (viewType == TYPE_USER_DATA) {
            return new UserDataAdapterItem();
        } else if (viewType == TYPE_USER_ACTIVITY) {
            return new UserActivityAdapterItem(mContext);
        } else if (viewType == TYPE_USER_VIDEO) {
            return new NewUserVideoAdapterItem();
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are checked in this order. For example, a UserTrendsEntity at position 3 gives
        // code 1, and getAdapterItem builds a UserActivityAdapterItem for it.
        Object o = getList().get(position);
        if (o instanceof User) {
            return TYPE_USER_DATA;
        } else if (o instanceof UserTrendsEntity) {
            return TYPE_USER_ACTIVITY;
        } else if (o instanceof PersonalImageEntity) {
            return TYPE_USER_VIDEO;
        }
        // Any other class, or a null entry, gets -1, which matches no code in getAdapterItem.
        return -1;
    }
}
