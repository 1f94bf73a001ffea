/*
 * Base observer that ignores subscription and completion, leaving onNext and error handling to
 * subclasses.
 */
package com.valvivio.video.mvp.net.exception;

import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> extends BaseObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
