package com.galvavo.supai.utils;

/**
 * Describe:当前登录身份
 * A personal login stores ACCOUNT_ID and CID 0, a company login stores CID and ACCOUNT_ID 0, so
 * the role level follows from which id is set: 1 personal, 2 company, 0 logged out.
 */
public class UserRoles {

    public static int getRoleLevel() {
        if (SpUtils.getInt("ACCOUNT_ID") > 0) {
            return 1;
        } else if (SpUtils.getInt("CID") > 0) {
            return 2;
        }
        return 0;
    }

    public static int getRole() {
        return getRoleLevel();
    }

    public static int getUserType() {
        return UserInfoUtils.getUserType();
    }

    /**
     * 用户编码：个人 "p" + id，企业 "e" + id，未登录 ""
     */
    public static String getUserCode() {
        if (getRoleLevel() == 1) {
            return "p" + UserInfoUtils.getUserId();
        } else if (getRoleLevel() == 2) {
            return "e" + UserInfoUtils.getUserId();
        }
        return "";
    }

    public static String getUserPrefix() {
        return getUserCode();
    }

    public static boolean isTypeTwoOrThree() {
        int type = UserInfoUtils.getUserTypeCode();
        return type == 2 || type == 3;
    }

    public static boolean isStatusTwoOrThree() {
        int status = UserInfoUtils.getStatusCode();
        return status == 2 || status == 3;
    }

    public static boolean isTypeFour() {
        return UserInfoUtils.getUserTypeCode() == 4;
    }
}
