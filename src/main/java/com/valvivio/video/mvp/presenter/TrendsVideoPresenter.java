/*
 * Loads the trends video feed and its followed-users variant in both directions from an anchor
 * item tid, and handles follow and praise actions. The single-direction methods fetch a page above
 * or below the anchor. The first* methods load both directions at once and splice them around the
 * anchor entity, so the view can open positioned on it. List errors are ignored, so the view keeps
 * its state. Follow and praise errors are shown as toasts through the application context.
 */
package com.valvivio.video.mvp.presenter;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.mvp.BasePresenterImpl;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.mvp.contract.TrendsVideoContract;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

public class TrendsVideoPresenter extends BasePresenterImpl<TrendsVideoContract.IView> implements TrendsVideoContract.IPresenter {
    public void trendsFollowVideoList(final boolean isUp, int tid) {
        // isUp picks the direction from tid, and each request asks for 10 items. The view is
        // notified only for a non-empty list, so onMoreData always receives true there. A null or
        // empty list leaves paging and content untouched.
        IApi.INSTANCE.trendsFollowVideoList(isUp, 10, tid).subscribe(new SimpleObserver<List<FindEntity>>() {
            @Override
            public void onNext(List<FindEntity> re) {
                if (getView() != null && re != null && re.size() > 0) {
                    getView().onMoreData(!re.isEmpty());
                    getView().notifyList(isUp, re);
                }
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    public void trendsVideoList(final boolean isUp, int tid) {
        // Same handling as the follow variant, applied to the general trends list.
        IApi.INSTANCE.trendsVideoList(isUp, 10, tid).subscribe(new SimpleObserver<List<FindEntity>>() {
            @Override
            public void onNext(List<FindEntity> re) {
                if (getView() != null) {
                    if (re != null && re.size() > 0) {
                        getView().onMoreData(!re.isEmpty());
                        getView().notifyList(isUp, re);
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    /**
     * Observable.zip emits once, after both requests have answered, pairing the up list with the
     * down list.
     */
    public void firstFollowTrendsVideoList(final FindEntity findEntity, int tid) {
        // A one-element array lets the zip function record a count that the later onNext reads,
        // because the anonymous classes can only capture final locals.
        final int[] size = new int[1];
        Observable.zip(IApi.INSTANCE.trendsFollowVideoList(true, 10, tid),
                IApi.INSTANCE.trendsFollowVideoList(false, 10, tid),
                new BiFunction<List<FindEntity>, List<FindEntity>, List<FindEntity>>() {
                    @Override
                    public List<FindEntity> apply(List<FindEntity> findEntities, List<FindEntity> findEntities2) throws Exception {
                        // The up list's size becomes the anchor's index, since the anchor is
                        // appended after the up items and the down items follow. For example, 4 up
                        // and 6 down give 11 items with the anchor at index 4.
                        size[0] = findEntities.size();
                        Logger.e("ssss", findEntities.size() + "   " + findEntities2.size());
                        findEntities.add(findEntity);
                        findEntities.addAll(findEntities2);
                        return findEntities;

                    }
                }).subscribe(new SimpleObserver<List<FindEntity>>() {
            @Override
            public void onNext(List<FindEntity> findEntities) {
                if (getView() != null) {
                    if (findEntities != null && findEntities.size() > 0) {
                        getView().notifyFirstList(size[0], findEntities);
                    }
                    getView().showContentState();
                }
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    /**
     * Same as firstFollowTrendsVideoList but on the general trends list. The up list from the
     * first request is reused as the merged list and grows in place.
     */
    public void firstTrendsVideoList(final FindEntity findEntity, int tid) {
        final int[] size = new int[1];
        Observable.zip(IApi.INSTANCE.trendsVideoList(true, 10, tid),
                IApi.INSTANCE.trendsVideoList(false, 10, tid),
                new BiFunction<List<FindEntity>, List<FindEntity>, List<FindEntity>>() {
                    @Override
                    public List<FindEntity> apply(List<FindEntity> findEntities, List<FindEntity> findEntities2) throws Exception {
                        size[0] = findEntities.size();
                        Logger.e("ssss", findEntities.size() + "   " + findEntities2.size());
                        findEntities.add(findEntity);
                        findEntities.addAll(findEntities2);
                        return findEntities;

                    }
                }).subscribe(new SimpleObserver<List<FindEntity>>() {
            @Override
            public void onNext(List<FindEntity> findEntities) {
                if (getView() != null) {
                    if (findEntities != null && findEntities.size() > 0) {
                        getView().notifyFirstList(size[0], findEntities);
                    }
                    getView().showContentState();
                }
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    public void attention(String name) {
        // An empty string is sent as setFollow's third argument. The view is notified only when
        // the response data is true; false leaves it unchanged.
        ApiHelper.setFollow(this, name, "", new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity entity = response.body();
                if (entity != null && getView() != null) {
                    boolean isFollowed = entity.getData();
                    if (isFollowed) {
                        getView().notifyFollow();
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                // Two known server message codes map to localized strings, and any other message
                // is shown as the server sent it. The application context is used so the toast
                // shows even when no view is attached.
                if ("E_USER_FOLLOW_SELF".equals(message)) {
                    SingleToast.show(YZBApplication.getApp(), R.string.msg_is_yourself);
                } else if ("E_USER_NOT_EXISTS".equals(message)) {
                    SingleToast.show(YZBApplication.getApp(), R.string.user_not_exists);
                } else {
                    SingleToast.show(YZBApplication.getApp(), message);
                }
            }
        });
    }

    public void lotusTrendsPraise(int tid) {
        // Unlike the other calls, this request is not passed the presenter. A returned LikeEntity
        // goes to the view unchanged.
        ApiHelper.lotusTrendsPraise(tid, new LotusCallback<LikeEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LikeEntity> response) {
                LikeEntity re = response.body();
                if (re != null && getView() != null) {
                    getView().notifyPraise(re);
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(YZBApplication.getApp(), message);
            }
        });
    }
}
