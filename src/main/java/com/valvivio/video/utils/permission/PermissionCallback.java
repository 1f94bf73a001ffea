package com.valvivio.video.utils.permission;

/**
 * Whether all the asked permissions were granted.
 */
public interface PermissionCallback {
    void onPermission(boolean granted);
}
