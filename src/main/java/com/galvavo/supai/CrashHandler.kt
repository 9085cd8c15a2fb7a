/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the
 * previous default handler. On a crash, handleException starts a looper thread to show a long
 * toast, fills deviceInfo with the app version and Build field values, and writes the throwable
 * and its cause chain to a string. After a two-second pause the application's activities are
 * cleared and the process is killed. init has to run before any crash, because handleException
 * dereferences context with !!.
 */
package com.galvavo.supai

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.Process
import com.galvavo.supai.common.MyToastUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.util.HashMap

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var context: Context? = null
    private val deviceInfo = HashMap<String, String>()

    fun init(context: Context) {
        this.context = context
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * The previous handler is called only when handleException returns false. Otherwise the
     * two-second sleep gives ToastThread time to show its message before clearAllActivity,
     * killProcess and System.exit end the process.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler!!.uncaughtException(thread, ex)
        } else {
            try {
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            PboApplication.clearAllActivity()
            Process.killProcess(Process.myPid())
            System.exit(1)
        }
    }

    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        ToastThread().start()
        collectDeviceInfo(context!!)
        dumpStackTrace(ex)
        return true
    }

    /**
     * A toast needs a Looper on the thread that shows it, so this thread prepares its own.
     * Looper.loop blocks, so the thread keeps running until the process is killed.
     */
    private class ToastThread : Thread() {
        override fun run() {
            Looper.prepare()
            MyToastUtils.toastLong("很抱歉,程序出现异常,即将退出")
            Looper.loop()
        }
    }

    /**
     * Stores versionName (the literal "null" when it is absent) and versionCode as strings. It
     * then reads, by reflection, each declared static field of Build, such as MODEL, and keys the
     * non-null values by field name. A field that throws is logged and skipped.
     */
    private fun collectDeviceInfo(mContext: Context) {
        val pm = mContext.packageManager
        try {
            val pi = pm.getPackageInfo(mContext.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                val versionName = if (pi.versionName == null) "null" else pi.versionName
                val versionCode = pi.versionCode.toString() + ""
                deviceInfo["versionName"] = versionName
                deviceInfo["versionCode"] = versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                if (field[null] != null) {
                    deviceInfo[field.name] = field[null]!!.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun dumpStackTrace(ex: Throwable) {
        // The collected info and the trace are built but not sent anywhere
        for ((key, value) in deviceInfo) {
        }
        // The text is built from ex's own printStackTrace, followed by each cause in turn until
        // getCause returns null.
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        ex.printStackTrace(printWriter)
        var cause = ex.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val stackTrace: String = stringWriter.toString()
    }

    companion object {
        val TAG: String = "CrashHandler"
        /**
         * The getter constructs a new CrashHandler on every access.
         */
        val instance: CrashHandler
            get() = CrashHandler()
    }
}
