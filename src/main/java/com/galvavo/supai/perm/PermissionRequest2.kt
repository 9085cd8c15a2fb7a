package com.galvavo.supai.perm

/**
 * Permission request of the screens; callers receive its outcome through [PermissionResultListener].
 */
class PermissionRequest2 {

    interface PermissionResultListener {
        fun onGranted()
        fun onDenied()
    }
}
