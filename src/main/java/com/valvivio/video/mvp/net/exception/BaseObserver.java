package com.valvivio.video.mvp.net.exception;

import io.reactivex.Observer;

/**
 * Hands every failure to {@link #onError(ApiException)}, mapped by {@link ExceptionEngine} when it is
 * not already an ApiException.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        ApiException ex;
        if (e instanceof ApiException) {
            ex = (ApiException) e;
        } else {
            try {
                ex = ExceptionEngine.INSTANCE.handleException(e);
            } catch (Exception io) {
                ex = new ApiException(-1, io.getMessage(), io);
            }
        }
        onError(ex);
    }

    protected abstract void onError(ApiException ex);
}
