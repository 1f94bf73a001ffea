/*
 * Shows a two-column grid of solo entries and loads it page by page through the refresh-list base
 * class. initRecyclerView sets up spacing, adapter and item taps, then starts the first load.
 * onLoadData requests a page of 20 and reports the outcome back with onLoadSuccess, onLoadError
 * and finishLoad. Tapping an entry opens the waiting-call screen with that entry, unless the app
 * is already preparing a solo.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.HomeVideoRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo2.SoloArrayEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.manager.WrapContentGridLayoutManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import java.util.List;

public class MainFragment extends BaseRefreshListFragment {

    private HomeVideoRvAdapter mAdapter;

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        mAdapter = new HomeVideoRvAdapter(mActivity);
        rv.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 2));

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int padding;
                // Both values are 6dp converted to pixels. If that is 18px, a left-column item
                // gets 18 left and 9 right, and a right-column item gets 9 left and 18 right, so
                // the middle gap (9+9) matches the outer edges. 9 above and below each item gives
                // 18 between rows.
                int maring = padding = DensityUtil.dp2px(6);
                // Even adapter positions are treated as the left column. A detached view's -1
                // gives -1 % 2 == -1 in Java, so it takes the right-column branch.
                if ((parent.getChildAdapterPosition(view)) % 2 == 0) {
                    outRect.left = padding;
                    outRect.right = maring / 2;
                } else {
                    outRect.left = maring / 2;
                    outRect.right = padding;
                }
                outRect.top = outRect.bottom = maring / 2;
            }
        });
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<SoloEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, SoloEntity data, int position) {
                // While a solo is being prepared, a second one is refused with a toast.
                if (!YZBApplication.getApp().isPrepareSolo()) {
                    Intent waitingIntent = new Intent(mActivity, LiveWaitingCallActivity.class);
                    waitingIntent.putExtra("data", data);
                    mActivity.startActivity(waitingIntent);
                } else {
                    SingleToast.show(mActivity, R.string.is_waiting_cant_solo);
                }
            }
        });

        startLoadData();
    }

    @Override
    protected void onLoadData(boolean isLoadMore, int page) {
        ApiHelper.soloList(mActivity, page, 20, "1", new LotusCallback<SoloArrayEntity>() {
            @Override
            public void onSuccess(Response<SoloArrayEntity> response) {
                SoloArrayEntity entity = response.body();
                try {
                    // The reply can arrive after the fragment is detached; in that case the
                    // adapter and base state are left untouched.
                    if (isAdded() && entity != null) {
                        List<SoloEntity> l = entity.getList();
                        // A refresh replaces the old items, also with an empty page.
                        if (!isLoadMore) {
                            mAdapter.removeAll();
                        }
                        if (l != null && !l.isEmpty()) {
                            mAdapter.addList(l);
                        }
                        // The page's next and count values are passed unchanged to the base class.
                        onLoadSuccess(isLoadMore, entity.getNext(), entity.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLotusError(int lcode, String tip) {
                // Both error callbacks report through onLoadError with the same isLoadMore flag.
                super.onLotusError(lcode, tip);
                onLoadError(isLoadMore);
            }

            @Override
            public void onError(Response<SoloArrayEntity> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }

            @Override
            public void onFinish() {
                // finishLoad gets the same isLoadMore flag as the load that started.
                super.onFinish();
                finishLoad(isLoadMore);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_layout;
    }
}
