/*
 * Callback pair reporting whether a requested permission set was granted or denied.
 */
package com.selmeza.library.permission;

public interface PermissionResult {
    void granted();

    void denied();
}
