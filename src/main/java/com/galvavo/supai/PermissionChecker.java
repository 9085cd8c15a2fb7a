/*
 * Answers whether a set of runtime permissions is already granted for a context, checking each one
 * through ContextCompat. from and with build the same checker, and hasPermissions runs the same
 * check as hasAll.
 */
package com.galvavo.supai;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether runtime permissions are already granted, e.g.
 * {@code PermissionChecker.from(activity).hasAll(permissions)}.
 */
public class PermissionChecker {

    private final Context context;

    private PermissionChecker(Context context) {
        this.context = context;
    }

    public static PermissionChecker from(Context context) {
        return new PermissionChecker(context);
    }

    public static PermissionChecker with(Context context) {
        return from(context);
    }

    /**
     * True only when every permission is granted; false without a context.
     */
    public boolean hasAll(String[] permissions) {
        if (context == null) return false;
        // Stops at the first permission that is not granted. An empty array passes trivially and
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermissions(String[] permissions) {
        return hasAll(permissions);
    }
}
