/*
 * Wraps MobclickAgent analytics calls in static helpers. Each direct library call sits in a
 * try/catch that logs or drops the exception, so reporting never throws into the caller.
 * getBaseParams builds the shared map of user code, IP, device, app version and click time that
 * callers hand to the event methods. Page tracking pairs resume with page start, and pause with
 * page end. The last section only forwards to the core methods under other names, so behaviour
 * changes belong in the core methods.
 */
package com.galvavo.supai.utils;

import android.content.Context;
import android.util.Log;

import com.galvavo.supai.PboApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {


    /**
     * 获取必须上报参数
     *
     * @return
     */
    public static Map<String, String> getBaseParams() {
        // A fresh HashMap on every call, so a caller can add event-specific keys without touching
        // any other report.
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", UserRoles.getUserPrefix());
        map.put("UserIP", ClipboardUtils.getIpAddress());
        // Brand and model are joined with no separator; brand "abc" and model "X1" give "abcX1".
        map.put("UserPhoneType", ClipboardUtils.getDeviceBrand() + ClipboardUtils.getDeviceModel());
        map.put("Version", "6.6.0");
        // The time is taken when the map is built, not when the event is sent, so build the map
        // right before reporting.
        map.put("ClickTime", DateUtils2.formatDateTime(new Date()));
        return map;
    }


    /**
     * Builds exactly the same five entries as getBaseParams; keep the two in step when editing
     * either.
     */
    public static Map<String, String> getBaseParamsCopy() {
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", UserRoles.getUserPrefix());
        map.put("UserIP", ClipboardUtils.getIpAddress());
        map.put("UserPhoneType", ClipboardUtils.getDeviceBrand() + ClipboardUtils.getDeviceModel());
        map.put("Version", "6.6.0");
        map.put("ClickTime", DateUtils2.formatDateTime(new Date()));
        return map;
    }


    /**
     * 友盟自定义事件的埋点方法
     *
     * @param eventId 事件id
     * @param params  需要上报的数据
     */
    public static void reportEventWithParams(int eventId, Map<String, String> params) {
        try {
            // The int id is sent as its decimal string, so 1005 becomes "1005". The application
            // context is used, so this works where no Activity is at hand.
            MobclickAgent.onEvent(PboApplication.getContext(), eventId + "", params);
        } catch (Exception e) {
            // The failure is logged under the tag "TAG" and swallowed.
            Log.e("TAG", "上报异常: " + e.getMessage());
            e.getMessage();
        }
    }

    /**
     * 根据事件ID上报简单事件埋点
     *
     * @param context 上下文
     * @param eventId 事件ID值
     */
    public static void reportEventId(Context context, int eventId) {
        try {
            // String.valueOf yields the same text as the concatenation in reportEventWithParams,
            // so both int paths report under one event name.
            MobclickAgent.onEvent(context, String.valueOf(eventId));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 直接通过名称上报替代页面内可配置埋点数据的简单事件埋点
     *
     * @param context  上下文
     * @param eventId  ID值
     * @param eventMap 要上报的事件数据数据
     */
    public static void reportEventWithName(Context context, String eventId, Map<String, String> eventMap) {
        try {
            // Unlike the int overloads, the id string is passed through unchanged as the event
            // name.
            MobclickAgent.onEvent(context, eventId, eventMap);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public static void onEvent(int eventId) {
        // Supplies the application context and sends the event with no parameters.
        reportEventId(PboApplication.getContext(), eventId);
    }


    /**
     * 结束page和暂停上报
     *
     * @param context  app context
     * @param pageName
     */
    public static void endPageAndPause(Context context, String pageName) {
        try {
            // Pause runs before the page end, and both sit in one try block, so if pauseTracking
            // throws, endPage is skipped for this call.
            pauseTracking(context);
            endPage(pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启page和恢复上报
     *
     * @param context  app context
     * @param pageName
     */
    public static void startPageAndResume(Context context, String pageName) {
        try {
            // Likewise, if resumeTracking throws, startPage is not reached.
            resumeTracking(context);
            startPage(pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报错误信息
     *
     * @param context
     * @param error   error string
     */
    public static void reportErrorMessage(Context context, String error) {
        try {
            // This String overload sends a message with no stack trace; reportException sends a
            // Throwable instead.
            MobclickAgent.reportError(context, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报已捕获的异常
     *
     * @param context
     * @param e
     */
    public static void reportException(Context context, Throwable e) {
        try {
            MobclickAgent.reportError(context, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 结束统计页面
     *
     * @param pageName 页面名称
     */
    public static void endPage(String pageName) {
        try {
            // pageName should be the same string that was passed to startPage for this page, so
            // that the two calls match.
            MobclickAgent.onPageEnd(pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始统计页面
     *
     * @param pageName 页面名称
     */
    public static void startPage(String pageName) {
        try {
            MobclickAgent.onPageStart(pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 暂停统计
     *
     * @param context
     */
    public static void pauseTracking(Context context) {
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复统计
     *
     * @param context
     */
    public static void resumeTracking(Context context) {

        try {
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Other names the callers use for the same reports.

    public static Map<String, String> createParams() {
        // All four builders return a new map from getBaseParams; none uses getBaseParamsCopy.
        return getBaseParams();
    }

    public static Map<String, String> eventParams() {
        return getBaseParams();
    }

    public static Map<String, String> clickParams() {
        return getBaseParams();
    }

    public static Map<String, String> getEventParams() {
        return getBaseParams();
    }

    public static void onEvent(int eventId, Map<String, String> params) {
        reportEventWithParams(eventId, params);
    }

    public static void reportEvent(int eventId, Map<String, String> params) {
        reportEventWithParams(eventId, params);
    }

    public static void reportEvent(Context context, int eventId) {
        reportEventId(context, eventId);
    }

    public static void onClickEvent(Context context, int eventId) {
        reportEventId(context, eventId);
    }

    /**
     * handle, handleError, handleException, reportError and reportExceptionToBugly all forward to
     * reportException, so each one reports through MobclickAgent whatever its name.
     */
    public static void handle(Context context, Throwable e) {
        reportException(context, e);
    }

    public static void handleError(Context context, Throwable e) {
        reportException(context, e);
    }

    public static void handleException(Context context, Throwable e) {
        reportException(context, e);
    }

    public static void reportError(Context context, Throwable e) {
        reportException(context, e);
    }

    public static void reportExceptionToBugly(Context context, Throwable e) {
        reportException(context, e);
    }

    /**
     * The Context overloads also resume or pause tracking, while the String-only overloads below
     * touch only the page. Choose by whether session tracking should change too.
     */
    public static void onPageStart(Context context, String pageName) {
        startPageAndResume(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        endPageAndPause(context, pageName);
    }

    public static void onPageStart(String pageName) {
        startPage(pageName);
    }

    public static void onPageEnd(String pageName) {
        endPage(pageName);
    }

    /**
     * These map to startPage and endPage only; they never call resumeTracking or pauseTracking.
     */
    public static void onPageResume(String pageName) {
        startPage(pageName);
    }

    public static void onPagePause(String pageName) {
        endPage(pageName);
    }
}
