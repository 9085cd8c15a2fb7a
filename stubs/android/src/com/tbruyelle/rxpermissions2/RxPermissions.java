// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.x for RxJava 2, not served
// by Maven Central). Permissions already granted (ContextCompat) are answered at once. Otherwise a
// headless fragment is added to the activity (or to the fragment's child fragments) and asks the
// system; the combined answer is emitted when the system's result arrives, with the rationale flag
// from ActivityCompat.shouldShowRequestPermissionRationale.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentManager fragmentManager;
    private final Activity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** Asks for all the permissions at once and emits one combined Permission. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(new Permission(TextUtils.join(", ", permissions), true, false));
            }
            return requestFragment().request(permissions).map(answered -> combine(permissions));
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Permission combine(String[] permissions) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        return new Permission(TextUtils.join(", ", permissions), granted, rationale);
    }

    private RxPermissionsFragment requestFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that receives the system's permission result. */
    public static class RxPermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<String[]> pending;
        private String[] pendingPermissions;

        /**
         * While one request is pending, a later call neither asks the system again nor adds its
         * own permissions; it waits for the pending answer, and combine then reads the current
         * grant state of the later caller's permissions. The library instead asks the system for
         * each permission that is not already pending.
         */
        Observable<String[]> request(String[] permissions) {
            if (pending == null) {
                pending = PublishSubject.create();
                pendingPermissions = permissions;
                requestPermissions(permissions, REQUEST_CODE);
            }
            return pending.take(1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            PublishSubject<String[]> subject = pending;
            String[] asked = pendingPermissions;
            pending = null;
            pendingPermissions = null;
            subject.onNext(asked);
            subject.onComplete();
        }
    }
}
