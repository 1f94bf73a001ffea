/*
 * Shows a list of NewComment objects with a single row type, where every row is a
 * CommentAdapterItem carrying the shared click listener. The adapter keeps its own reference to
 * the list it was given, so stable item ids can be read from the comments themselves.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CommentAdapterItem;
import com.valvivio.video.bean.socket.NewComment;

import java.util.List;

public class CommentRcvAdapter extends CommonRcvAdapter<NewComment> {

    private Context mContext;
    private CommentAdapterItem.OnItemViewClickListener mOnItemClickListener;
    /**
     * Same list reference that was passed to super, so getItemId reads the items as they are when
     * it is called.
     */
    private List<NewComment> mNewComments;

    public CommentRcvAdapter(Context context, List<NewComment> data) {
        super(data);
        mContext = context;
        mNewComments = data;
    }

    @Override
    public AdapterItem<NewComment> getItemView(Object type) {
        CommentAdapterItem commentAdapterItem = new CommentAdapterItem(mContext);
        commentAdapterItem.setOnItemViewClickListener(mOnItemClickListener);
        return commentAdapterItem;
    }

    @Override
    public long getItemId(int position) {
        // Uses the comment's own id as the row id; for example, a comment with id 42 at position 0
        // yields 42.
        return mNewComments.get(position).getId();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void setOnCommentViewClickListener(CommentAdapterItem.OnItemViewClickListener listener) {
        mOnItemClickListener = listener;
    }
}
