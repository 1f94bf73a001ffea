/*
 * Shows ReplyEntity rows in two forms: an entry without user info is drawn by
 * ReplyEmptyAdapterItem, and any other entry by ReplyAdapterItem. getItemViewType picks the code,
 * and getAdapterItem builds the binder, handing it the name and comment-click callback that this
 * adapter holds.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.activity_new.item.ReplyAdapterItem;
import com.valvivio.video.activity_new.item.ReplyEmptyAdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.ReplyEntity;

public class ReplyRvAdapter extends CommonBaseRvAdapter<ReplyEntity> {
    private Context mContext;
    private static final int TYPE_REPLIES = 11;
    private static final int TYPE_EMPTY = 13;
    private String name;

    public ReplyRvAdapter(Context context, String name) {
        super(context);
        mContext = context;
        this.name = name;
    }

    @Override
    protected IAdapterViewItem<ReplyEntity> getAdapterItem(int viewType) {
        if (viewType == TYPE_REPLIES) {
            ReplyAdapterItem item = new ReplyAdapterItem(mContext, name);
            item.setName(name);
            // The callback is copied when the item is created. Call setCommentClick before rows
            // are built, because items made earlier keep the old callback.
            item.setOnReplyCommentClick(commentClick);
            return item;
        } else {
            return new ReplyEmptyAdapterItem(mContext);
        }
    }

    /**
     * Only items created after this call get the new name; existing ones keep theirs.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemViewType(int position) {
        Object o = getList().get(position);
        // A null entry is not a ReplyEntity, so it falls through to TYPE_REPLIES, as does any
        // entry with user info.
        if (o instanceof ReplyEntity && ((ReplyEntity) o).getUserInfo() == null) {
            return TYPE_EMPTY;
        }
        return TYPE_REPLIES;
    }

    private ReplyAdapterItem.OnReplyCommentClick commentClick;

    public void setCommentClick(ReplyAdapterItem.OnReplyCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<ReplyEntity> holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
