/*
 * Gives every RxJava Observer callback an empty body, so subclasses override only the events they
 * need.
 */
package com.lorvedor.sdk.viewlibrary.abstract_impl

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

 abstract class AbstractRxJavaObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {

    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
