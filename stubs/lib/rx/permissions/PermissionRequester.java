// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, here under the package the app
// imports, lib.rx.permissions), not served on Maven Central: runtime permission requests as
// RxJava 2 Observables.
package lib.rx.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks the activity's user for runtime permissions. Each subscription to requestEach emits one
 * Permission per name: those already granted at once, the others after the system dialog answers
 * (through a headless fragment added to the activity for that one request), then completes;
 * requestEachCombined emits one Permission for them all.
 */
public class PermissionRequester {
    private static final String TAG = "lib.rx.permissions.PermissionRequester";

    private final FragmentActivity activity;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    request(permissions, emitter);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            request(permissions, emitter);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks as requestEach does, then emits one Permission for all of them: its names joined, granted
     * when every one is, with the rationale flag when any has it.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(answers -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission answer : answers) {
                names.append(names.length() == 0 ? "" : ", ").append(answer.name);
                granted &= answer.granted;
                rationale |= answer.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                emitter.onNext(new Permission(permission, true, false));
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onComplete();
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (activity.isFinishing() || fragmentManager.isStateSaved()) {
            // No dialog can be shown now, so the missing permissions stay denied.
            for (String permission : missing) {
                emitter.onNext(new Permission(permission, false,
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
            }
            emitter.onComplete();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.emitter = emitter;
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
    }

    /**
     * Launches the system permission dialog once, emits its answers and removes itself.
     */
    public static class RequestFragment extends Fragment implements ActivityResultCallback<Map<String, Boolean>> {
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this);
        String[] permissions;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                launcher.launch(permissions);
            } else {
                // Recreated without a request (the activity was rebuilt): nothing left to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            if (emitter != null && !emitter.isDisposed() && permissions != null) {
                for (String permission : permissions) {
                    boolean granted = Boolean.TRUE.equals(result.get(permission));
                    emitter.onNext(new Permission(permission, granted,
                            !granted && shouldShowRequestPermissionRationale(permission)));
                }
                emitter.onComplete();
            }
            emitter = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
