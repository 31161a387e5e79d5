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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks the activity's user for runtime permissions. Each subscription to requestEachCombined emits
 * one Permission for all the names, granted when every one is: at once when none is missing, else
 * after the system dialog answers (through a headless fragment added to the activity for that one
 * request); then it completes.
 */
public class PermissionRequester {
    private static final String TAG = "lib.rx.permissions.PermissionRequester";

    private final FragmentActivity activity;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                request(permissions, emitter);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> request(permissions, emitter));
            }
        });
    }

    private void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (missing.isEmpty() || activity.isFinishing() || fragmentManager.isStateSaved()) {
            // Nothing to ask, or no dialog can be shown now and the missing permissions stay denied.
            answer(emitter, missing.isEmpty());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.emitter = emitter;
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
    }

    private static void answer(ObservableEmitter<Permission> emitter, boolean granted) {
        emitter.onNext(new Permission(granted));
        emitter.onComplete();
    }

    /**
     * Launches the system permission dialog once, emits its answer and removes itself.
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
                boolean granted = true;
                for (String permission : permissions) {
                    granted &= Boolean.TRUE.equals(result.get(permission));
                }
                answer(emitter, granted);
            }
            emitter = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
