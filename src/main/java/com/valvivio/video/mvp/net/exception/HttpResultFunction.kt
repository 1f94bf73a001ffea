/*
 * An RxJava function that maps any throwable to an Observable which fails with the ApiException
 * that ExceptionEngine builds from it.
 */
package com.valvivio.video.mvp.net.exception

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.IOException

class HttpResultFunction<T> : Function<Throwable, Observable<T>> {
    @Throws(IOException::class)
    override fun apply(t: Throwable): Observable<T> {
        return Observable.error(ExceptionEngine.handleException(t))
    }
}
