package com.galvavo.supai.common

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.galvavo.supai.PboApplication

/**
 * 跳转到系统里本应用的权限设置
 */
class AppOperateUtil private constructor() {

    companion object {
        private val INSTANCE: AppOperateUtil by lazy { AppOperateUtil() }

        fun getInstance(): AppOperateUtil = INSTANCE
    }

    /**
     * Opens MIUI's permission editor for this app; on other systems, or when it is missing, the
     * app's details page in Settings.
     */
    fun goMiUIPermission() {
        val context = PboApplication.getContext()
        val miui = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (miui.resolveActivity(context.packageManager) != null) {
            context.startActivity(miui)
            return
        }
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(details)
    }
}
