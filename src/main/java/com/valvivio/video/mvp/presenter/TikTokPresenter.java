/*
 * Backs a vertical video feed. It loads video pages, either one user's videos or a typed list, and
 * runs per-item actions such as like, pay, follow, details, share and the user's asset info.
 * Per-item calls carry the item's position through to the matching notify method so the view
 * updates that item. Every callback checks that a view is still attached before touching it. Only
 * success is handled, so failed requests change nothing in the view.
 */
package com.valvivio.video.mvp.presenter;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.FastToast;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.LikeShortVideoResponse;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.mvp.contract.TikTokContract;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;

public class TikTokPresenter extends BasePresenterImpl<TikTokContract.IView> implements TikTokContract.IPresenter {

    @Override
    public void getVideoList(String userName, final String type, final int start) {

    }

    public void getVideoList1(String userName, final String type, final int start) {
        // Type "4" routes to the per-user endpoint. Every other type uses the shared list endpoint
        // with 20 items a page.
        if (type.equals("4")) {
            getUserVideoList1(userName, start);//指定用户列表
        } else {
            ApiHelper.getShortVideoList(this, type, start, 20, new LotusCallback<PageBean<ShortVideoListBean>>() {
                @Override
                public void onSuccess(Response<PageBean<ShortVideoListBean>> re) {
                    if (getView() != null) {
                        getView().refreshCompleted(start != 1);
                        // The list is passed only for a non-empty page, so an empty page leaves
                        // the shown list as it was.
                        boolean hasData = re != null && re.body() != null && re.body().getList().size() > 0;
                        // Here more-data means the page was non-empty, not that it was full. A
                        // page of 3 still reports true, and only an empty page stops paging.
                        getView().onMoreData(hasData);
                        if (hasData) {
                            getView().notifyList(re.body().getList());
                        }
                        // Worked cases: start 0 with no items shows the empty state, while start
                        // 40 with no items shows content and keeps the earlier list.
                        if (start == 0 && !hasData) {
                            getView().showEmptyState();
                        } else {
                            getView().showContentState();
                        }
                    }
                }
            });
        }
    }

    public void getUserVideoList1(String userName, final int start) {
        // Only the list sits inside the non-empty check.
        ApiHelper.anchorVideoList(this, userName, start, 20, new LotusCallback<PageBean<ShortVideoListBean>>() {
            @Override
            public void onSuccess(Response<PageBean<ShortVideoListBean>> re) {
                if (getView() != null) {
                    boolean hasData = re != null && re.body() != null && re.body().getList().size() > 0;
                    getView().onMoreData(hasData);
                    if (hasData) {
                        getView().notifyList(re.body().getList());
                    }
                    // refreshCompleted runs after the list update here, unlike the typed path,
                    // which calls it first.
                    getView().refreshCompleted(start != 1);
                    if (start == 0 && !hasData) {
                        getView().showEmptyState();
                    } else {
                        getView().showContentState();
                    }
                }
            }
        });
    }

    @Override
    public void likeVideoDetails(final int position, final String clipsId) {
        // Only the data field of the response reaches the view, together with the item position.
        ApiHelper.likeVideo(this, clipsId, new LotusCallback<LikeShortVideoResponse>() {
            @Override
            public void onSuccess(Response<LikeShortVideoResponse> response) {
                if (getView() != null) {
                    getView().notifyLike(position, response.body().data);
                }
            }
        });
    }

    @Override
    public void videoPay(final int position, String clipsId) {
        ApiHelper.videoPay(this, clipsId, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (getView() != null) {
                    getView().notifyPaySuccess(position);
                }
            }
        });
    }

    @Override
    public void userFollow(final int position, String name, final boolean isFollowed) {
        if (getView() != null) {
            ApiUtil.userFollow(getView().getContext(), name, isFollowed, new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    if (response != null) {
                        if (getView() != null) {
                            getView().notifyFollow(position, isFollowed);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getVideoDetails(final int position, final String clipsId) {
        // A null or empty clipsId sends no request and shows a toast through the application
        // context, which works even when no view is attached.
        if (clipsId != null && !clipsId.equals("")) {
            ApiHelper.getShortVideoDetails(this, clipsId, new LotusCallback<ShortVideoDetails>() {
                @Override
                public void onSuccess(Response<ShortVideoDetails> response) {
                    if (getView() != null) {
                        getView().notifyDetails(position, clipsId, response.body());
                    }
                }
            });
        } else {
            FastToast.show(EVBaseNetworkClient.applicationContext, "已失效");
        }

    }

    public void videoShare(final int position, String clipsId) {
        ApiHelper.videoShare(this, clipsId, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (getView() != null) {
                    getView().notifyShareSuccess(position);
                }
            }
        });
    }

    public void getAssetInfo(){
        ApiHelper.assets(this, new LotusCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                // A null body is ignored.
                MyAssetEntity entity = response.body();
                if (getView() != null && entity != null) {
                    getView().notifyInfo(entity);
                }
            }
        });
    }
}
