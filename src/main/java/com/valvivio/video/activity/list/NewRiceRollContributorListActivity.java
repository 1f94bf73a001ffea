/*
 * Shows a single-column contribution ranking with a header row that has Day, Week and Total tabs.
 * The optional intent extras name the user and can force landscape orientation. Choosing a tab
 * stores its code in mCurrentTab and restarts the load through mPullToLoadRcvView.initLoad.
 * loadData resets mEntities so it holds only the header entity, which the adapter shares and is
 * then told to redraw.
 */
package com.valvivio.video.activity.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qzsoup.R;
import com.valvivio.video.adapter.NewRiceRollContributorAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ContributorHeaderTabItem;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class NewRiceRollContributorListActivity extends BaseRvcActivity {

    /**
     * Intent extra key for the user whose contributions are shown.
     */
    public static final String RICE_ROLL_USER_NAME = "rice_roll_user_name";
    /**
     * Intent extra key. When true, the screen locks to landscape.
     */
    public static final String LAND_SCAPE = "islandscape";
    /**
     * Tab codes stored in mCurrentTab: "1" for daily, "2" for weekly and "0" for all time.
     */
    public static final String DATA_DAILY = "1";
    public static final String DATA_WEEK = "2";
    public static final String DATA_ALL = "0";

    private NewRiceRollContributorAdapter mRiceRollContributeAdapter;
    private TextView mTextBottomStatus;
    /**
     * List shared with the adapter. Index 0 is always mHeaderEntity, so click positions map
     * straight into it.
     */
    private List<RankUserEntity> mEntities = new ArrayList<>();
    /**
     * Placeholder entry with rank 0 that takes the header's slot in the list.
     */
    private RankUserEntity mHeaderEntity;
    private String mCurrentTab = DATA_DAILY;
    private String mCurrentUserName;
    private boolean isLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.rice_roll_contribute));
        setContentView(R.layout.activity_new_riceroll_contributor_list);
        mCurrentUserName = getIntent().getStringExtra(RICE_ROLL_USER_NAME);
        isLandscape = getIntent().getBooleanExtra(LAND_SCAPE, false);
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mTextBottomStatus = findViewById(R.id.contributor_status);
        // An empty string hides the bottom status text until a rank is given.
        showRankText("");

        mHeaderEntity = new RankUserEntity();
        mHeaderEntity.setRank(0);
        mEntities.add(mHeaderEntity);

        // A span count of 1 makes the grid a plain vertical single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(gridLayoutManager);
        mRiceRollContributeAdapter = new NewRiceRollContributorAdapter(this, mEntities);
        mRiceRollContributeAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RankUserEntity data = mEntities.get(position);
                // Rows with no name, or with list_stealth set, do not open a profile.
                if (data != null && !TextUtils.isEmpty(data.getName()) && !data.getList_stealth()) {
                    UserUtil.showUserInfo(getApplicationContext(), data.getName());
                }
            }
        });
        mRiceRollContributeAdapter.setHeaderClick(new ContributorHeaderTabItem.OnPinnedViewClick() {
            @Override
            public void onDayRankClick() {
                mCurrentTab = DATA_DAILY;
                // initLoad restarts loading with the newly stored tab code.
                mPullToLoadRcvView.initLoad();
            }

            @Override
            public void onWeeklyRankClick() {
                mCurrentTab = DATA_WEEK;
                mPullToLoadRcvView.initLoad();
            }

            @Override
            public void onTotalRankClick() {
                mCurrentTab = DATA_ALL;
                mPullToLoadRcvView.initLoad();
            }
        });
        mPullToLoadRcvView.getRecyclerView().setAdapter(mRiceRollContributeAdapter);
        mPullToLoadRcvView.initLoad();
    }

    private void showRankText(String rank) {
        // A non-empty rank shows and sets the text. Null or empty clears the text and removes the
        // view from layout with GONE.
        if (!TextUtils.isEmpty(rank)) {
            mTextBottomStatus.setVisibility(View.VISIBLE);
            mTextBottomStatus.setText(rank);
        } else {
            mTextBottomStatus.setVisibility(View.GONE);
            mTextBottomStatus.setText("");
        }
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Clears everything, then re-adds the header, so the header entity is never removed and
        // never duplicated.
        mEntities.clear();
        mEntities.add(mHeaderEntity);
        mRiceRollContributeAdapter.notifyDataSetChanged();
    }
}
