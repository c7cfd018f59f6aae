// Stand-in for com.lws.permissionx (permission request library): the outcome of one request.
package com.lws.permissionx;

public class PermissionResult {
    private final boolean allGranted;

    public PermissionResult(boolean allGranted) {
        this.allGranted = allGranted;
    }

    public boolean isAllGranted() {
        return allGranted;
    }
}
