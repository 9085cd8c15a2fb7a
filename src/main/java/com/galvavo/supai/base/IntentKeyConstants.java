/*
 * Defines the string keys under which values are stored and read when passing data, so sender and
 * receiver must use the same constant for a value to be found. Interface fields are implicitly
 * public, static and final, so the written modifiers change nothing, and every value is a
 * compile-time constant copied into callers at build time. Keys match only on the exact,
 * case-sensitive string, so constants with similar names but different values name separate
 * entries.
 */
package com.galvavo.supai.base;

/**
 * 传参key 常量类
 */

public interface IntentKeyConstants {

    public static final String DATA = "data";
    public static final String FROM = "from";
    public static final String NAME = "name";
    public static final String POSITION = "position";


    public static final String FROM_STR ="from_str";
    public static final String TYPE ="type";
    public static final String STATUS = "status";


    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String SIZE = "size";
    public static final String RECORD_ID = "record_id";

    /**
     * 支付时生成的订单ID
     */
    public static final String PAY_ID = "pay_id";

    public static final String BTN_TYPE = "BtnType";

    public static final String REALM_ID = "realm_id";
    /**
     * Not interchangeable with JOBID below: "job_id" and "jobId" are different keys, so a value
     * put under one is absent under the other.
     */
    public static final String JOB_ID = "job_id";
    public static final String JOB_STATUS = "job_status";
    public static final String JOB_TYPE = "job_type";
    public static final String JOB_TITLE = "job_title";
    public static final String MONEY = "money";

    public static final String DAY_COUNT="day_count";

    public static final String DESP="desp";

    /**
     * These four values are upper-case strings equal to their names, unlike the lower-case or
     * camel-case values around them.
     */
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT_TWO_ID = "PRODUCT_TWO_ID";
    public static final String BRAND_ID = "BRAND_ID";
    public static final String SERIES_ID = "SERIES_ID";
    public static final String JOBID = "jobId";
    public static final String JOB_APPLY_ORDER_ID = "jobApplyOrderId";
    public static final String CHAT_SP_TYPE = "chat_sp_type";
    public static final String CHAT_SP_TYPE_WARN = "chat_sp_type_warn";
    public static final String MSG_TYPE_SP = "MsgType";
    public static final String MSG_TO = "To";
    public static final String IS_ADD_FIVE = "isAddFive";

    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String SCOURSE_NO = "scourseNo";
    public static final String  QUESTION_NO = "question_no";
    public static final String ISPROJECT="isproject";
    public static final String  PAPER_NO = "paper_no";

    public static final String  USER_WXID = "user_wxid";
    public static final String  USER_QQID = "user_qqid";
    public static final String  USER_CODE = "user_code";
    public static final String USER_NAME = "user_name";
    public static final String JOBNO  = "jobNo";
    public static final String WORK_TITLE  = "workTitle";
    public static final String WORK_SN  = "workSn";
    /**
     * Value "PageRoute" differs only in case from PAGE_ROUTE's "pageRoute", so the two constants
     * address different entries.
     */
    public static final String PageRoute = "PageRoute";
    public static final String NODE_ID = "node_id";
    /** 回滚到最新评论*/
    public static final String  SCROLL_COMMENT = "scroll_comment";
    /** 手机号*/
    public static final String  PHONE="PHONE";
    /** 密码*/
    public static final String USER_PWD = "user_pwd";

    public static final String  FILE_SIZE = "file_size";
    public static final String  LEVEL_TYPE = "LEVEL_TYPE";
    public static final String  LAUNCH_TYPE = "launchType";
    /**
     * OLD_OBJ and OBJ have distinct values, so a previous and a current object can be passed
     * together without one overwriting the other.
     */
    public static final String OLD_OBJ = "OLD_OBJ";
    public static final String OBJ = "object";


    /**
     * All lower-case "usertype", unlike the camel-case values of SHARE_USER_TYPE and ACCOUNT_TYPE
     * further down.
     */
    public static final String USERTYPE = "usertype";


    public static final String FLAG = "FLAG";
    public static final String OLD_JOB_ID="old_job_id";

    //分享链接里带的userId和userType字段
    public static final String SHARE_USER_ID="shareUserId";
    public static final String SHARE_USER_TYPE="shareUserType";


    /** 是否是投标项目**/
    public static final String IsBid="IsBid";

    /** 工程师用户编号**/
    public static final String ENGINEER_ID = "engineerId";
    /** 账户ID**/
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_TYPE = "accountType";
    /** 当前页面Route**/
    public static final String PAGE_ROUTE = "pageRoute";

    /**
     * Value "iconurl" is entirely lower-case, so a camel-case "iconUrl" would not match it.
     */
    public static final String ICON_URL = "iconurl";

    public static final String EQUIPMENT_ID = "EQUIPMENT_ID";

    public static final String BtnTargetId = "BtnTargetId";
    public static final String ContractId = "ContractId";
    /** 合同模板ID**/
    public static final String contractTemplateId = "contractTemplateId";

}
