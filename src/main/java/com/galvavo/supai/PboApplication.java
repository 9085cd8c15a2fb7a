/*
 * Holds process-wide state in public static fields, so any class can read it without an instance.
 * onCreate fills in the context, package name, screen size, status bar height and the share, push
 * and WeChat handles. The role permissions, group-member selection, exam id and launch deep-link
 * values are left for other code to set. One OkHttpClient is created lazily and then shared by
 * every caller. Activities register through addAct and deleteAct, so clearAllActivity can finish
 * all open ones at once.
 */
package com.galvavo.supai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.galvavo.supai.model.IMChatGroupBean;
import com.galvavo.supai.model.UserTypeResults;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: keeps the app-wide values that screens share (context, screen size, the role
 * permissions, the deep-link values of the launch) and the stack of open activities.
 */
public class PboApplication extends Application {

    public static Context context;
    public static String PACKAGE_NAME;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static int STATUSBAR_HEIGHT;

    /** Request signing: sent with every request (OkUtills). */
    public static String appkey = "android";
    public static String platform = "android";
    public static String secretSalt = "";

    public static List<UserTypeResults.DataBean.RoleDataBean> ROLE_PERMISSION_LIST;
    public static ArrayList<IMChatGroupBean> selectGroupMembers;
    public static int clickExamAuthId;

    public static UMShareAPI umShareAPI;
    public static PushAgent mPushAgent;
    public static IWXAPI wxApi;

    /* Values of the deep link that started the app (ActNewWelcome) */
    public static String LAUNCH_TYPE;
    public static String JOB_ID;
    public static String PAGE_ROUTE;
    public static String SCOURSE_NO;
    public static String JOB_NO;
    public static String ENGINEER_ID;
    public static String JOB_APPLY_ORDER_ID;
    public static String ACCOUNT_ID;
    public static String ACCOUNT_TYPE;
    public static String SHARE_USER_ID;
    public static String SHARE_USER_TYPE;
    public static String URL;
    public static String PAGE_TITLE;
    public static String SHARE_DESP;
    public static String SHARE_ICON;
    public static String Auth_Type;
    public static String Auth_Config_Id;
    public static String Residue_Day;
    public static String POST_ID;
    public static boolean INTERACTION;

    /**
     * Kept in the order activities were added. An activity added twice appears twice, and remove
     * drops only its first match.
     */
    private static final List<Activity> activities = new LinkedList<>();
    private static OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        PACKAGE_NAME = getPackageName();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        // The height is looked up by name as the platform's own dimen resource. getIdentifier
        // returns 0 when no such resource exists; STATUSBAR_HEIGHT then stays 0, and screens that
        // pad by it get no top inset.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            STATUSBAR_HEIGHT = getResources().getDimensionPixelSize(statusBarId);
        }
        umShareAPI = UMShareAPI.get(this);
        mPushAgent = PushAgent.getInstance(this);
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot build two
     * clients. Every later call returns that same instance, with a 15 s connect timeout and 30 s
     * read and write timeouts.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static void addAct(Activity activity) {
        activities.add(activity);
    }

    public static void deleteAct(Activity activity) {
        activities.remove(activity);
    }

    public static void clearAllActivity() {
        // Walks over a copy so that a deleteAct made while activities finish cannot change the
        // list being iterated, which would throw ConcurrentModificationException. Clearing
        // afterwards drops any entries still left.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
