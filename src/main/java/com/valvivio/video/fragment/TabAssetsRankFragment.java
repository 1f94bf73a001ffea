/*
 * Shows a leaderboard of users ranked by income or by spending over a week, month, year or in
 * total, loaded by one POST to the rank API. mCurrentRankType names the board, and isRich decides
 * whether the income or the consume half of the response is read; the header listener changes both
 * and restarts loading. Each successful load fills mAssetsRankList with a header row, a top-three
 * row and then the users, and the adapter renders those rows. Clicks on the top three or on plain
 * rows go through showUserInfo, which opens a live room or a profile, while a footer-type row
 * opens AssetsRankListActivity with the row's type.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.list.AssetsRankListActivity;
import com.valvivio.video.adapter.NewAssetsRankListAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.NewAssetsRankHeaderItem;
import com.valvivio.video.adapter.item.NewAssetsRankTopItem;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

public class TabAssetsRankFragment extends BaseRvcFragment {

	/**
	 * Board code sent as the request's type parameter: income or consume, either bare or prefixed
	 * by week, month or year. Its suffix has to agree with isRich.
	 */
	private String mCurrentRankType;

	/**
	 * Rows shown by the adapter, which holds this same list instance; it is created in
	 * onCreateView, so loadData cannot run before that.
	 */
	private List<NewAssetsRankUserEntity> mAssetsRankList;


	private NewAssetsRankListAdapter mAssetsRankListAdapter;

	/**
	 * True reads the income section and allows opening profiles; false reads the consume section.
	 */
	private boolean isRich = true;

	public TabAssetsRankFragment() {
	}

	@Override
	protected void loadData(final boolean loadMore) {
		super.loadData(loadMore);
		String url = ApiConstant.getLotusRank();
		// Asks for 20 entries starting at mNextPageIndex, with the request tagged by the activity.
		PostRequest request = OkGo.<NewRankListUserEntityArray>post(url)
				.tag(getActivity())
				.params("count", 20)
				.params("start", mNextPageIndex)
				.params("type", mCurrentRankType);
		//执行请求的方法，参数就是接口回调
		request.executeLotus(new LotusCallback<NewRankListUserEntityArray>() {
			@Override
			public void onSuccess(Response<NewRankListUserEntityArray> response) {
				NewRankListUserEntityArray dataArray = response.body();
				if (dataArray != null) {
					try {
						// A refresh clears the old rows first; a load-more keeps them, and setData
						// appends after them.
						if (!loadMore) {
							mAssetsRankList.clear();
						}
						if (isRich){
							if (dataArray.getIncome() != null && dataArray.getIncome().getList() != null) {
								 setData(isRich,dataArray.getIncome().getList());
							}
							// A missing section gives a next index of -1 and a total of 0 for
							// onRefreshComplete.
							mNextPageIndex = dataArray.getIncome() != null ? dataArray.getIncome().getNext() : -1;
							onRefreshComplete(dataArray.getIncome()!= null ? dataArray.getIncome().getCount() : 0);
						}else {
							if (dataArray.getConsume() != null && dataArray.getConsume().getList() != null) {
								setData(isRich,dataArray.getConsume().getList());
							}
							mNextPageIndex = dataArray.getConsume() != null ? dataArray.getConsume().getNext() : -1;
							//总数
							onRefreshComplete(dataArray.getConsume() != null ? dataArray.getConsume().getCount() : 0);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Response<NewRankListUserEntityArray> response) {
				super.onError(response);
				try {
					RequestUtil.handleRequestFailed("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLotusError(int errorCode, String errorMessage) {
				super.onLotusError(errorCode, errorMessage);
				SingleToast.show(getActivity(),errorMessage);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				try {
					// Load-more is switched off after every request, so this tab keeps only the
					// first page of at most 20 users.
					mPullToLoadRcvView.isLoadMoreEnabled(false);
					mPullToLoadRcvView.hideFootView();
					// When nothing was added, two placeholder rows pinned 5 and 6 are inserted
					// with the current type and side and reported as one item, so the list never
					// stays blank.
					if (mAssetsRankList.size() < 1) {
						NewAssetsRankUserEntity newAssetsRankUserEntity = new NewAssetsRankUserEntity();
						newAssetsRankUserEntity.setPinned(5);//段头
						newAssetsRankUserEntity.setType(mCurrentRankType);
						newAssetsRankUserEntity.setRich(isRich);
						mAssetsRankList.add(newAssetsRankUserEntity);
						newAssetsRankUserEntity = new NewAssetsRankUserEntity();
						newAssetsRankUserEntity.setPinned(6);
						newAssetsRankUserEntity.setRich(isRich);
						newAssetsRankUserEntity.setType(mCurrentRankType);
						mAssetsRankList.add(newAssetsRankUserEntity);
						mAssetsRankListAdapter.notifyDataSetChanged();
						onRefreshComplete(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		View view = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
		// Created before the adapter so the adapter, the click handlers and loadData all share
		// this list.
		mAssetsRankList = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mPullToLoadRcvView = (PullToLoadView) view.findViewById(R.id.pull_load_view);
		mPullToLoadRcvView.getRecyclerView().setLayoutManager(layoutManager);
		mAssetsRankListAdapter = new NewAssetsRankListAdapter(getActivity(), mAssetsRankList);
		mPullToLoadRcvView.getRecyclerView().setAdapter(mAssetsRankListAdapter);
		//默认周收入榜
		mCurrentRankType = "weekincome";
		// Positions 2, 3 and 4 are the first three users, because setData puts the header row at 0
		// and the top-three row at 1.
		mAssetsRankListAdapter.setOnTop3ClickListener(new NewAssetsRankTopItem.OnTop3ClickListener() {
			@Override
			public void onFirstClick() {
				showUserInfo(2);
			}

			@Override
			public void onSecondClick() {
				showUserInfo(3);
			}

			@Override
			public void onThirdClick() {
				showUserInfo(4);
			}
		});
		mAssetsRankListAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int flag) {
				NewAssetsRankUserEntity newAssetsRankUserEntity = mAssetsRankList.get(flag);
				if (newAssetsRankUserEntity == null) {
					return;
				}
				//空白段头处理
				if (newAssetsRankUserEntity.getPinned() == NewAssetsRankUserEntity.IS_HEADER_NEW || newAssetsRankUserEntity.getPinned() == NewAssetsRankUserEntity.IS_TOP_3) {
					return;
				} else if (newAssetsRankUserEntity.getPinned() == NewAssetsRankUserEntity.IS_FOOTER) {
					//查看更多
					Intent intent = new Intent(getActivity(), AssetsRankListActivity.class);
					intent.putExtra("extra_key_assets_rank_type", newAssetsRankUserEntity.getType());
					startActivity(intent);
				} else {
					//对应数据位置偏移3
					int nextPos = flag + 3;
					// A shifted position past the end has no user row behind it, so the click is
					// dropped.
					if (nextPos >= mAssetsRankList.size()) {
						return;
					}
					showUserInfo(nextPos);
				}
			}
		});
		mAssetsRankListAdapter.setOnHeaderClickListener(new NewAssetsRankHeaderItem.OnHeaderClickerListener() {
			@Override
			public void onTypeSendClick() {
				// Switching to the spending side keeps the period, for example monthincome becomes
				// monthconsume; initLoad then reloads the board.
				isRich = false;
				if (mCurrentRankType=="weekincome"){
					mCurrentRankType = "weekconsume";
				}else if (mCurrentRankType == "monthincome"){
					mCurrentRankType = "monthconsume";
				}else if (mCurrentRankType == "yearincome"){
					mCurrentRankType = "yearconsume";
				}else if (mCurrentRankType == "income"){
					mCurrentRankType = "consume";
				}
				mPullToLoadRcvView.initLoad();
			}

			@Override
			public void onTypeReceiveClick() {
				// Switching back to the income side keeps the period in the same way, for example
				// yearconsume becomes yearincome.
				isRich = true;
				if (mCurrentRankType=="weekconsume"){
					mCurrentRankType = "weekincome";
				}else if (mCurrentRankType=="monthconsume"){
					mCurrentRankType = "monthincome";
				}else if (mCurrentRankType=="yearconsume"){
					mCurrentRankType = "yearincome";
				}else if (mCurrentRankType=="consume"){
					mCurrentRankType = "income";
				}
				mPullToLoadRcvView.initLoad();
			}

			@Override
			public void onIntervalWeekClick() {
				// The period buttons keep the current side and change only the prefix, for example
				// week with isRich false gives weekconsume.
				if (isRich){
					mCurrentRankType = "weekincome";
				}else{
					mCurrentRankType = "weekconsume";
				}
				mPullToLoadRcvView.initLoad();

			}

			@Override
			public void onIntervalYearClick() {
				if (isRich){
					mCurrentRankType = "yearincome";
				}else{
					mCurrentRankType = "yearconsume";
				}
				mPullToLoadRcvView.initLoad();
			}

			@Override
			public void onIntervalMonthClick() {
				if (isRich){
					mCurrentRankType = "monthincome";
				}else{
					mCurrentRankType = "monthconsume";
				}
				mPullToLoadRcvView.initLoad();
			}

			@Override
			public void onIntervalTotalClick() {
				if (isRich){
					mCurrentRankType = "income";
				}else{
					mCurrentRankType = "consume";
				}
				mPullToLoadRcvView.initLoad();
			}
		});
		mPullToLoadRcvView.initLoad();
		loadData(false);



		return view;
	}

	public void showUserInfo(int position){
		// Out-of-range positions and rows without a name are ignored.
		if (position<0 || position>=mAssetsRankList.size()){
			return;
		}
		NewAssetsRankUserEntity newAssetsRankUserEntity = mAssetsRankList.get(position);
		if(TextUtils.isEmpty(newAssetsRankUserEntity.getName())){
			return;
		}
		// A user with a live id and a public or paid permission is opened in the live room;
		// otherwise the profile opens, but only on the income side.
		if(newAssetsRankUserEntity.getLive()!=null && !TextUtils.isEmpty(newAssetsRankUserEntity.getLive().getVid()) && (newAssetsRankUserEntity.getLive().getPerm() == ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC||newAssetsRankUserEntity.getLive().getPerm() == ApiConstant.VALUE_LIVE_PERMISSION_PAY)){
			LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity,newAssetsRankUserEntity.getLive().getVid());
		}else {
			if(isRich) {
				UserUtil.showUserInfo(getActivity(), newAssetsRankUserEntity.getName());
			}
		}

	}

	private void setData(boolean isRich,List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> list){
		// The header row comes first and the top-three row second, so users start at index 2,
		// which the top-three click handlers rely on.
		NewAssetsRankUserEntity newAssetsRankUserEntity = new NewAssetsRankUserEntity();
		newAssetsRankUserEntity.setPinned(NewAssetsRankUserEntity.IS_HEADER_NEW);//段头
		newAssetsRankUserEntity.setType(mCurrentRankType);
		mAssetsRankList.add(newAssetsRankUserEntity);
		newAssetsRankUserEntity.setRich(isRich);


		newAssetsRankUserEntity = new NewAssetsRankUserEntity();
		newAssetsRankUserEntity.setPinned(NewAssetsRankUserEntity.IS_TOP_3);
		newAssetsRankUserEntity.setType(mCurrentRankType);
		newAssetsRankUserEntity.setRich(isRich);
		mAssetsRankList.add(newAssetsRankUserEntity);


		for (int i = 0; i < list.size(); i++) {
			// Each user entity is tagged with the board type, its value as rice coins, its rank
			// index and the side before it is added.
			NewAssetsRankUserEntity user = list.get(i).getUser();
			user.setType(mCurrentRankType);
			user.setRiceCoin(list.get(i).getValue());
			user.setRank(list.get(i).getIndex());
			user.setRich(isRich);
			mAssetsRankList.add(user);
		}
		mAssetsRankListAdapter.notifyDataSetChanged();
	}
}
