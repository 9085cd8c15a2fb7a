/*
 * Detects whether an activity's screen has a notch and estimates its height, mostly by probing
 * manufacturer classes, system properties and features through reflection. The reflective probes
 * catch their failures and answer false or 0, so the checks can run on any device. hasNotch
 * combines every probe with the API 28 display-cutout query. getNotchHeight consults only two
 * probes, so it can return 0 even when hasNotch is true. refreshWindowAttributes reapplies the
 * window's layout parameters.
 */
package com.galvavo.supai.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtil {

    // 刷新当前窗口
    public static void refreshWindowAttributes(Activity activity) {
        // Below API 28 this does nothing. From 28 on, the same LayoutParams object is set back, so
        // changes made directly to the object returned by getAttributes take effect.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(attrs);
    }

    /**
     * 获取刘海的高度
     */
    public static int getNotchHeight(Activity activity) {
        if(activity == null){
            return 0;
        }
        int notchHeight = 0;
        // The first probe that reports a notch decides. The size array is used after the
        // class-based check; otherwise the system-property check leads to the framework
        // notch_height dimen. No other probe is consulted.
        if(hasHuaweiNotch(activity)){
            notchHeight = getHuaweiNotchSize(activity);
        }else if(hasXiaomiNotch(activity)){
            notchHeight = getNotchHeightFromResources(activity);
        }
        return notchHeight;
    }

    /**
     * 获取华为刘海高度
     * getNotchSize返回的int[0]值为刘海宽度 int[1]值为刘海高度。
     *
     * @return 刘海高度
     */
    private static int getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The static method is invoked with the class as receiver, which reflection ignores
            // for static methods. Any failure leaves {0, 0}, so 0 is returned.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret[1];
    }

    /**
     * 从系统资源读取刘海的高度
     */
    private static int getNotchHeightFromResources(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the framework defines no such dimen, leaving the result at
        // 0; otherwise the value is converted to whole pixels.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 是否存在刘海
     */

    public static boolean hasDisplayCutout(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 28 && activity != null) { // 28->Android 9.0
                Window window = activity.getWindow();
                if (window != null) {
                    // getRootWindowInsets is null until the decor view is attached, so calling
                    // this before the window is shown returns false.
                    WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
                    if (windowInsets != null) {
                        // A non-null cutout object means the display reports one. Only these three
                        // reflective exceptions are caught.
                        Object displayCutout = windowInsets.getClass().getMethod("getDisplayCutout").invoke(windowInsets);
                        return displayCutout != null;
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 华为刷海判断
     */
    private static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // On devices without the class, loadClass throws and ret stays false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * OPPO刘海判断
     */
    private static boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * VIVO刘海屏适配
     */
    private static boolean hasFtFeatureNotch(Context context) {
        boolean hasCutout = false;
        final int NOTCH_IN_SCREEN = 0x00000020;//是否有凹槽
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Any reflection failure leaves hasCutout false.
            hasCutout = (boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN);
        } catch (Exception e) {
        }
        return hasCutout;
    }

    /**
     * 小米刘海判断
     * 获取小米刘海方法扩展，通过反射来判断是否有刘海
     */
    private static boolean hasXiaomiNotch(Context context) {
        int result = 0;
        // An exact, case-sensitive match on the manufacturer string; other devices skip reflection
        // and return false.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                Method get = SystemProperties.getMethod("getInt", String.class, int.class);
                //(1:hasNotchInScreen  ;0:notNotchInScreen)
                result = (int) get.invoke(SystemProperties, "ro.miui.notch", 0);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            }
        }
        // Only a property value of exactly 1 counts; the default 0 and any other value give false.
        return result == 1;
    }

    /**
     * 是否存在刘海
     */
    public static boolean hasNotch(Activity activity) {
        // Short-circuits in this order, so a positive early probe skips the later reflective
        // calls.
        return (activity != null && (
                hasXiaomiNotch(activity) || hasHuaweiNotch(activity)
                        || hasOppoNotch(activity) || hasFtFeatureNotch(activity)
                        || hasDisplayCutout(activity))
        );
    }

}
