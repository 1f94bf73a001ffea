/*
 * Builds a RecyclerView adapter of UserEntity rows whose item binder depends on the list type
 * given to the constructor. getAdapterItem returns a new SecretaryAdapterItem for TYPE_SECRETARY.
 * For every other type it returns a UserAdapterItem carrying the same type code.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.user.UserEntity;

public class UserRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    public UserRvAdapter(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    private Context mContext;
    private int mType;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected IAdapterViewItem<UserEntity> getAdapterItem(int position) {
        // Each call creates a fresh item object, so no binder state is shared between calls.
        if (mType == UserAdapterItem.TYPE_SECRETARY) {
            return new SecretaryAdapterItem(mContext, false);
        } else {
            return new UserAdapterItem(mContext, mType);
        }
    }
}
