/*
 * with() creates a channel for a key on first use. Each setValue raises the channel's version.
 * observe and observeForever wrap the observer in a VersionObserver that records the version at
 * subscription time. LiveData's immediate replay of the held value is therefore dropped, because
 * that version has already been seen. The wrappers map links each original observer to its
 * wrapper, so removal and repeated observe calls find the same wrapper.
 */
package com.talteren.bridge.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed event bus on LiveData. Each key holds one channel; an observer receives the values set
 * after it subscribed, not the one the channel already held.
 */
public final class LiveDataBusX {

    private static final LiveDataBusX INSTANCE = new LiveDataBusX();

    /**
     * A plain HashMap, accessed only from the synchronized with().
     */
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBusX() {
    }

    public static LiveDataBusX getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            bus.put(key, liveData);
        }
        return (BusMutableLiveData<T>) liveData;
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {

        private int version;
        private final Map<Observer<? super T>, VersionObserver<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The version is raised before dispatch, so the wrappers compare against the new
            // value; for example, version 4 is delivered to wrappers that have seen 3.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // LiveData itself calls removeObserver with the registered wrapper, for example when
            // the owner is destroyed. In that case the original-keyed lookup misses, and the
            // wrapper is removed from the map by value.
            VersionObserver<T> wrapper = wrappers.remove(observer);
            if (wrapper == null && observer instanceof VersionObserver) {
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private VersionObserver<T> wrap(Observer<? super T> observer) {
            VersionObserver<T> wrapper = wrappers.get(observer);
            if (wrapper == null) {
                // Snapshots the current version. If the version is 3, seen is 3, so the replayed
                // held value is skipped and the next setValue, version 4, is delivered.
                wrapper = new VersionObserver<>(this, observer, version);
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }
    }

    private static final class VersionObserver<T> implements Observer<T> {
        private final BusMutableLiveData<T> owner;
        private final Observer<? super T> observer;
        private int seen;

        VersionObserver(BusMutableLiveData<T> owner, Observer<? super T> observer, int seen) {
            this.owner = owner;
            this.observer = observer;
            this.seen = seen;
        }

        @Override
        public void onChanged(T value) {
            // Also blocks a second delivery of a version this wrapper has already passed on.
            if (seen >= owner.version) {
                return;
            }
            seen = owner.version;
            observer.onChanged(value);
        }
    }
}
