// Stand-in for com.lws.permissionx (permission request library): the result callback.
package com.lws.permissionx;

public interface PermissionResultCallback {
    void onPermissionResult(PermissionResult result);
}
