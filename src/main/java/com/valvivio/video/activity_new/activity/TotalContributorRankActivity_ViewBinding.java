/*
 * Binds the activity's layout views into its fields and routes clicks on the surpass checkbox and
 * back button to onViewClick, in the same way as ButterKnife's generated bindings. The constructor
 * must run after the layout is set, since each lookup needs the view to exist. unbind clears every
 * field and listener exactly once.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class TotalContributorRankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private TotalContributorRankActivity target;

    /**
     * Kept so unbind can remove the click listeners it added.
     */
    private View spikeCheckView;
    private View backView;

    public TotalContributorRankActivity_ViewBinding(TotalContributorRankActivity target) {
        // Binds against the window's decor view, so any view in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public TotalContributorRankActivity_ViewBinding(final TotalContributorRankActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_contributor_rank, "field 'tvRank'", AppCompatTextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_contributor_value, "field 'tvValue'", AppCompatTextView.class);
        // One lookup serves both the spikeCB field and the click handler; castView then checks its
        // type.
        View view = Utils.findRequiredView(source, R.id.spikeCheck, "field 'spikeCB' and method 'onViewClick'");
        target.spikeCB = Utils.castView(view, R.id.spikeCheck, "field 'spikeCB'", AppCompatCheckBox.class);
        spikeCheckView = view;
        // DebouncingOnClickListener drops clicks that come too quickly after one another before
        // passing them to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", TextView.class);
        target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rl_rank_layout, "field 'rankLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TotalContributorRankActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.emptyLayout = null;
        target.tvRank = null;
        target.tvValue = null;
        target.spikeCB = null;
        target.mTitleTv = null;
        target.rankLayout = null;

        // Listeners are removed so the views no longer call into the activity.
        spikeCheckView.setOnClickListener(null);
        spikeCheckView = null;
        backView.setOnClickListener(null);
        backView=null;
    }
}
