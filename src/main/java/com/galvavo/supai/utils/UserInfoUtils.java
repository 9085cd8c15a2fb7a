/*
 * Reads the logged-in user's identity and session values from SpUtils storage according to the
 * UserRoles level. Level 1 reads ACCOUNT_ID, level 2 reads CID, and any other level yields 0 or an
 * empty key. Most other methods are aliases over these readers. logout wipes storage but first
 * saves the keys that must outlive a session, then writes them back.
 */
package com.galvavo.supai.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

/**
 * Describe:用户信息工具类
 */
public class UserInfoUtils {


    /**
     * Non-zero only for role level 1; a level-2 user gets 0 here even if ACCOUNT_ID is stored.
     */
    public static int getAccountId() {
        if (UserRoles.getRoleLevel() == 1) {
            return SpUtils.getInt("ACCOUNT_ID");
        } else {
            return 0;
        }
    }

    public static int getCid() {
        if (UserRoles.getRoleLevel() == 2) {
            return SpUtils.getInt("CID");
        } else {
            return 0;
        }
    }

    /**
     * Any level other than 1 or 2 gives 0, which isLogin treats as logged out.
     */
    public static int getUserId() {
        if (UserRoles.getRoleLevel() == 1) {
            return SpUtils.getInt("ACCOUNT_ID");
        } else if (UserRoles.getRoleLevel() == 2) {
            return SpUtils.getInt("CID");
        } else {
            return 0;
        }
    }

    public static int getCompanyId() {
        return getCid();
    }

    public static int getUserIDCompanyID() {
        return getUserId();
    }

    /**
     * With role 1 and ACCOUNT_ID 57, this returns "57".
     */
    public static String getUserIdText() {
        return String.valueOf(getUserId());
    }

    /**
     * 用户标识，与 getUserKey 相同，例如 "57_1"
     */
    public static String getUserInfo() {
        return getUserKey();
    }

    public static String getUserCode() {
        return UserRoles.getUserCode();
    }

    public static int getUserRoleType() {
        return UserRoles.getRoleLevel();
    }

    public static boolean isVerified() {
        return SpUtils.getBoolean("user_is_realname");
    }

    public static String getLoginToken() {
        return SpUtils.getString("loginToken");
    }

    /**
     * The stored token is URL-encoded; requests send it decoded.
     */
    public static String transcoding(String token) {
        // Delegates to urlDecode, so null becomes "" instead of throwing. "a%2Bb" decodes to
        // "a+b", and a bare "+" becomes a space.
        return urlDecode(token);
    }

    public static void clearUserInfo() {
        logout();
    }

    public static String getNickName() {
        return SpUtils.getString("NICK_NAME");
    }

    public static int getAccountStatus() {
        return SpUtils.getInt("ACCOUNT_STATUS");
    }

    public static int getUserType() {
        return SpUtils.getInt("IS_USER_TYPE");
    }

    public static int getStatusCode() {
        return getAccountStatus();
    }

    public static int getUserTypeCode() {
        return getUserType();
    }

    public static String getAccessToken() {
        return SpUtils.getString("ACCESS_TOKEN");
    }

    public static boolean isLogin() {
        Log.e("TAG", "isLogn: " + getUserId());
        Log.e("TAG", "SpConstant.isLogn: " + SpUtils.getBoolean("IS_LOGIN"));
        // Needs both the stored flag and a positive id, so IS_LOGIN true with role level 0 still
        // returns false.
        return SpUtils.getBoolean("IS_LOGIN") && getUserId() > 0;
    }

    public static void clearAll() {
        // Wipes every SpUtils key; logout calls this and then restores the values it kept.
        SpUtils.clear();
    }

    /**
     * 获取用户唯一key：具备唯一性
     *
     * @return
     */
    public static String getUserKey() {
        // The suffix records the role, so account 57 and company 57 give the distinct keys "57_1"
        // and "57_2".
        if (UserRoles.getRoleLevel() == 1) {
            return SpUtils.getInt("ACCOUNT_ID") + "_1";
        } else if (UserRoles.getRoleLevel() == 2) {
            return SpUtils.getInt("CID") + "_2";
        } else {
            return "";
        }
    }


    public static void logout() {
        Log.e("TAG", "lastingUid: ");
        // These reads must happen before clearAll below, because they are the values written back
        // once storage is wiped.
        long privacyVersion = SpUtils.getLong("privacy_agreement_version");
        String wxUid = SpUtils.getString("wxUid");
        String lastingCompanyAccount = SpUtils.getString("REMEMBER_USER_LOGIN_INFO_BY_COMPANY");
        String lastingPersonalAccount = SpUtils.getString("REMEMBER_USER_LOGIN_INFO_BY_PERSONAL");
        SpUtils.putBoolean("IS_LOGIN", false);
        SpUtils.putString("loginToken", "");
        SpUtils.putString("WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA", "");
        SpUtils.putString("CLOSE_QUESTIONNAIRE_PAGE", "");
        SpUtils.putString("CLOSE_MINE_PAGE_CONTRACT_DIALOG", "");//关闭/今天不在显示合同签约对话框
        SpUtils.putInt("user_current_role", 0);
        SpUtils.putString("user_current_phone", "");
        SpUtils.putString("is_can_show_exam_dialog", "");
        SpUtils.putString("user_header_icon_url", "");
        //防止用户退出登录流程重置了用户首次登录标志
        boolean isFirstStart = SpUtils.getBoolean("isFirstStart", true);
        int is_agree = SpUtils.getInt("is_agree");
        int OldVersion = SpUtils.getInt("OLD_VERSION");
        // Every value not held in the locals above is gone after this call.
        clearAll();
        SpUtils.saveBoolean("isFirstStart", isFirstStart);
        SpUtils.putLong("privacy_agreement_version", privacyVersion);
        SpUtils.putString("REMEMBER_USER_LOGIN_INFO_BY_COMPANY", lastingCompanyAccount);
        SpUtils.putString("REMEMBER_USER_LOGIN_INFO_BY_PERSONAL", lastingPersonalAccount);
        SpUtils.putString("wxUid", wxUid);
        // These flags are set to true rather than restored, so each of these screens sees a first
        // launch again after logout.
        SpUtils.putBoolean("is_first_launch_replace_work", true);
        SpUtils.putBoolean("is_first_launch_home_release_work", true);
        SpUtils.putBoolean("is_first_launch_home_work_pool", true);
        SpUtils.putBoolean("is_first_launch_home", true);
        SpUtils.putBoolean("is_first_launch_work_progress", true);
        SpUtils.putInt("OLD_VERSION", OldVersion);
        //用户登出的时候，信息完善弹窗显示清空
        SpUtils.putString("PERFECT_USER_INFO", DateUtils2.formatDate(new Date()));
        SpUtils.putInt("PERFECT_USER_INFO_SHOW_COUNT", 0);

        SpUtils.putInt("is_agree", is_agree);
    }


    /**
     * 字符串转码
     *
     * @param url
     * @return
     */
    public static String urlDecode(String url) {
        String result = "";
        if (null == url) {
            return "";
        }
        try {
            // null returns "" before decoding. A malformed escape such as "%G1" throws
            // IllegalArgumentException, which is not caught here.
            result = URLDecoder.decode(url, "UTF-8");
        } catch (
                UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
