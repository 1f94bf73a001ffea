/*
 * Adapts a mixed chat list to row views, with four kinds of rows: system notification messages,
 * private letters, a live secretary entry, and a chat fallback for anything else. getItemViewType
 * maps each element's class to a type key, and getItemView builds the matching adapter item for
 * that key. The context-menu listener and anchor name are copied into each chat item when it is
 * built. The adapter also records the last long-pressed position and keeps the last secretary item
 * it built, so getPosition and getIcon can report on them later.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.LiveChatSecretaryAdapterItem;
import com.valvivio.video.adapter.item.MessageChatAdapterItem;
import com.valvivio.video.adapter.item.MessageGroupAdapterItem;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.live.LiveChatManager;

import java.util.List;

public class ChatPersonGroupAdapter extends CommonRcvAdapter {

    private Context mContext;
    /**
     * Type keys are boxed Integers, and getItemView compares them with ==, so they match only when
     * the exact constant object is handed back.
     */
    private static final Object ITEM_TYPE_NOTIFICATION = 1;
    private static final Object ITEM_TYPE_CHAT = 2;
    private static final Object ITEM_TYPE_GROUP = 3;
    private static final Object ITEM_TYPE_SECRETARY = 4;

    private View.OnCreateContextMenuListener mOnCreateContextMenuListener;
    private View.OnContextClickListener mOnContextClickListener;
    private String mAnchorName = "";
    /**
     * Holds only the most recently created secretary item, and stays null until a secretary row
     * has been built; getIcon reads from it.
     */
    private LiveChatSecretaryAdapterItem mLiveChatSecretaryAdapterItem = null;
    private int mPosition;

    public ChatPersonGroupAdapter(Context context, List data, String name) {
        super(data);
        mContext = context;
        mAnchorName = name;
        // Stores the row position on every long click so getPosition can report which row was
        // pressed, and returns false from the callback.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                mPosition = position;
                return false;
            }
        });
    }

    @Override
    public Object getItemViewType(Object item) {
        // Starts from the chat type, so an element of any class not tested below is drawn as a
        // chat row.
        Object type = ITEM_TYPE_CHAT;
        if (item instanceof NewMessageGroupEntityArray.MessageEntity) {
            type = ITEM_TYPE_NOTIFICATION;
        } else if (item instanceof PrivateLetter) {
            type = ITEM_TYPE_CHAT;
        } else if (item instanceof LiveChatManager.TempSecretary) {
            type = ITEM_TYPE_SECRETARY;
        }

        return type;
    }

    /**
     * The listener is copied into each chat item only when that item is created, so it must be set
     * before rows are built to reach them.
     */
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        mOnCreateContextMenuListener = listener;
    }

    @Override
    public AdapterItem getItemView(Object type) {
        if (type == ITEM_TYPE_CHAT) {
            MessageChatAdapterItem item = new MessageChatAdapterItem(mContext, mAnchorName);
            item.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
            return item;
        } else if (type == ITEM_TYPE_NOTIFICATION) {
            return new MessageGroupAdapterItem(mContext);
        } else if (type == ITEM_TYPE_SECRETARY) {
            // Overwrites the kept secretary reference each time a secretary view is created, so
            // getIcon follows the newest one.
            mLiveChatSecretaryAdapterItem = new LiveChatSecretaryAdapterItem(mContext);
            return mLiveChatSecretaryAdapterItem;
        } else {
            MessageChatAdapterItem item = new MessageChatAdapterItem(mContext, mAnchorName);
            item.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
            return item;
        }
    }

    public void setOnContextClickListener(View.OnContextClickListener listener) {
        mOnContextClickListener = listener;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Returns an empty string until a secretary item exists, instead of returning null.
     */
    public String getIcon() {
        if (mLiveChatSecretaryAdapterItem != null) {
            return mLiveChatSecretaryAdapterItem.getMessageEntityIcon();
        }
        return "";
    }
}
