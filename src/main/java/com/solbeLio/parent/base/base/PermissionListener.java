/*
 * Callback for a permission request, reporting success or the denied permissions.
 */
package com.solbeLio.parent.base.base;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
