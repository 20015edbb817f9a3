/*
 * Receives true when the requested permissions are granted, false when denied.
 */
package com.evrinix.smartconstructionsite.constance;

public interface OnPermissionCallBack {
    void hasPermissions(boolean bo);
}
