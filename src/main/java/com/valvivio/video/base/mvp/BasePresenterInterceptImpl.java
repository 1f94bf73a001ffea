/*
 * Presenter base for network-aware views that checks connectivity before requests and supplies
 * observer bases for two ways of reporting errors. canStartRequest switches the view to its
 * no-network state when offline, while networkEnableWithToast leaves the view state untouched. The
 * inner observer classes are non-static, so each is bound to this presenter and reads its current
 * view at the moment an error arrives.
 */
package com.valvivio.video.base.mvp;

import android.content.Context;

import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;

public class BasePresenterInterceptImpl<V extends BaseNetWorkView> extends BasePresenterImpl<V> {
    protected boolean canStartRequest() {
        final Context appContext = getView().getContext();
        boolean availableNetwork = NetworkUtil.isNetworkAvailable(appContext);
        if (!availableNetwork) {
            getView().showNoNetState();
        }
        return availableNetwork;
    }

    protected boolean networkEnableWithToast() {
        return NetworkUtil.isNetworkAvailable(getView().getContext(), true);
    }

    public abstract class SimpleObserverWithShowErrorStateView<T> extends SimpleObserver<T> {
        protected SimpleObserverWithShowErrorStateView() {
        }

        @Override
        protected void onError(ApiException t) {
            BasePresenterInterceptImpl.this.getView().showErrorState();
        }
    }

    public abstract class SimpleObserverWithShowToast<T> extends SimpleObserver<T> {
        protected SimpleObserverWithShowToast() {
        }

        @Override
        protected void onError(ApiException t) {
            SingleToast.show(BasePresenterInterceptImpl.this.getView().getContext(),t.getMessage());
        }
    }
}
