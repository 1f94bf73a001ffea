/*
 * Exposes clicks on a view as an Observable by wrapping the view in a ViewClickObservable.
 */
package com.valvivio.video.utils.rxjava;

import android.view.View;

import io.reactivex.Observable;

public class RxView {
    private static final String TAG = "RxView";

    public static Observable<Object> clicks(View view) {
        return new ViewClickObservable(view);
    }
}
