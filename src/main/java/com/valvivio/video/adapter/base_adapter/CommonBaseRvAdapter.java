/*
 * Base RecyclerView adapter that keeps its rows in one list, mData, and leaves only the choice of
 * IAdapterViewItem to subclasses. onCreateViewHolder builds a CommonBaseRVHolder from
 * getAdapterItem, and onBindViewHolder attaches any click listeners and then hands the holder, row
 * data and position to that item's onBindData. Every list mutator refreshes the whole list with
 * notifyDataSetChanged. Because getItemViewType returns the position, the viewType that reaches
 * getAdapterItem is the row's position.
 */
package com.valvivio.video.adapter.base_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 通用Adapter，CommonAdapter具体实现需要重写此类
 */
public abstract class CommonBaseRvAdapter<T> extends RecyclerView.Adapter<CommonBaseRVHolder<T>>
        implements ICommonAdapter<T> {

    /**
     * getList returns this same list, so edits made through it reach RecyclerView only with the
     * next notify call.
     */
    public final List<T> mData = new ArrayList<>();
    protected Context mContext;
    private CommonBaseRvAdapter.OnItemClickListener<T> mOnItemClickListener;
    private CommonBaseRvAdapter.OnItemLongClickListener<T> mOnItemLongClickListener;

    public CommonBaseRvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(final CommonBaseRVHolder<T> holder, final int position) {
        final T data = mData.get(position);

        // Listeners are attached only if registered; one registered after a row was bound reaches
        // that row on its next bind.
        if (null != mOnItemClickListener) {
            holder.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // data and position are captured when the row is
                                              // bound and passed along with the holder.
                                              mOnItemClickListener.onItemClick(holder, data, position);
                                          }
                                      }
            );
        }

        if (null != mOnItemLongClickListener) {
            holder.setOnLongClickListener(new View.OnLongClickListener() {
                                              @Override
                                              public boolean onLongClick(View v) {
                                                  return mOnItemLongClickListener.onItemLongClick(holder, data, position);
                                              }
                                          }
            );
        }

        holder.getItem().onBindData(holder, data, position);
    }

    @Override
    public CommonBaseRVHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonBaseRVHolder<>(mContext, parent, getAdapterItem(viewType));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 在列表后面新增数据
     */
    @Override
    public void addList(List<T> data) {
        // A null list is ignored with no refresh; otherwise the rows go after the current last
        // row.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换列表数据
     */
    @Override
    public void setList(List<T> data) {
        // The list is cleared before the null check, so setList(null) empties the adapter just
        // like removeAll.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * 数据新增到头部
     */
    public void insertToHeader(T data) {
        if (data != null) {
            mData.add(0, data);
            notifyDataSetChanged();
        }
    }


    /**
     * 数据新增到头部
     */
    public void insertToHeaderList(List<T> data) {
        if (data != null) {
            mData.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void remove(int index) {
        // Indices at or past the end are ignored; with three rows, remove(3) does nothing.
        if (index < mData.size()) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        // index may equal the size, which appends; with three rows, addItem(3, x) adds a fourth
        // row and addItem(4, x) is ignored.
        if (index <= mData.size()) {
            mData.add(index, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<T> getList() {
        return mData;
    }


    public T getLast() {
        // An empty list gives null instead of an exception.
        if (this.mData.size() > 0) {
            return mData.get(mData.size() - 1);
        } else {
            return null;
        }
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it stays with the slot, not with the data, when rows
        // move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the same position and
        // getAdapterItem receives the position as viewType.
        return position;
    }

    protected abstract IAdapterViewItem<T> getAdapterItem(int viewType);

    public void setOnItemLongClickListener(CommonBaseRvAdapter.OnItemLongClickListener<T> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(CommonBaseRvAdapter.OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(CommonBaseRVHolder holder, T item, int position);
    }


    public interface OnItemClickListener<T> {

        void onItemClick(CommonBaseRVHolder holder, T item, int position);
    }
}
