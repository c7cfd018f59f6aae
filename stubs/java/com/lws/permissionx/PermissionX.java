// Stand-in for com.lws.permissionx (permission request library): asks the platform's
// permission API through the activity's result registry and reports whether all were granted.
package com.lws.permissionx;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * If every permission is already granted, request reports true at once. If any permission needs a
 * rationale and a text was set, a dialog asks first, and Cancel reports false. Otherwise it
 * launches the request. Each launch registers a new registry key, unregisters it on the result and
 * reports by checking the grants again.
 */
public class PermissionX {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;
    private String[] permissions = new String[0];
    private String rationale;

    private PermissionX(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionX with(FragmentActivity activity) {
        return new PermissionX(activity);
    }

    public static PermissionX with(Fragment fragment) {
        return new PermissionX(fragment.requireActivity());
    }

    public PermissionX permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionX onRequestRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public void request(PermissionResultCallback callback) {
        boolean explain = false;
        for (String p : permissions) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (allGranted()) {
            callback.onPermissionResult(new PermissionResult(true));
        } else if (explain && rationale != null) {
            new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> launch(callback))
                    .setNegativeButton(android.R.string.cancel,
                            (d, w) -> callback.onPermissionResult(new PermissionResult(false)))
                    .show();
        } else {
            launch(callback);
        }
    }

    private boolean allGranted() {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void launch(PermissionResultCallback callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "permissionx#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    callback.onPermissionResult(new PermissionResult(allGranted()));
                });
        launcher[0].launch(permissions);
    }
}
