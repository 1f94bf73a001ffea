/*
 * Builds user list rows, choosing the row item from the list type given at construction rather
 * than from per-row data.
 */
package com.valvivio.video.adapter.recycler;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.UserBothFollowerAdapterItem;
import com.valvivio.video.adapter.item.UserFansAdapterItem;
import com.valvivio.video.adapter.item.UserFollowerAdapterItem;
import com.valvivio.video.adapter.item.UserInterestAdapterItem;
import com.valvivio.video.adapter.item.UserNearByAdapterItem;
import com.valvivio.video.bean.user.UserEntity;

import java.util.List;

/** A user list of one type; every row gets the item of that type. */
public class UserRcvAdapter extends CommonRcvAdapter<UserEntity> {
    /**
     * The same value UserAdapterItem checks for to show distance.
     */
    public static final int TYPE_NEARBY = 2;

    private final int mType;

    public UserRcvAdapter(List<UserEntity> data, int type) {
        super(data);
        mType = type;
    }

    @Override
    public AdapterItem getItemView(Object type) {
        // The type argument is ignored. 1 gives fans, 2 nearby, 4 interest and 5 mutual follows;
        // any other value, 0 included, gives the follower item.
        switch (mType) {
            case 1:
                return new UserFansAdapterItem();
            case TYPE_NEARBY:
                return new UserNearByAdapterItem();
            case 4:
                return new UserInterestAdapterItem();
            case 5:
                return new UserBothFollowerAdapterItem();
            default:
                return new UserFollowerAdapterItem();
        }
    }
}
