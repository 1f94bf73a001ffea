/*
 * Sends the swipe-player actions to the server through IApi observables: fetching the swipe list,
 * marking a player liked or disliked, and the pickup action. Each call builds a string map of
 * parameters and subscribes with a SimpleObserver. That observer's onError toasts the ApiException
 * message when a view is attached. Only the list fetch and pickup push results to the view; like
 * and dislike ignore their SlideBean result.
 */
package com.valvivio.video.mvp.presenter;

import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.swipe.SwipeBean;
import com.valvivio.video.mvp.bean.SlideBean;
import com.valvivio.video.mvp.bean.TeaseBean;
import com.valvivio.video.mvp.contract.SwipeToViewPlayerContract;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.utils.SingleToast;

import java.util.HashMap;
import java.util.Map;

public class SwipeToViewPlayerPresenter extends BasePresenterImpl<SwipeToViewPlayerContract.IView> implements SwipeToViewPlayerContract.IPresenter {
    /**
     * 无兴趣
     */
    public void setPlayerStatusDislike(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        IApi.INSTANCE.setPlayerStatusDislike(params).subscribe(new SimpleObserver<SlideBean>() {
            @Override
            protected void onError(ApiException ex) {
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), ex.getMessage());
                }
            }

            @Override
            public void onNext(SlideBean slideBean) {

            }
        });
    }

    /**
     * 获取滑动播放列表
     */
    public void getSlidePlayerList() {
        Map<String, String> params = new HashMap<>();
        // The list request always sends type "-1"; callers cannot choose another.
        params.put("type", "-1");
        IApi.INSTANCE.getSlidePlayerList(params).subscribe(new SimpleObserver<PageBean<SwipeBean.SwipeItemUser>>() {
            @Override
            public void onNext(PageBean<SwipeBean.SwipeItemUser> swipeItemUserPageBean) {
                if (getView() != null) {
                    getView().notifyList(swipeItemUserPageBean.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                if (getView() != null) {
                    // Codes below 500 also switch the view to its empty state. A code of 500 or
                    // more only shows the toast, leaving the current content in place.
                    if (ex.getCode() < 500) {
                        getView().showEmptyState();
                    }
                    SingleToast.show(getView().getContext(), ex.getMessage());
                }
            }
        });
    }

    /**
     * The position is not sent to the server. It is kept in the callback so notifyPickup can
     * update the item the user acted on. A null TeaseBean is dropped.
     */
    public void pickupPlayer(final int position, String name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        IApi.INSTANCE.pickupPlayer(params).subscribe(new SimpleObserver<TeaseBean>() {
            @Override
            protected void onError(ApiException ex) {
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), ex.getMessage());
                }
            }

            @Override
            public void onNext(TeaseBean slideBean) {
                if (getView() != null && slideBean != null) {
                    getView().notifyPickup(slideBean, position);
                }
            }
        });
    }

    /**
     * 喜欢
     */
    public void setPlayerStatusLike(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // Mirrors setPlayerStatusDislike, differing only in the endpoint called.
        IApi.INSTANCE.setPlayerStatusLike(params).subscribe(new SimpleObserver<SlideBean>() {
            @Override
            protected void onError(ApiException ex) {
                if (getView() != null) {
                    SingleToast.show(getView().getContext(), ex.getMessage());
                }
            }

            @Override
            public void onNext(SlideBean slideBean) {

            }
        });
    }
}
