/*
 * Shows a list of users, one PermissionFriendRcvAdapterItem per row, and reports on the whole list
 * passed to the constructor. Both reporting methods read that list at call time, so they reflect
 * any changes made to it later.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.PermissionFriendRcvAdapterItem;
import com.valvivio.video.bean.user.UserEntity;

import java.util.List;

import org.json.JSONArray;

public class PermissionFriendRcvAdapter extends CommonRcvAdapter<UserEntity> {

    private Context mContext;
    private List<UserEntity> mFriendsAll;

    public PermissionFriendRcvAdapter(Context context, List<UserEntity> data) {
        super(data);
        mContext = context;
        mFriendsAll = data;
    }

    @Override
    public AdapterItem<UserEntity> getItemView(Object type) {
        return new PermissionFriendRcvAdapterItem(mContext);
    }

    /**
     * Returns the size of the whole list, counting every user in it; an empty list gives 0.
     */
    public int getSelectUsers() {
        return mFriendsAll.size();
    }

    /**
     * Adds each user's id as a string, in list order; for example, ids 7 and 12 give ["7","12"],
     * and an empty list gives an empty array.
     */
    public JSONArray getSelectedUserIds() {
        JSONArray ids = new JSONArray();
        int size = mFriendsAll.size();
        for (int i = 0; i < size; i++) {
            ids.put("" + mFriendsAll.get(i).getId());
        }
        return ids;
    }
}
