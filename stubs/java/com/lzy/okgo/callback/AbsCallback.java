// Stand-in for OkGo's callback.AbsCallback: empty defaults for every hook but convertResponse.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * An empty default here; OkGo's own AbsCallback leaves onSuccess abstract, so subclasses must
     * write it.
     */
    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        if (response != null && response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onLotusError(int code, String message) {
    }

    @Override
    public void onErrorInfo(String retval, String reterr) {
    }
}
