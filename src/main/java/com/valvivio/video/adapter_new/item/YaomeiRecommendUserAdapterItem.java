/*
 * Shows a list of AttentionEntity items as a three-column grid nested inside one row of an outer
 * RecyclerView. onBindView builds the inner grid and adapter, and onBindData then fills it and
 * wires the tv_other click. That click shuffles the list and reloads the grid. The inner adapter
 * reports a position back through onNumber, which drops that entry from both the held list and the
 * adapter's list.
 */
package com.valvivio.video.adapter_new.item;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.YaomeiRecommendUserRvAdapter;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.callback.OnNumberCallback;

import java.util.Collections;
import java.util.List;

public class YaomeiRecommendUserAdapterItem implements IAdapterViewItem<Object>,View.OnClickListener,OnNumberCallback {

    private RecyclerView mRecyclerView;
    private List<AttentionEntity> mUserList;
    /**
     * Created anew on every onBindView call; onBindData, onClick and onNumber all use it, so
     * onBindView must run first.
     */
    private YaomeiRecommendUserRvAdapter mAdapter;

    /**
     * Keeps the caller's list reference, so the shuffles and removals below also change the
     * caller's list.
     */
    public YaomeiRecommendUserAdapterItem(List<AttentionEntity> userList) {
        this.mUserList = userList;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        mRecyclerView = holder.findViewById(R.id.data_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
        mAdapter = new YaomeiRecommendUserRvAdapter(holder.getContext());
        // Lets the inner adapter call onNumber with the position of an entry to drop.
        mAdapter.setPositionCallback(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onNumber(int position) {
        // Only positions 0 to size-1 are handled; with three entries, position 3 or -1 does
        // nothing.
        if (position >=0 && position<mUserList.size()){
            mUserList.remove(position);
            mAdapter.getList().remove(position);
            // Notifies just the removed slot, so DefaultItemAnimator animates that cell instead of
            // the whole grid redrawing.
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_yaomei_recommend_list;
    }

    @Override
    public void onClick(View view) {
        if (mUserList != null ){
            // Shuffles in place, reordering the caller's list, before pushing it to the adapter.
            Collections.shuffle(mUserList);
            mAdapter.setList(mUserList);
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // With no list, the title and click handler are left unset as well.
        if (mUserList == null){
            return;
        }
        holder.setText(R.id.tv_title,holder.getContext().getString(R.string.author_recommend));
        holder.onClickView(R.id.tv_other,this);
        mAdapter.setList(mUserList);
    }
}
