/*
 * Observer that ignores results and shows each ApiException message as a toast; getInstance
 * returns a new anonymous one for calls whose reply is not needed.
 */
package com.valvivio.video.mvp.net.exception;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.SingleToast;

public abstract class SimpleObserverErrorWithToast<T> extends SimpleObserver<T> {
    @Override
    public void onNext(T t) {

    }

    @Override
    protected void onError(ApiException ex) {
        // A failure while showing the toast is printed and swallowed, so the error path itself
        // never throws.
        try {
            SingleToast.show(YZBApplication.getApp(), ex.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SimpleObserverErrorWithToast<Object> getInstance() {
        return new SimpleObserverErrorWithToast<Object>() {
        };
    }
}
