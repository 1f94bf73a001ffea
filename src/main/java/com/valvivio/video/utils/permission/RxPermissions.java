/*
 * Turns runtime permission requests into RxJava streams: requestEach answers granted names at
 * once, gives each name still to ask a PublishSubject kept in a fragment without a view, asks
 * those names in one system request, and concatenates the answers in argument order. The subjects
 * stay in the fragment's map until an answer, an empty result or the fragment's destruction
 * completes them.
 */
package com.valvivio.video.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests as observables. The system dialog is asked through a fragment
 * without a view added to the activity; an activity that can't hold fragments only gets the
 * current state.
 */
public class RxPermissions {

    /**
     * The tag is fixed, so every RxPermissions on the same activity finds and shares one fragment.
     */
    private static final String TAG = "RxPermissionsFragment";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** One true when every permission is granted, else one false. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            // An empty name list gives false, not true.
            return !list.isEmpty();
        });
    }

    /** One Permission for each name, then completion. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        // The fragment is looked up only once a name needs asking, so a set that is already
        // granted adds no fragment.
        PermissionFragment fragment = null;
        for (String name : permissions) {
            if (isGranted(name)) {
                results.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            if (fragment == null) {
                // Without a FragmentActivity there is no way to ask, so the name is reported as
                // denied with no rationale.
                results.add(Observable.just(new Permission(name, false, false)));
                continue;
            }
            PublishSubject<Permission> subject = fragment.subjectFor(name);
            results.add(subject);
            toAsk.add(name);
        }
        if (!toAsk.isEmpty()) {
            // fragment is non-null here because toAsk only grows after a fragment was found.
            fragment.ask(toAsk.toArray(new String[0]));
        }
        // concat emits in argument order; a PublishSubject does not replay, so the returned
        // observable should be subscribed before the system answers.
        return Observable.concat(results);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionFragment getFragment() {
        if (!(mActivity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNowAllowingStateLoss attaches the fragment at once, so requestPermissions can
            // be called on it right after, even once state was saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Asks the system and passes each answer to the subject of its permission. */
    public static class PermissionFragment extends Fragment {
        /**
         * Waiting subjects keyed by permission name; an entry is removed as soon as it is answered
         * or denied.
         */
        private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        PublishSubject<Permission> subjectFor(String name) {
            PublishSubject<Permission> subject = mSubjects.get(name);
            if (subject == null) {
                subject = PublishSubject.create();
                mSubjects.put(name, subject);
            }
            return subject;
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions) {
            // The result handler does not check this request code; it skips any name that has no
            // waiting subject.
            requestPermissions(permissions, 42);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An empty answer, as when the request is interrupted, denies everything still
            // waiting.
            if (permissions.length == 0) {
                denyPending();
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }

        @Override
        public void onDestroy() {
            // Completes every waiting subscriber with a denial so that none is left waiting when
            // the fragment goes away.
            denyPending();
            super.onDestroy();
        }

        private void denyPending() {
            // The keys are copied first because removing entries while iterating the map's key set
            // would throw.
            List<String> names = new ArrayList<>(mSubjects.keySet());
            for (String name : names) {
                PublishSubject<Permission> subject = mSubjects.remove(name);
                subject.onNext(new Permission(name, false, false));
                subject.onComplete();
            }
        }
    }
}
