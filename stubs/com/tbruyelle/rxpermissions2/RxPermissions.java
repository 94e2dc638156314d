/** Stand-in for RxPermissions (not served): asks for runtime permissions through a headless fragment and emits the answers. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true once, when every permission is granted, or false. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** Emits one Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                for (String name : permissions) emitter.onNext(new Permission(name, true, false));
                emitter.onComplete();
                return;
            }
            headlessFragment().ask(permissions, missing.toArray(new String[0]), emitter);
        });
    }

    private RequestFragment headlessFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment requestFragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (requestFragment == null) {
            requestFragment = new RequestFragment();
            manager.beginTransaction().add(requestFragment, FRAGMENT_TAG).commitNow();
        }
        return requestFragment;
    }

    /** A view-less fragment that asks the system and hands the answers to the waiting emitter. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private String[] allPermissions;
        private ObservableEmitter<Permission> emitter;

        void ask(String[] allPermissions, String[] missing, ObservableEmitter<Permission> emitter) {
            this.allPermissions = allPermissions;
            // A second ask while one is still waiting replaces this emitter, so the earlier
            // request never gets answers; RxPermissions instead keeps one subject per pending
            // permission and answers every waiting request.
            this.emitter = emitter;
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || emitter == null) return;
            ObservableEmitter<Permission> waiting = emitter;
            emitter = null;
            for (String name : allPermissions) {
                boolean granted = ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(name)) granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
                waiting.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            }
            waiting.onComplete();
        }
    }
}
