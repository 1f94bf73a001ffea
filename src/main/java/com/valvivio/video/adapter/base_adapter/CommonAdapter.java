/*
 * Holds the rows of a ListView or GridView in one list that the adapter owns, and leaves building
 * row views to subclasses. Every mutator changes mData and then calls notifyDataSetChanged, so the
 * view redraws from the new contents. A null list passed to addList or setList adds nothing, but
 * the adapter still notifies.
 */
package com.valvivio.video.adapter.base_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over a list; subclasses write getView. Every mutator notifies the
 * view.
 */
public abstract class CommonAdapter<T> extends BaseAdapter implements ICommonAdapter<T> {

    protected final List<T> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows before it are removed.
        return position;
    }

    @Override
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void addList(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setList(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<T> getList() {
        // Returns the backing list itself, so changes made through it are not followed by a
        // notify.
        return mData;
    }
}
