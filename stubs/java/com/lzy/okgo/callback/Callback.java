// Stand-in for OkGo's callback.Callback (with the fork's onLotusError/onErrorInfo hooks).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** Runs on the OkHttp thread with the raw response; returns the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void onLotusError(int code, String message);

    void onErrorInfo(String retval, String reterr);
}
