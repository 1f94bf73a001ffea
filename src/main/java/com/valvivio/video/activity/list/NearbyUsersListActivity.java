/*
 * Lists nearby users in one column and pages through them using a distance-based cursor. When GPS
 * is off, loadData shows the last cached first-page response along with a dialog pointing to
 * location settings, or an empty view with a settings button if nothing is cached. When GPS is on,
 * it requests 20 users from mNextPageIndex, caches a non-empty first page in Preferences, and
 * fills mUsers. Coming back from the settings screen reloads the first page.
 */
package com.valvivio.video.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qzsoup.R;
import com.valvivio.video.adapter.recycler.UserRcvAdapter;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.net.GsonParse;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NearbyUsersListActivity extends BaseRvcActivity {

	/**
	 * Boolean extra that only chooses which of two titles is shown.
	 */
	public static final String EXTRA_IS_FROM_ANCHOR_TAB = "extra_is_from_anchor_tab";

	/**
	 * Backing list of the adapter, changed in place and followed by notifyDataSetChanged.
	 */
	private List<UserEntity> mUsers = new ArrayList<>();
	private UserRcvAdapter mAdapter;

	private Dialog mGpsEnableDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getBooleanExtra(EXTRA_IS_FROM_ANCHOR_TAB, false) ?
				R.string.discover_anchor_city : R.string.title_nearby_users);
		setContentView(R.layout.activity_common_recycler);
		mEmptyView.setTitle(getString(R.string.title_nearby_no_user));
		mEmptyView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_common));
		mEmptyView.getSubTitleTextView().setText(getResources().getText(R.string.title_nearby_enable_no_user));
		mEmptyView.getSubTitleTextView().setTextColor(getResources().getColor(R.color.text_subtitle));

		LinearLayout emptyIconTitleLL = mEmptyView.findViewById(R.id.empty_icon_title_ll);
		// Removes the centring rule and sets a fixed top margin, in pixels, for the empty view's
		// icon and title block.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyIconTitleLL.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
		lp.topMargin = 369;
		emptyIconTitleLL.setLayoutParams(lp);

		mEmptyView.setButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsUtil.statisticEvent("nearby_users_list_set_gps");
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Request code 0 is never checked; onActivityResult reloads for any returning
				// result.
				startActivityForResult(intent, 0);
			}
		});

		GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		mPullToLoadRcvView.getRecyclerView().setLayoutManager(layoutManager);
		mAdapter = new UserRcvAdapter(mUsers, UserRcvAdapter.TYPE_NEARBY);
		mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);
		mAdapter.setOnItemClickListener((view, adapterPosition) -> {
			UserUtil.showUserInfo(getApplicationContext(), mUsers.get(adapterPosition).getName());
		});

		ApiUtil.updateGpsInfo(this);

		loadData(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any activity result starts a fresh first-page load, so newly enabled location is picked
		// up without restarting.
		loadData(false);
	}

	private void showEnableGpsDialog() {
		// The dialog is built once and reused on later calls.
		if (mGpsEnableDialog == null) {
			mGpsEnableDialog = DialogUtil.getButtonsDialog(this, R.string.title_nearby_enable_gps, (dialog, which) -> {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivityForResult(intent, 0);
			});
		}
		mGpsEnableDialog.show();
	}

	@Override
	protected void loadData(final boolean isLoadMore) {
		super.loadData(isLoadMore);
		// With GPS off no request is made; cached users are added only into an empty list, so
		// repeated calls do not duplicate rows.
		if (!Utils.isGpsEnable(getApplicationContext())) {
			String json = Preferences.getInstance(getApplicationContext()).getString("cache_nearby_users_json");
			if (!TextUtils.isEmpty(json)) {
				showEnableGpsDialog();
				UserEntityArray users = new GsonParse<UserEntityArray>().parse(json, UserEntityArray.class);
				if (mUsers.size() == 0) {
					mUsers.addAll(users.getUsers());
					mAdapter.notifyDataSetChanged();
				}
			} else {
				mEmptyView.showButtonView();
			}
			return;
		}
		// Page size is 20, and mNextPageIndex holds the distance cursor set after the previous
		// page.
		ApiHelper.getInstance(getApplicationContext()).getNearByUsers(mNextPageIndex, 20, new MyRequestCallBack<UserEntityArray>() {
			@Override
			public void onSuccess(UserEntityArray response) {
				// A response arriving while the activity is finishing is ignored.
				if (isFinishing()) return;
				// On a refresh only a non-empty response overwrites the cache, so an empty result
				// keeps the earlier list for GPS-off use; mUsers is cleared either way.
				if (!isLoadMore) {
					if (response != null && response.getCount() > 0) {
						Preferences.getInstance(getApplicationContext())
								.putString("cache_nearby_users_json", GsonUtil.toJson(response));
					}
					mUsers.clear();
				}

				if (response != null && response.getUsers().size() > 0) {
					mUsers.addAll(response.getUsers());
					removeDuplicateData(mUsers);
					// The next request starts from the last remaining user's distance; for
					// example, if that user has distance 1500, the next call passes 1500.
					mNextPageIndex = mUsers.get(mUsers.size() - 1).getDistance();
				}
				mAdapter.notifyDataSetChanged();
				// A null response is reported as zero items.
				onRefreshComplete(response == null ? 0 : response.getCount());
			}

			@Override
			public void onFailure(String resultString) {
				RequestUtil.handleRequestFailed(resultString);
				// The empty view appears only when no cached list exists, and its subtitle is
				// hidden.
				String json = Preferences.getInstance(getApplicationContext()).getString("cache_nearby_users_json");
				if (TextUtils.isEmpty(json)) {
					mEmptyView.showEmptyView();
					mEmptyView.getSubTitleTextView().setVisibility(View.GONE);
				}
				onRequestFailed(resultString);
			}

			@Override
			public void onError(String cause) {
				// Passes -1 instead of a count, then shows the same empty view as onFailure when
				// no cache exists.
				onRefreshComplete(-1);
				String json = Preferences.getInstance(getApplicationContext()).getString("cache_nearby_users_json");
				if (TextUtils.isEmpty(json)) {
					mEmptyView.showEmptyView();
					mEmptyView.getSubTitleTextView().setVisibility(View.GONE);
				}
			}
		});
	}
}
