/*
 * Turns clicks on one view into an RxJava stream. Each subscription creates a Listener, which
 * serves both as the view's click listener and as the observer's disposable. Every click emits one
 * shared marker object, and disposal clears the view's listener. A view holds only one click
 * listener, so a later subscription replaces an earlier one's listener.
 */
package com.valvivio.video.utils.rxjava;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits an item each time the view is clicked; disposing removes the click listener.
 */
public class ViewClickObservable extends Observable<Object> {
    /**
     * One marker object is emitted for every click; it carries no data of its own.
     */
    private static final Object CLICK = new Object();

    private final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Listener listener = new Listener(view, observer);
        // onSubscribe runs before the listener is installed, so the observer can dispose before
        // any click can arrive.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static final class Listener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        Listener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks that arrive after disposal but before the listener has been cleared.
            if (!isDisposed()) {
                observer.onNext(CLICK);
            }
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, so clearing the listener
            // here stays on the UI thread.
            view.setOnClickListener(null);
        }
    }
}
