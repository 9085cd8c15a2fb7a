/*
 * Holds integer event codes and one string key, plus getRoleType, which turns the current user's
 * numeric type into a display label. The codes fall into 200xx and 100xx series and are not
 * sorted, and nothing here links a code to a role. getRoleType reads UserInfoUtils.getUserType()
 * on each call and maps 1 through 13 to fixed Chinese labels; any other value gives an empty
 * string.
 */
package com.galvavo.supai.base;

import com.galvavo.supai.utils.UserInfoUtils;

/**
 * Description: 点位常量
 */
public class LayPointConstant {


    /**
     * The stored key text is "role"; anything reading this entry must use this constant or the
     * same literal.
     */
    public static final String KEY_USER_TYPE = "role";

    /**
     * Each value equals the number in its name. They are compile-time
     * constants copied into callers at build time, so a changed value only applies where callers
     * are recompiled.
     */
    public static final int EVENT_20090 = 20090;
    public static final int EVENT_20091 = 20091;
    public static final int EVENT_20092 = 20092;
    public static final int EVENT_20093 = 20093;
    public static final int EVENT_20094 = 20094;


    /**
     * Because every value equals the digits in its name, a code seen in recorded data can be
     * traced to its constant by searching for those digits.
     */
    public static final int EVENT_10001 = 10001;
    public static final int EVENT_10002 = 10002;
    public static final int EVENT_10003 = 10003;
    public static final int EVENT_10004 = 10004;
    public static final int EVENT_10005 = 10005;
    public static final int EVENT_10006 = 10006;
    public static final int EVENT_10007 = 10007;
    public static final int EVENT_10008 = 10008;
    public static final int EVENT_10009 = 10009;
    public static final int EVENT_10010 = 10010;
    public static final int EVENT_10011 = 10011;
    public static final int EVENT_10012 = 10012;
    public static final int EVENT_10013 = 10013;
    public static final int EVENT_10014 = 10014;
    public static final int EVENT_10015 = 10015;
    public static final int EVENT_10016 = 10016;
    public static final int EVENT_10017 = 10017;
    public static final int EVENT_10018 = 10018;
    public static final int EVENT_10019 = 10019;
    public static final int EVENT_10020 = 10020;
    public static final int EVENT_10021 = 10021;
    public static final int EVENT_10022 = 10022;
    public static final int EVENT_10023 = 10023;
    public static final int EVENT_10024 = 10024;
    public static final int EVENT_10025 = 10025;
    public static final int EVENT_10026 = 10026;
    public static final int EVENT_10027 = 10027;
    public static final int EVENT_10028 = 10028;
    public static final int EVENT_10029 = 10029;
    public static final int EVENT_10030 = 10030;
    public static final int EVENT_10031 = 10031;
    public static final int EVENT_10032 = 10032;
    public static final int EVENT_10033 = 10033;
    public static final int EVENT_10034 = 10034;
    public static final int EVENT_10035 = 10035;
    public static final int EVENT_10036 = 10036;
    public static final int EVENT_10037 = 10037;
    public static final int EVENT_10038 = 10038;
    public static final int EVENT_10039 = 10039;
    public static final int EVENT_10040 = 10040;
    public static final int EVENT_10042 = 10042;
    public static final int EVENT_10043 = 10043;
    public static final int EVENT_10044 = 10044;
    public static final int EVENT_10045 = 10045;
    public static final int EVENT_10046 = 10046;
    public static final int EVENT_10047 = 10047;
    public static final int EVENT_10048 = 10048;
    public static final int EVENT_10049 = 10049;
    public static final int EVENT_10050 = 10050;
    public static final int EVENT_10051 = 10051;
    public static final int EVENT_10052 = 10052;
    public static final int EVENT_10053 = 10053;
    public static final int EVENT_10054 = 10054;
    public static final int EVENT_10055 = 10055;
    public static final int EVENT_10056 = 10056;
    public static final int EVENT_10057 = 10057;
    public static final int EVENT_10058 = 10058;
    public static final int EVENT_10059 = 10059;
    public static final int EVENT_10060 = 10060;
    public static final int EVENT_10061 = 10061;
    public static final int EVENT_10062 = 10062;
    public static final int EVENT_10063 = 10063;
    public static final int EVENT_10064 = 10064;
    public static final int EVENT_10065 = 10065;
    public static final int EVENT_10066 = 10066;
    public static final int EVENT_10067 = 10067;
    public static final int EVENT_10068 = 10068;
    public static final int EVENT_10069 = 10069;
    public static final int EVENT_10070 = 10070;
    public static final int EVENT_10071 = 10071;

    /**
     * Codes are not kept in numeric order: the 100xx run resumes at 10072 after this 201xx group
     * and 20119 comes last, so look a code up by value rather than by position.
     */
    public static final int EVENT_20101 = 20101;
    public static final int EVENT_20102 = 20102;

    public static final int EVENT_20103 = 20103;
    public static final int EVENT_20104 = 20104;

    public static final int EVENT_20105 = 20105;
    public static final int EVENT_20106 = 20106;

    public static final int EVENT_20107 = 20107;

    public static final int EVENT_20108 = 20108;

    public static final int EVENT_20109 = 20109;

    public static final int EVENT_20110 = 20110;

    public static final int EVENT_20111 = 20111;

    public static final int EVENT_10072 = 10072;
    public static final int EVENT_10073 = 10073;
    public static final int EVENT_10074 = 10074;
    public static final int EVENT_10075 = 10075;
    public static final int EVENT_10076 = 10076;
    public static final int EVENT_10077 = 10077;
    public static final int EVENT_10078 = 10078;
    public static final int EVENT_10079 = 10079;
    public static final int EVENT_10080 = 10080;
    public static final int EVENT_10081 = 10081;
    public static final int EVENT_10082 = 10082;
    public static final int EVENT_10083 = 10083;




    public static final int EVENT_20119 = 20119;

    /**
     * 获取角色值
     */
    public static String getRoleType() {
        // Starting from the empty string means unmatched types return "" rather than null.
        String roleType = "";
        // Each case assigns one label and breaks, so exactly one branch applies; for example a
        // user type of 5 returns 认证服务站.
        switch (UserInfoUtils.getUserType()) {
            case 1: //普通用户
                roleType = "普通用户";
                break;
            case 2: //速派工程师
                roleType = "速派工程师";
                break;
            case 3: //定向工程师
                roleType = "定向工程师";
                break;
            case 4: //普通企业
                roleType = "普通企业";
                break;
            case 5: //认证服务站
                roleType = "认证服务站";
                break;
            case 6: //品牌企业
                roleType = "品牌企业";
                break;
            case 7: //城市合伙人
                roleType = "城市合伙人";
                break;
            case 8: //虚拟城市合伙人
                roleType = "虚拟城市合伙人";
                break;
            case 9: //自营服务站
                roleType = "自营服务站";
                break;
            case 10://试用大客户
                roleType = "试用大客户";
                break;
            case 11://普通大客户
                // Returns 大客户, without the 普通 prefix shown in the case comment, so callers
                // comparing labels must expect this shorter string.
                roleType = "大客户";
                break;
            case 12://VIP大客户
                roleType = "VIP大客户";
                break;
            case 13://金牌服务站
                roleType = "金牌服务站";
                break;
            // Values outside 1 to 13, such as 0 or 14, leave roleType as the empty string.
            default:
                break;
        }
        // Never null: either one of the thirteen labels or the empty string.
        return roleType;
    }


}
