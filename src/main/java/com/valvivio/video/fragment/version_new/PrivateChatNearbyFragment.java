/*
 * Shows nearby one-to-one entries in a two-column grid loaded page by page from the server, plus a
 * start-matching button that asks the server for a random partner. initView registers for events,
 * builds the grid and wires item clicks; each loadData call sends one paged request from
 * loadPrivateList, whose success callback merges the page into mListDatas through updateDataList
 * and whose finish callback switches the no-data layout. The list, the paging cursor
 * mNextPageIndex and the fixed location are shared by these callbacks. Both item clicks and a
 * successful match open LiveWaitingCallActivity with the entry's solo data, except while the app
 * is preparing a solo.
 */
package com.valvivio.video.fragment.version_new;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.PrivateChatNearbyAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.solo.OneToOneResult;
import com.valvivio.video.bean.solo.SoloMatchResult;
import com.valvivio.video.dialog.SoloMatchFailedDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.LocationUtil;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateChatNearbyFragment extends AbstractBaseRvFragment {

    private PrivateChatNearbyAdapter mAdapter;
    private List<OneToOneEntity> mListDatas;
    private LocationUtil.Location mLocation;
    @BindView(R.id.chat_empty_layout)
    View mSoloNoData;
    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;
    private SoloMatchFailedDialog mSoloMatchFailedDialog;
    /**
     * Leading positions below this count span both grid columns; at 0, every item takes one
     * column.
     */
    private int mTitlePinnerCount = 0;

    @OnClick({R.id.btn_start_matching})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_start_matching == id) {
            matchLiveSolo();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_solo_nearby_match_list;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // While the app is preparing a solo, the match button group is hidden from the start;
        // event 28 hides it later.
        if (YZBApplication.getApp().isPrepareSolo()){
            mMatchLayout.setVisibility(View.GONE);
        }

        // The adapter is built on this list, and updateDataList changes it in place, so it must
        // not be replaced by a new list.
        mListDatas = new ArrayList<>();
        // The location is read once, and every page request sends these same coordinates.
        mLocation = LocationUtil.getFineLocation();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < mTitlePinnerCount) {//title的pos位置占2列
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mAdapter = new PrivateChatNearbyAdapter(mActivity, mListDatas);
        mPullToLoadView.getRecyclerView().setLayoutManager(gridLayoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(mAdapter);
        mPullToLoadView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 8dp is converted to pixels and each side gets half of it, so two neighbours sit
                // one full margin apart; at density 2, margin is 16px, each side gets 8px and the
                // gap is 16px, while the outer edges keep only 8px.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mActivity.getResources().getDisplayMetrics());
                // A view without an adapter position, which is -1, gets no offsets.
                if (parent.getChildAdapterPosition(view) >= 0) {
                    outRect.top = margin / 2;
                    outRect.bottom = margin / 2;
                    outRect.left = margin / 2;
                    outRect.right = margin / 2;
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Stale or out-of-range positions and entries of type 1 are ignored, so only real
                // entries open a call.
                if (position < 0 || position >= mAdapter.getItemCount() || mAdapter.getDataList().get(position).getType() == 1) {
                    return;
                }
                // The click may arrive after the fragment is detached, when getActivity could no
                // longer start a screen.
                if (!isAdded()) return;
                if (!YZBApplication.getApp().isPrepareSolo()) {
                    Intent intent = new Intent(getActivity(), LiveWaitingCallActivity.class);
                    intent.putExtra("data", mListDatas.get(position).getSoloEntity());
                    startActivity(intent);
                } else {
                    SingleToast.show(getActivity(), R.string.is_waiting_cant_solo);
                }

            }
        });
    }

    /**
     * Runs on the main thread because it changes views. The base handling comes first, then code
     * 28 hides the match group, and other codes are left to the base class.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        super.onEventMessage(message);
        if (!isAdded() || message == null) return;
        switch (message.getWhat()) {
            case 28:
                mMatchLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for one page of type "4" entries near the fixed location, starting at the server-given
     * cursor mNextPageIndex with a page size of 20. The request is tagged with this fragment.
     */
    private void loadPrivateList(boolean isLoadMore) {
        GetRequest getRequest = OkGo.get(ApiConstant.getGetPersonalOneToOne())
                .tag(this)
                .params("type", "4")
                .params("longitude", mLocation.longtitude)
                .params("latitude", mLocation.latitude)
                .params("start", mNextPageIndex)
                .params("count", 20);

        getRequest.execute(new JsonCallBack<OneToOneResult>() {


            @Override
            public void onSuccess(Response<OneToOneResult> response) {
                OneToOneResult body = response.body();
                try {
                    // The response arrives asynchronously, so each callback stops once the
                    // fragment is no longer added.
                    if (!isAdded()) return;
                    if (body != null && body.getRetinfo() != null) {
                        OneToOneArrayEntity soloArrayEntity = body.getRetinfo();
                        if (soloArrayEntity != null) {
                            updateDataList(isLoadMore, soloArrayEntity);
                        }
                        // The refresh state is closed only when the body and its retinfo are
                        // present.
                        onRefreshComplete(soloArrayEntity != null ? soloArrayEntity.getCount() : 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<OneToOneResult> response) {
                super.onError(response);
                try {
                    if (!isAdded()) return;
                    // An empty message is passed on a failed request.
                    onRequestFailed("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (!isAdded()) return;
                    mEmptyView.hide();
                    if (!isLoadMore && mAdapter.getItemCount() <= 1) {
                        if (mSoloNoData != null) {
                            mSoloNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mSoloNoData != null) {
                            mSoloNoData.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        loadPrivateList(isLoadMore);
    }

    /**
     * Sends a random-match request and opens the call screen only when the result has a non-empty
     * name. A null retinfo or an empty name shows the failure dialog, and a null body does
     * nothing.
     */
    private void matchLiveSolo() {
        GetRequest getRequest = OkGo.get(ApiConstant.getGetSoloRandomMatch())
                .tag(this);
        getRequest.execute(new JsonCallBack<SoloMatchResult>() {
            @Override
            public void onSuccess(Response<SoloMatchResult> response) {
                SoloMatchResult body = response.body();
                try {
                    if (!isAdded()) return;
                    if (body != null) {
                        OneToOneEntity soloEntity = body.getRetinfo();
                        if (soloEntity != null && !TextUtils.isEmpty(soloEntity.getName())) {
                            SingleToast.show(mActivity, R.string.solo_match_success);
                            Intent intent = new Intent(mActivity, LiveWaitingCallActivity.class);
                            intent.putExtra("data", soloEntity.getSoloEntity());
                            mActivity.startActivity(intent);
                        } else {
                            // An open failure dialog is dismissed before a new one is created, so
                            // repeated failures leave one dialog on screen.
                            if (mSoloMatchFailedDialog != null && mSoloMatchFailedDialog.isShowing()) {
                                mSoloMatchFailedDialog.dismiss();
                            }
                            mSoloMatchFailedDialog = new SoloMatchFailedDialog(mActivity);
                            mSoloMatchFailedDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<SoloMatchResult> response) {
                super.onError(response);
                try {
                    if (!isAdded()) return;
                    // Only a toast appears here; the match button stays usable for another try.
                    SingleToast.show(mActivity, R.string.Network_error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns load-more on only for a full page: a count of 20 or more keeps paging, and 13, for
     * example, stops it. A refresh empties the list before the new entries are appended.
     */
    private void updateDataList(boolean isLoadMore, OneToOneArrayEntity singleRoomArrayEntity) {
        if (mPullToLoadView != null) {
            if (singleRoomArrayEntity.getCount() >= 20) {
                mPullToLoadView.isLoadMoreEnabled(true);
            } else {
                mPullToLoadView.isLoadMoreEnabled(false);
            }
        }
        if (!isLoadMore) {
            mListDatas.clear();
        }

        mListDatas.addAll(singleRoomArrayEntity.getList());
        // The next start index comes from the server instead of being counted from the list size.
        mNextPageIndex = singleRoomArrayEntity.getNext();
        mAdapter.notifyDataSetChanged();
    }
}
