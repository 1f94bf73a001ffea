/*
 * Shows an anchor's goods as a one-column list inside a BaseRcvDialog, fetching pages of 20
 * through ApiHelper. onCreate sets the layout and builds the adapter over shoppingEntities, then
 * requests the first page. loadData(false) replaces the list and loadData(true) appends to it. The
 * next page index is taken from each response that contains items.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qzsoup.R;
import com.valvivio.video.adapter.recycler.LiveShoppingRvcAdapter;
import com.valvivio.video.bean.AnchorShoppingEntity;
import com.valvivio.video.bean.AnchorShoppingEntityArray;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRcvShoppingDialog extends BaseRcvDialog {

    private LiveShoppingRvcAdapter mLiveShoppingAdapter;
    /**
     * Starts at 0 and is sent as the page index. An empty page leaves it unchanged.
     */
    protected int mNextPageIndex;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<AnchorShoppingEntity> shoppingEntities = new ArrayList<>();
    private Context mContext;
    private String mMallUrl = "";
    private String mAnchorName = "";
    private String mVersion = "";
    private boolean mIsAnchor;

    public LiveRcvShoppingDialog(Context context, String mallUrl, String anchorName, boolean isAnchor) {
        super(context, R.style.Interactive_live_dialog);
        mContext = context;
        mAnchorName = anchorName;
        mMallUrl = mallUrl;
        mIsAnchor = isAnchor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopping_mall);
        // This version string goes with every page request.
        mVersion = "5.19.";
        initAction();
        loadData(false);
    }


    private void initAction() {
        mLiveShoppingAdapter = new LiveShoppingRvcAdapter(mContext, shoppingEntities, mAnchorName, mIsAnchor);
        // One span makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(layoutManager);
        // Only paging is in use, because swipe refresh is turned off.
        mPullToLoadRcvView.setSwipeRefreshDisable();
        mPullToLoadRcvView.getRecyclerView().setAdapter(mLiveShoppingAdapter);
    }


    @Override
    public void loadData(final boolean isLoadMore) {
        ApiHelper.getInstance(mContext).getAnchorShopingData(mMallUrl, mAnchorName,
                mNextPageIndex, 20, mVersion,
                new MyRequestCallBack<AnchorShoppingEntityArray>() {
                    @Override
                    public void onSuccess(AnchorShoppingEntityArray result) {
                        // A null result skips every update, including onRefreshComplete.
                        if (result != null) {
                            if (!isLoadMore) {
                                // For example, a non-load-more call clears the old goods before
                                // the new page is added.
                                shoppingEntities.clear();
                            }
                            if (result != null && result.getGoodlist().size() > 0) {
                                // A page with items and next 2 sets the index to 2 and adds those
                                // items to the list.
                                mNextPageIndex = result.getNext();
                                shoppingEntities.addAll(result.getGoodlist());
                            }
                            mLiveShoppingAdapter.notifyDataSetChanged();
                            // Passes the response's count to the base class after the adapter has
                            // been refreshed.
                            onRefreshComplete(result == null ? 0 : result.getCount());
                            mPullToLoadRcvView.hideFootView();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures go first to the shared request handler, then to the base
                        // class's onRequestFailed.
                        RequestUtil.handleRequestFailed(msg);
                        onRequestFailed(msg);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // After an error the base class gets a count of 0.
                        onRefreshComplete(0);
                    }
                });
    }

}
