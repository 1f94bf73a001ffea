package com.valvivio.video.adapter.base.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base.util.AdapterItemUtil;

import java.util.List;

/**
 * A RecyclerView adapter whose rows are {@link AdapterItem}s: subclasses map each entry to a type key
 * (getItemViewType) and each key to a fresh item (getItemView).
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> {

    private List<T> mDataList;
    private final AdapterItemUtil mUtil = new AdapterItemUtil();
    private Object mType;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    protected CommonRcvAdapter(List<T> data) {
        mDataList = data;
    }

    public List<T> getData() {
        return mDataList;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setData(List<T> data) {
        mDataList = data;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /** The row type of an entry; entries of one type share an item class. */
    public Object getItemViewType(T t) {
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        mType = getItemViewType(mDataList.get(position));
        return mUtil.getIntType(mType);
    }

    @NonNull
    @Override
    public RcvAdapterItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RcvAdapterItem holder = new RcvAdapterItem(parent, getItemView(mType));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> mOnItemLongClickListener != null
                && holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RcvAdapterItem holder, int position) {
        holder.item.onUpdateViews(mDataList.get(position), position);
    }

    public abstract AdapterItem getItemView(Object type);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /** The holder of one row: inflates the item's layout and binds its views once. */
    public static class RcvAdapterItem extends RecyclerView.ViewHolder {
        final AdapterItem item;

        RcvAdapterItem(ViewGroup parent, AdapterItem item) {
            super(LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false));
            this.item = item;
            item.onBindViews(itemView);
            item.onSetViews();
        }
    }
}
