/*
 * Filters calls to android.util.Log by one static level. A method logs only when logLevel is at or
 * above its own level constant, so a higher logLevel lets more through. With logLevel at
 * LEVEL_ERROR, every method here logs, from verbose to error.
 */
package com.galvavo.supai.utils;

import android.util.Log;

/**
 * 描述：log工具类
 */
public class LogUtils {
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    /**
     * The default tag for every method except errorWithTag.
     */
    private static String TAG = "LogUtils";
    /**
     * Private and never reassigned in this class, so this value decides all output. LEVEL_NONE (0)
     * would silence everything, and LEVEL_VERBOSE (1) would let only verbose through.
     */
    private static int logLevel = LEVEL_ERROR;

    public static void debug(String message) {
        if (logLevel >= LEVEL_DEBUG) {
            Log.d(TAG, message);
        }
    }

    public static void log(String message) {
        debug(message);
    }

    public static void error(String message) {
        if (logLevel >= LEVEL_ERROR) {
            Log.e(TAG, message);
        }
    }

    public static void errorWithTag(String tag, String message) {
        if (logLevel >= LEVEL_ERROR) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(String message, Throwable throwable) {
        // A null message skips the entry entirely, throwable included; errorException logs a
        // throwable with an empty message instead.
        if (logLevel >= LEVEL_ERROR && message != null) {
            Log.e(TAG, message, throwable);
        }
    }

    public static void errorException(Throwable throwable) {
        if (logLevel >= LEVEL_ERROR) {
            Log.e(TAG, "", throwable);
        }
    }

    public static void info(String message) {
        if (logLevel >= LEVEL_INFO) {
            Log.i(TAG, message);
        }
    }

    public static void verbose(String message) {
        if (logLevel >= LEVEL_VERBOSE) {
            Log.v(TAG, message);
        }
    }

    public static void warn(String message) {
        if (logLevel >= LEVEL_WARN) {
            Log.w(TAG, message);
        }
    }

    public static void warnWithThrowable(String message, Throwable throwable) {
        if (logLevel >= LEVEL_WARN && message != null) {
            Log.w(TAG, message, throwable);
        }
    }

    public static void warnException(Throwable throwable) {
        if (logLevel >= LEVEL_WARN) {
            Log.w(TAG, "", throwable);
        }
    }
}
