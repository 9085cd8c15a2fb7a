/*
 * Wraps Android SharedPreferences for the app. Most reads and writes use the settings file, but
 * getAppBoolean and putAppBoolean use a separate file that clearSettings leaves untouched. Every
 * preference access gets the file through PboApplication.getContext(). Numeric getters fall back
 * to parsing a stored string when the key holds another type, and return the default on any
 * remaining failure. Writers use apply(), except putLong, which commits synchronously. The class
 * also holds screen-size, density and foreground-task helpers.
 */
package com.galvavo.supai.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galvavo.supai.PboApplication;

import java.util.List;

public class SpUtils {

    /**
     * The mode 0 passed with these names below is Context.MODE_PRIVATE.
     */
    private static final String SETTINGS_FILE = "gpo_settings";
    private static final String APP_FILE = "bpo_supai";

    public static void clearSettings() {
        Context context = PboApplication.getContext();
        // Clears only the settings file; values under APP_FILE survive.
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.clear();
        edit.apply();
    }


    public static int dpToPx(Context context, float dp) {
        // The cast truncates toward zero; for example, 3dp at density 1.5 gives 4.5, which becomes
        // 4.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    public static boolean getBoolean(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        boolean result = false;
        try {
            // A key stored with another type throws ClassCastException, which is caught, so the
            // call returns false.
            result = settings.getBoolean(key, false);
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        boolean result = defaultValue;
        try {
            result = settings.getBoolean(key, defaultValue);
        } catch (Exception e) {

        }
        return result;
    }

    public static Float getFloat(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        float result = 0;
        try {
            // If the key holds a string, getFloat throws and the fallback parses that string; a
            // non-numeric string or any other type leaves 0.
            result = settings.getFloat(key, 0);
        } catch (Exception e) {
            try {
                String resultStr = settings.getString(key, null);
                if (resultStr != null) {
                    result = Float.parseFloat(resultStr);
                }
            } catch (Exception e1) {
            }
        }
        return result;
    }

    public static int getInt(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        int result = 0;
        try {
            // Same fallback as getFloat: a string "12" stored under the key is returned as 12, and
            // anything unparsable gives 0.
            result = settings.getInt(key, 0);
        } catch (Exception e) {
            try {
                String resultStr = settings.getString(key, null);
                if (resultStr != null) {
                    result = Integer.parseInt(resultStr);
                }
            } catch (Exception e1) {
            }
        }
        return result;
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        int result = defaultValue;
        try {
            // When the fallback parse also fails, result still holds defaultValue.
            result = settings.getInt(key, defaultValue);
        } catch (Exception e) {
            try {
                String resultStr = settings.getString(key, null);
                if (resultStr != null) {
                    result = Integer.parseInt(resultStr);
                }
            } catch (Exception e1) {
            }
        }
        return result;
    }

    public static boolean getAppBoolean(String key, boolean defaultValue) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(APP_FILE, 0);
        boolean result = defaultValue;
        try {
            result = settings.getBoolean(key, defaultValue);
        } catch (Exception e) {

        }
        return result;
    }

    public static long getLong(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        long result = 0;
        try {
            // Long version of the string fallback used in getInt.
            result = settings.getLong(key, 0);
        } catch (Exception e) {
            try {
                String resultStr = settings.getString(key, null);
                if (resultStr != null) {
                    result = Long.parseLong(resultStr);
                }
            } catch (Exception e1) {
            }
        }
        return result;
    }

    public static String getPassword() {
        // Returns the stored text as setPassword wrote it, which is the output of
        // AesUtils.encrypt, or null when nothing is stored.
        return getString3("PASSWORD");
    }

    /**
     * 获取屏幕高度
     *
     * @return 返回屏幕高度
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the default display's metrics; heightPixels is in pixels.
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 返回屏幕宽度
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    public static String getString3(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        // Unlike getString, a missing key gives null here.
        return settings.getString(key, null);
    }

    public static String getUserName() {
        String nickName = getString3("NICK_NAME");
        String accountName = getString3("Account");
        // The nickname is returned when it is not empty; otherwise the account name is returned,
        // and that may itself be null.
        if (nickName == null || TextUtils.isEmpty(nickName)) {
            return accountName;
        } else {
            return nickName;
        }
    }

    /**
     * 判断指定包名的app是否处于前台
     */
    public static boolean isAppInForeground(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task and compares its top activity's package with
        // packageName; an empty packageName gives false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos.size() > 0 && !TextUtils.isEmpty(packageName)
                && packageName.equals(runningTaskInfos.get(0).topActivity.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }


    public static void putBoolean(String key, boolean value) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putFloat(String key, Float value) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static void putInt(String key, int value) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putAppBoolean(String key, boolean value) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(APP_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void putLong(String key, long value) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(key, value);
        // commit() writes synchronously, unlike the apply() calls in the other writers.
        edit.commit();
    }

    public static void setPassword(String password) {
        // Stores the output of AesUtils.encrypt, not the raw password.
        putString("PASSWORD", AesUtils.encrypt(password));
    }

    public static String getString(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        // A missing key gives "" rather than null.
        return settings.getString(key, "");
    }

    public static String getStringValue(String key) {
        return getString(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanWithDefault(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putFlag(String key) {
        // Stores true under the key.
        putBoolean(key, true);
    }

    public static void clear() {
        clearSettings();
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The stored value of any type, or null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        // Reads from the full map, so the value keeps the type it was stored with; if it does not
        // match T, a ClassCastException appears where the caller assigns it.
        return (T) settings.getAll().get(key);
    }

    /**
     * Stores the value under the preference type that matches it; any other object as its text.
     */
    public static void put(String key, Object value) {
        // Checks the types in this order. A Double or any other object is stored as its toString()
        // text. null is passed to putString as null, which SharedPreferences treats as removing
        // the key.
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            putString(key, value == null ? null : value.toString());
        }
    }

    public static void putString(String key, String value) {
        Context context = PboApplication.getContext();
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_FILE, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, value);
        edit.apply();
    }
}
