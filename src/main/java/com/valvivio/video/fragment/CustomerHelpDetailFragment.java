/*
 * Shows a paged, ranked list of boost contributors for one wish, with a back button and an
 * optional fixed height. getInstance stores the wish id and height as arguments, onViewCreated
 * applies the height and builds the list, and each refresh or load-more calls sendRequest with the
 * shared start offset. The response's next offset replaces start and decides whether more pages
 * can load. The list is replaced on refresh and appended on load-more, according to the shared
 * requestType field.
 */
package com.valvivio.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.PageBean;
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.SimpleObserverErrorWithToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看助力详情
 */
public class CustomerHelpDetailFragment extends Fragment {

    private static final String KEY_WISH_ID = "key_wish_id";
    private static final String KEY_VIEW_HEIGHT = "key_view_height";
    /**
     * requestType records which gesture started the pending request, so the response and error
     * callbacks know whether to finish the refresh or the load-more indicator.
     */
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;
    private static final int PAGE_COUNT = 10;
    private int requestType = REFRESH;
    
    /**
     * Paging offset sent as "start". It begins at 0 and is reset to 0 on refresh, and each
     * successful response overwrites it with the page's next value.
     */
    private int start = 0;

    /**
     * Factory that packs the wish id and an optional pixel height into the arguments read later by
     * onViewCreated and sendRequest.
     */
    public static Fragment getInstance(int wishId, int height) {
        CustomerHelpDetailFragment detailFragment = new CustomerHelpDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_WISH_ID, wishId);
        bundle.putInt(KEY_VIEW_HEIGHT, height);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int viewHeight = arguments.getInt(KEY_VIEW_HEIGHT);
            // A height of 0, which getInt also returns when the key is absent, leaves the inflated
            // layout's size unchanged. A positive height forces match-parent width with that
            // height, creating layout params if the view has none yet.
            if (viewHeight > 0) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = viewHeight;
                }
                view.setLayoutParams(lp);
            }
        }

        // Back pops the parent fragment's child back stack, so this screen is expected to be shown
        // inside a parent fragment's child fragment manager.
        view.findViewById(R.id.iv_common_back).setOnClickListener(v -> getParentFragment().getChildFragmentManager().popBackStack());
        fillRecyclerView(view);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_wish_detail, container, false);
    }

    /**
     * Wires the RecyclerView to a new adapter and the refresh layout's gestures to sendRequest,
     * then fires the first request with start 0 and requestType REFRESH, its initial values.
     */
    private void fillRecyclerView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        final Context context = rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final CustomerGradeAdapter adapter = new CustomerGradeAdapter(context);
        recyclerView.setAdapter(adapter);

        final RefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current start, which holds the next offset returned by the
                // previous page.
                requestType = LOAD_MORE;
                sendRequest(adapter, refreshLayout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                start = 0;
                requestType = REFRESH;
                sendRequest(adapter, refreshLayout);
            }
        });

        // Initial load, so the list fills without a pull gesture.
        sendRequest(adapter, refreshLayout);
    }

    /**
     * Builds the query from the argument's wish id, the current start and a fixed count of 10. For
     * example, the first call sends start "0" and count "10".
     */
    private void sendRequest(CustomerGradeAdapter adapter, RefreshLayout refreshLayout) {
        Map<String, String> map = new HashMap<>();
        Bundle arguments = getArguments();
        map.put("wishId", String.valueOf(arguments.getInt(KEY_WISH_ID)));
        map.put("start", String.valueOf(start));
        map.put("count", String.valueOf(PAGE_COUNT));
        IApi.INSTANCE.getWishRank(map)
                .subscribe(new SimpleObserverErrorWithToast<PageBean<WishBoostBean>>() {
                    @Override
                    public void onNext(PageBean<WishBoostBean> wishBoostBeanPageBean) {
                        super.onNext(wishBoostBeanPageBean);
                        Log.i("Chosen=====", start + "==========");
                        // The server's next offset becomes the start for the following load-more.
                        start = wishBoostBeanPageBean.getNext();
                        if (requestType == REFRESH) {
                            refreshLayout.finishRefresh();
                            adapter.setList(wishBoostBeanPageBean.getList());
                        } else if (requestType == LOAD_MORE) {
                            refreshLayout.finishLoadMore();
                            adapter.addList(wishBoostBeanPageBean.getList());
                        }
                        // Load-more stays enabled only while next is positive. For example, next
                        // 10 allows another page, while next 0 turns load-more off until a
                        // refresh.
                        refreshLayout.setEnableLoadMore(start > 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the matching indicator is still finished so the spinner
                        // stops, but start and the list are left as they were.
                        if (requestType == REFRESH) {
                            refreshLayout.finishRefresh();
                        } else if (requestType == LOAD_MORE) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Single-view-type adapter that binds each WishBoostBean into a ranked row.
     */
    private class CustomerGradeAdapter extends CommonBaseRvAdapter<WishBoostBean> {

        public CustomerGradeAdapter(Context context) {
            super(context);
        }

        @Override
        protected IAdapterViewItem<WishBoostBean> getAdapterItem(int viewTyp) {
            return new IAdapterViewItem<WishBoostBean>() {
                @Override
                public int getLayoutRes() {
                    return R.layout.view_wish_detail_item;
                }

                @Override
                public void onBindData(CommonBaseRVHolder holder, WishBoostBean item, int position) {
                    // Rank shown is one-based, so adapter position 0 displays "1".
                    holder.setText(R.id.item_num, String.valueOf(position + 1));
                    holder.setText(R.id.item_nick_name, item.getNickname());
                    holder.setText(R.id.item_sex, "ID:" + item.getName());
                    holder.setText(R.id.item_contribution, "× " + item.getCost());
                    // Avatar is loaded by Glide from the item's logo URL, center-cropped into the
                    // row's image view.
                    Glide.with(CustomerHelpDetailFragment.this.getContext()).load(item.getLogoUrl()).centerCrop().into((ImageView) holder.findViewById(R.id.item_avatar));
                }

                @Override
                public void onBindView(CommonBaseRVHolder holder) {

                }
            };
        }
    }
}
