/*
 * Builds a weekly gift-rank panel from an inflated layout and fills it from a GiftWeeklyEntity.
 * The constructors all lead to the four-argument one, which inflates the layout into this view and
 * caches the child views that are updated later. refreshGiftRankUI picks the empty-state message,
 * loads the gift icon and sets row visibility from the score and rank, then writes the rank
 * numbers. setBtClick passes a listener to the refresh control.
 */
package com.lorvedor.module.livestudio.view.livecorner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.talteren.network.bean.GiftWeeklyEntity;

public class GiftRankLayout extends LinearLayout implements LiveCornerView.LivePagerInterface{

    private final TextView tv_rankCount;
    private final ImageView iv_gift;
    private final RelativeLayout rl_firstDiff;
    private final RelativeLayout rl_current;
    private final RelativeLayout rl_next;
    private final TextView tv_firstRank;
    private final TextView tv_aboveRank;
    private final RelativeLayout rl_above;
    private final TextView tv_currentRank;
    private final TextView tv_nextRank;
    View iv_rankRefresh;
    private final TextView tv_rankEmpty;

    public GiftRankLayout(Context context) {
        this(context, null);
    }

    public GiftRankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GiftRankLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_record_rank_weekly, this);
        tv_rankCount = findViewById(R.id.tv_rankCount);
        iv_gift = findViewById(R.id.iv_gift);
        rl_firstDiff = findViewById(R.id.rl_firstDiff);
        rl_current = findViewById(R.id.rl_current);
        rl_next = findViewById(R.id.rl_next);
        tv_firstRank = findViewById(R.id.tv_firstRank);
        tv_aboveRank = findViewById(R.id.tv_aboveRank);
        rl_above = findViewById(R.id.rl_above);
        tv_currentRank = findViewById(R.id.tv_currentRank);
        tv_nextRank = findViewById(R.id.tv_nextRank);
        iv_rankRefresh = findViewById(R.id.iv_rankRefresh);
        tv_rankEmpty = findViewById(R.id.tv_rankEmpty);
    }

    public void refreshGiftRankUI(GiftWeeklyEntity result, boolean isRecording, boolean isMyself) {
        // The empty-state message is chosen first: either flag true gives not_in_tank_list, and
        // both false give recorder_not_in_rank.
        if (isRecording || isMyself) {
            tv_rankEmpty.setText(R.string.not_in_tank_list);
        }else{
            tv_rankEmpty.setText(R.string.recorder_not_in_rank);
        }

        // The request uses the application context held by EVBaseNetworkClient, not this view's
        // context, so Glide ties it to the application lifecycle.
        Glide.with(EVBaseNetworkClient.applicationContext)
                .load(result.getGiftIcon())
                .into(iv_gift);

        tv_rankCount.setText(getContext().getString(R.string.number_count, result.getRankScore()));
        // A zero score hides the four comparison rows with INVISIBLE, which keeps their space, and
        // shows the empty message instead. Any other score restores the rows.
        if (result.getRankScore() == 0) {
            rl_above.setVisibility(INVISIBLE);
            rl_firstDiff.setVisibility(INVISIBLE);
            rl_next.setVisibility(INVISIBLE);
            rl_current.setVisibility(INVISIBLE);
            tv_rankEmpty.setVisibility(VISIBLE);
        } else {
            rl_above.setVisibility(VISIBLE);
            rl_firstDiff.setVisibility(VISIBLE);
            rl_next.setVisibility(VISIBLE);
            rl_current.setVisibility(VISIBLE);
            tv_rankEmpty.setVisibility(INVISIBLE);

            // Rank 1 has nobody above it, so the above row and the gap-to-first row are removed
            // with GONE. For example, a score of 50 at rank 1 leaves only the current and next
            // rows visible.
            if (result.getCurrentRank() == 1) {
                rl_above.setVisibility(GONE);
                rl_firstDiff.setVisibility(GONE);
            }else{
                rl_above.setVisibility(VISIBLE);
                rl_firstDiff.setVisibility(VISIBLE);
            }
        }
        // These texts are written in every case, including a zero score, so hidden rows already
        // hold current values when they are shown again.
        tv_currentRank.setText(String.valueOf(result.getCurrentRank()));
        tv_firstRank.setText(getContext().getString(R.string.number_count, result.getCompareFirst()));
        tv_aboveRank.setText(getContext().getString(R.string.number_count, result.getComparePrev()));
        tv_nextRank.setText(getContext().getString(R.string.number_count, result.getCompareNext()));
    }

    @Override
    public void setBtClick(OnClickListener onClickListener) {
        // Only the refresh view gets the listener, and a later call replaces the earlier one.
        iv_rankRefresh.setOnClickListener(onClickListener);
    }
}
