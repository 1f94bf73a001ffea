/*
 * Shows a header row with a strip of recommended attention entries. A flavor check picks one of
 * two layouts and the widget that goes with it: a horizontal RecyclerView with
 * RecommendAttentionFootheelsAdapter, or a GridView with RecommendAttentionAdapter. The three
 * setters store callbacks. onUpdateViews reads those callbacks and builds a fresh adapter from the
 * list reference given to the constructor, so whatever the list holds at update time is what is
 * shown.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.RecommendAttentionAdapter;
import com.valvivio.video.adapter.RecommendAttentionFootheelsAdapter;
import com.valvivio.video.adapter.base.AdapterItem;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.inter.AttentionGetInfo;
import com.valvivio.video.utils.FlavorUtils;

import java.util.List;

public class HeaderOneToOneAdapterItem implements AdapterItem {
    private Context context;
    private List<AttentionEntity> attentionList;
    View view;
    View mHeaderItem;

    GridView gridView;
    RecyclerView recyclerView;

    private AttentionGetInfo attentionGetInfo;
    private RecommendAttentionAdapter.RecommendLogoClickListener logoClickListener;

    public HeaderOneToOneAdapterItem(Context context, List<AttentionEntity> attentionList) {
        this.context = context;
        this.attentionList = attentionList;
    }

    @Override
    public int getLayoutResId() {
        // The same isQz() check appears in getLayoutResId, onBindViews and onUpdateViews, and the
        // three must agree. Each branch looks up only the widget present in its own layout, so the
        // other widget field stays null.
        if (FlavorUtils.isQz()) {
            return R.layout.header_attention_list_footheels;
        } else {
            return R.layout.header_attention_list;
        }
    }

    @Override
    public void onBindViews(View root) {
        view = root.findViewById(R.id.header_attention);
        mHeaderItem = root.findViewById(R.id.header_attention_bg);
        if (FlavorUtils.isQz()) {
            recyclerView = root.findViewById(R.id.recommend_recycler_view);
        } else {
            gridView = root.findViewById(R.id.recommend_gv);
        }
    }

    /**
     * onUpdateViews forwards every click on the header view to this listener.
     */
    public void setOnClickListener(HeaderOneToOneAdapterItem.OnClick onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onSetViews() {

    }

    private OnClick mOnClickListener;

    public interface OnClick {
        void onClick(View view);
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The listener is registered again on every update, and the lambda reads mOnClickListener
        // when a click happens, so a listener set after binding still takes effect.
        view.setOnClickListener(v -> mOnClickListener.onClick(v));
        // A null or empty list hides only the background container; the adapter below is still
        // built from that list.
        if (attentionList == null || attentionList.size() == 0) {
            mHeaderItem.setVisibility(View.GONE);
        } else {
            mHeaderItem.setVisibility(View.VISIBLE);
        }
        if (FlavorUtils.isQz()) {
            // A new layout manager and adapter replace the old ones on each update.
            // attentionGetInfo and logoClickListener are passed in by their current values, so
            // setters called later apply only from the next update.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new RecommendAttentionFootheelsAdapter(attentionList, attentionGetInfo, logoClickListener));
        } else {
            gridView.setAdapter(new RecommendAttentionAdapter(context, attentionList,
                    attentionGetInfo, logoClickListener));
        }
    }

    public void setLogoClickListener(RecommendAttentionAdapter.RecommendLogoClickListener logoClickListener) {
        this.logoClickListener = logoClickListener;
    }

    /**
     * Stored only for the adapter that the next onUpdateViews builds.
     */
    public void setAttentionInfoClick(AttentionGetInfo attentionGetInfo) {
        this.attentionGetInfo = attentionGetInfo;
    }
}
