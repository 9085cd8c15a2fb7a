/*
 * Holds the app's shared codes: int launch, status and type values, string keys for extras and
 * message attributes, parallel name and id arrays for pickers, and page and image addresses. Most
 * members are static final primitives or strings with constant initializers. Java inlines these
 * where they are used, so reading them does not initialize this class. The first read of any other
 * static member, such as FILE_PATH, an array, or a URL built from ApiConfig, runs the whole static
 * initializer once, including the call into Environment. A few fields are plain mutable statics,
 * such as the membership flag, the last location, the selected common address and several H5 URLs;
 * they are process-wide state, so every later reader sees a write, and they return to their
 * initial values when the process restarts. Numbers repeat across groups, and in places within one
 * group, so a value only has meaning alongside the code that reads it.
 */
package com.galvavo.supai.broadcast;

import android.os.Environment;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.model.CommonAddressSelectBean;
import com.galvavo.supai.retrofit.ApiConfig;

/**
 * Has no instance state because every member is static; no constructor is declared, so Java's
 * default public one still allows an empty instance.
 */
public class Constants {

    public static final int APP_ID = 100401;
    public static final int ANDROID_SDK_VERSION = 28;
    /**
     * These three carry the same values 1, 2 and 3 as ACCOUNT_TYPE_BANK, ACCOUNT_TYPE_WEI_XIN and
     * ACCOUNT_TYPE_ALI below, so a value from either set compares equal to the matching one in the
     * other.
     */
    public static final int ACCOUNT_TYPE_1 = 1;
    public static final int ACCOUNT_TYPE_2 = 2;
    public static final int ACCOUNT_TYPE_3 = 3;

    /**
     * 是否是会员
     */
    public static boolean IsMember = false;

    /**
     * Distance choices are strings, so compare them with equals; the first two parse with
     * Integer.parseInt to 200 and 1000, while the third holds letters and a plus sign and makes
     * parseInt throw NumberFormatException.
     */
    public static final String JOB_DISTANCE_200 = "200";
    public static final String JOB_DISTANCE_1000 = "1000";
    public static final String JOB_DISTANCE_1000KM = "1000+km";

    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String ACT_LIVE = "ACT_LIVE";

    /**
     * Conference keys and op values are plain strings, so they match only by equals and the
     * comparison is case-sensitive.
     */
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_MEMBER_NAME = "em_member_name";
    public static final String OP_INVITE = "invite";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String MSG_ATTR_CONF_PASS = "password";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    public static final String EXTRA_CONFERENCE_ID = "confId";
    /**
     * Same text as MSG_ATTR_CONF_PASS; if both keys are written into one Bundle or map, the second
     * put replaces the first value.
     */
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    /**
     * Action strings only match exactly, so sender and receiver must use the same constant; a
     * filter registered for one action ignores broadcasts sent with any other string.
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    /**
     * Upper case, so a case-sensitive comparison against a lower-case form of the same word fails.
     */
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    //robot response attr
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * Result codes are 0 and 1, plus 100 for timeout; a check for NET_OK alone treats both 0 and
     * 100 as failure, while a check for NET_ERROR alone lets a timeout pass.
     */
    public static final int NET_ERROR = 0;
    public static final int NET_OK = 1;
    public static final int NET_TIME_OUT = 100;//网络超时

    /**
     * 银行卡
     */
    public static final int ACCOUNT_TYPE_BANK = 1;
    /**
     * 微信
     */
    public static final int ACCOUNT_TYPE_WEI_XIN = 2;
    /**
     * 支付宝
     */
    public static final int ACCOUNT_TYPE_ALI = 3;

    /**
     * Parallel to ACCOUNT_TYPE_ID: the name at index i goes with the id at index i, so both arrays
     * must change together and keep equal length. Each holds one entry, index 0 giving 银行卡 with id
     * 1. final fixes only the reference, so any caller can still overwrite elements, and every
     * reader shares the one array.
     */
    public static final String[] ACCOUNT_TYPE_NAME = new String[]{"银行卡"};
    public static final Integer[] ACCOUNT_TYPE_ID = new Integer[]{ACCOUNT_TYPE_BANK};

    /**
     * 工作状态：
     * 全部
     */
    public static final int WORK_STATUS_ALL = 0;
    /**
     * 已承接
     */
    public static final int WORK_STATUS_UNDERTAKE = 1;
    /**
     * 量身匹配
     */
    public static final int WORK_STATUS_MATCHING = 2;
    /**
     * 服务中
     */
    public static final int WORK_STATUS_INSERVER = 3;
    /**
     * 已完成
     */
    public static final int WORK_STATUS_FINISH = 4;
    /**
     * 邀请竞标
     */
    public static final int WORK_STATUS_BIDS = 2;
    /**
     * 待支付服务费
     */
    public static final int WORK_STATUS_WAIT_PAY = 1;

    /**
     * 新朋友
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    /**
     * 群聊
     */
    public static final String GROUP_USERNAME = "item_groups";
    /**
     * 聊天室
     */
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    public static final int LIST_PAGE_SIZE = 10;
    public static final int TRAIN_PAGE_SIZE = 10;

    /**
     * Holds 15 rather than the 10 of the two sizes above; at 15 per page, 40 items fill two full
     * pages and a third with 10.
     */
    public static final int TRAIN_PAGE_SIZE_10 = 15;
    /**
     * 整数 是  1
     */
    public static final int BOOLEAN_TRUE = 1;
    /**
     * 整数 否  0
     */
    public static final int BOOLEAN_FALSE = 0;

    /**
     * SELECTED/UNSELECT use the same 1 and 0 as BOOLEAN_TRUE/BOOLEAN_FALSE, so values from the two
     * pairs compare equal.
     */
    public static final int SELECTED = 1;
    public static final int UNSELECT = 0;

    /**
     * Only 0 counts as unfinished and 1 as finished; any other number matches neither constant.
     */
    public static final int SIGN_CONTRACT_UNFINISH = 0;
    /**
     * 已签署合同
     */
    public static final int SIGN_CONTRACT_FINISH = 1;

    /**
     * Message kinds are 1, 2 and 4; 3 has no constant in this group.
     */
    public static final int MESSAGE_WORK = 1;
    public static final int MESSAGE_SYSTEM = 2;
    public static final int MESSAGE_WORK_TYPE = 4;

    /**
     * Values 1 and 2 only; 0, which is the default for an int field, matches neither.
     */
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    /**
     * The declaration order of the pay-detail statuses does not follow their numbers: 0 is equal,
     * 1 is return and 2 is pay.
     */
    public static final int WORK_DETAIL_PAY_STATUS_RETURN = 1;
    public static final int WORK_DETAIL_PAY_STATUS_PAY = 2;
    public static final int WORK_DETAIL_PAY_STATUS_EQUAL = 0;

    /**
     * WORK_TYPE_* (1, 8, 6) and WORK_LIST_PLATFORM_* (1, 2, 3, 6, 8, 5) are separate sets. 6 is
     * B2B in the first set but INNER in the second, where B2B is 5, so a value must be read
     * against the set it came from.
     */
    public static final int WORK_TYPE_FREE = 1;
    /**
     * 公海
     */
    public static final int WORK_TYPE_INNER = 8;
    /**
     * B2B
     */
    public static final int WORK_TYPE_B2B = 6;

    public static final int WORK_LIST_PLATFORM_FREE = 1;
    public static final int WORK_LIST_PLATFORM_BIG_CUSTOMER = 2;
    public static final int WORK_LIST_PLATFORM_BRAND = 3;
    public static final int WORK_LIST_PLATFORM_INNER = 6;
    public static final int WORK_LIST_PLATFORM_INNER2 = 8;
    public static final int WORK_LIST_PLATFORM_B2B = 5;

    /**
     * 项目工作
     */
    public static final int PROJECT_JOB = 2;
    /**
     * STANDARD_JOB 1 and PROJECT_JOB 2 differ from BIG_CUSTOMER_STANDARD_WORK 0 and
     * BIG_CUSTOMER_PROJECT_WORK 1 further down, so 1 names the standard case in one set and the
     * project case in the other.
     */
    public static final int STANDARD_JOB = 1;

    /**
     * Chat types start at 1; 0 has no constant here.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final int ID_CARD_FRONT = 1;
    public static final int ID_CARD_BACK = 2;

    /**
     * 资金提现类型
     */
    public static final int CASH_WITHDRAWAL_BALANCE = 1;
    /**
     * Withdrawal types run 1 to 3, and they are not the same set as
     * LAUNCH_ACT_CASH_WITHDRAWAL_FROM_CASH_BONUS, which is 5.
     */
    public static final int CASH_WITHDRAWAL_COMMISSION = 2;
    /**
     * 返利
     */
    public static final int CASH_WITHDRAWAL_CASH_BONUS = 3;

    /**
     * EDIT is 2 and LOOK is 1; IS_ADD and IS_EDIT below also use 1 and 2, so EDIT equals IS_EDIT.
     */
    public static final int EDIT = 2;
    public static final int LOOK = 1;

    /**
     * Each LAUNCH_ group numbers its own cases, mostly from 1, so the same number recurs across
     * groups and only has meaning to the reader of that group.
     */
    public static final int LAUNCH_ACT_FOLLOW_LIST_1 = 1;
    public static final int LAUNCH_ACT_FOLLOW_LIST_2 = 2;
    public static final int LAUNCH_ACT_FOLLOW_LIST_3 = 3;

    /**
     * 简历查看
     */
    public static final int LAUNCH_ActEngineerResumeView_FROM_RECOMMEND_LIST = 1;
    public static final int LAUNCH_ActEngineerResumeView_FROM_BIDDER_LIST = 2;
    public static final int LAUNCH_ActEngineerResumeView_FROM_QUOTED_PRICE = 3;
    /**
     * h5
     */
    public static final int LAUNCH_ActEngineerResumeView_FROM_H5 = 4;

    public static final int Launch_ActCertificateView_from_StationInfo = 1;


    public static final int LAUNCH_ActUserBaseInfo_FROM_MINE_ENGINEER_RESUME = 1;
    public static final int LAUNCH_ActUserBaseInfo_FROM_MINE_APPLY_ENGINEER = 2;
    /**
     * 可以编辑
     */
    public static final int LAUNCH_ActUserBaseInfo_FROM_MINE_TOP_HEADER_EDIT = 3;

    /**
     * The values run 2, 1, 3 in declaration order; comparisons go by value, so the order of the
     * lines carries no meaning.
     */
    public static final int LAUNCH_ACTDEPARTUREADDRESSLIST_FROM_LIVE_WORK_DETAIL = 2;
    public static final int LAUNCH_ACTDEPARTUREADDRESSLIST_FROM_BID_DIALOG = 1;
    public static final int LAUNCH_ACTDEPARTUREADDRESSLIST_FROM_SUBMITBID = 3;

    public static final int LAUNCH_ACTCOMMONADDRESSADD_FROM_DEPARTURE_ADDRESS_LIST = 1;
    public static final int LAUNCH_ACTCOMMONADDRESSADD_FROM_DEPARTURE_ADDRESS_LIST_EDIT = 2;

    /**
     * The resource-map codes run 1 for service area, 2 for service type and 3 for good product,
     * the reverse of declaration order.
     */
    public static final int LAUNCH_COMMON_GOOD_PRODUCT_FROM_RESOURCE_MAP = 3;
    public static final int LAUNCH_MAP_SERVICE_TYPE_FROM_RESOURCE_MAP = 2;
    public static final int LAUNCH_COMMON_SERVICE_AREA_FROM_RESOURCE_MAP = 1;

    public static final int EDIT_OK = 1;

    /**
     * 图片类别：普通图片 IS_IMAGE/文件 IS_FILE
     */
    public static final int IS_FILE = 1;
    /**
     * IS_FILE is 1 and IS_IMAGE is 2, the opposite order to the one the comment above lists them
     * in.
     */
    public static final int IS_IMAGE = 2;
    public static final int IS_ADD = 1;
    public static final int IS_EDIT = 2;
    /**
     * IS_RESET holds 2, the same value as IS_EDIT, so the two cannot both appear as case labels in
     * one switch.
     */
    public static final int IS_RESET = 2;
    /**
     * NONE is 0, so an int field left at its default reads as COMPANY_NATURE_NONE.
     */
    public static final int COMPANY_NATURE_NONE = 0;
    public static final int COMPANY_NATURE_SMALL = 1;
    /**
     * 普通企业
     */
    public static final int COMPANY_NATURE_COMMON = 2;

    /**
     * 经营性质：产品分销
     */
    public static final int GOOD_DISTRIBUTION = 1;
    /**
     * 经营性质：自动化
     */
    public static final int GOOD_AUTOMATION = 2;
    /**
     * 经营性质：产品分销 & 自动化
     */
    public static final int GOOD_DISTRIBUTION_AND_AUTOMATION = 3;

    public static final int LAUNCH_ACT_MINE_BALANCE_DETAIL_FROM_BALANCE = 1;
    public static final int LAUNCH_ACT_MINE_BALANCE_DETAIL_FROM_QUOTA = 2;

    public static final int LAUNCH_ACT_REGISTER_ENGINEER_BASE_INFO_STEP_ONE_ENGINEER = 1;
    public static final int LAUNCH_ACT_REGISTER_ENGINEER_BASE_INFO_STEP_ONE_SERVICE_STATION = 2;
    /**
     * 服务站身份审核
     */
    public static final int LAUNCH_ACT_REGISTER_ENGINEER_BASE_INFO_STEP_ONE_SERVICE_STATION_REVIEW = 3;
    public static final int LAUNCH_ACT_REGISTER_ENGINEER_BASE_INFO_STEP_ONE_COMPLETION_USER_INFO = 4;
    public static final int LAUNCH_ACT_REGISTER_ENGINEER_BASE_INFO_STEP_ONE_REGISTER = 5;

    /**
     * The codes here are 1, 2 and 5; 3 and 4 have no constant in this group.
     */
    public static final int LAUNCH_ACT_REGISTER_ENGINEER_REVIEW_ONE_FROM_SERVICE_STATION = 1;
    public static final int LAUNCH_ACT_REGISTER_SERVICE_STATION_BASE_INFO_STEP_ONE_FROM_SERVICE_STATION = 2;
    public static final int LAUNCH_ACT_REGISTER_SERVICE_STATION_BASE_INFO_STEP_ONE_FROM_TAB_HOME = 5;

    /**
     * This group starts at 2; 1 has no constant.
     */
    public static final int LAUNCH_ACTWORKDETAILASSIGNENGINEER_FROM_RECEIVE_ASSIGN = 2;
    public static final int LAUNCH_ACTWORKDETAILASSIGNENGINEER_FROM_SERVICE_CHANGE_ASSIGN = 3;

    public static final int LAUNCH_ACTENGINEERRESUMEVIEW_FROM_SEND_WORK_DETAIL = 5;

    public static final int LAUNCH_ACT_COMPANY_OR_ENGINEER_INFO_FROM_WORK_DETAIL = 2;

    /**
     * The SEND codes are odd (1, 3) and the RECEIVE codes even (2, 4), so value % 2 == 1 selects
     * the send forms across list and detail.
     */
    public static final int LAUNCH_WORKDETAILPROGRESSMAP_FROM_JOB_LIST_SEND = 1;
    public static final int LAUNCH_WORKDETAILPROGRESSMAP_FROM_JOB_LIST_RECEIVE = 2;
    public static final int LAUNCH_WORKDETAILPROGRESSMAP_FROM_JOB_DETAIL_SEND = 3;
    public static final int LAUNCH_WORKDETAILPROGRESSMAP_FROM_JOB_DETAIL_RECEIVE = 4;

    /**
     * 变更通知
     * 任务变更
     */
    public static final int CHANGE_TYPE_TASK = 100;
    /**
     * 服务时间变更
     */
    public static final int CHANGE_TYPE_TIME = 200;

    /**
     * 变更通知
     * 暂停
     */
    public static final int CHANGE_TYPE_SUSPEND = 300;

    /**
     * 终止
     */
    public static final int CHANGE_TYPE_STOP = 400;
    /**
     * 变更工程师
     */
    public static final int CHANGE_TYPE_ENGINEER = 500;

    /**
     * The upload codes 1, 4, 6 and 7 are a separate set from the CHANGE_TYPE_ codes 100 to 500
     * above, so an upload value of 1 never equals CHANGE_TYPE_TASK.
     */
    public static final int CHANGE_TYPE_UPLOAD_TASK = 1;
    public static final int CHANGE_TYPE_UPLOAD_ENGINEER = 4;
    public static final int CHANGE_TYPE_UPLOAD_TIME = 6;

    public static final int CHANGE_TYPE_UPLOAD_TASK_ACTIVATY = 7;


    /**
     * Names and ids are parallel: index 0 pairs 任务变更 with 100 and index 1 pairs 服务时间变更 with 200,
     * so a picker position of 1 maps to CHANGE_TYPE_TIME. The two arrays must change together.
     */
    public static final String[] CHANGE_TYPE_ACTIVATING_NAME = new String[]{"任务变更", "服务时间变更"};
    public static final Integer[] CHANGE_TYPE_ACTIVATING_ID = new Integer[]{CHANGE_TYPE_TASK, CHANGE_TYPE_TIME};

    /**
     * Same layout with a third entry: index 2 pairs 变更工程师 with 500. Suspend (300) and stop (400)
     * appear in neither list.
     */
    public static final String[] CHANGE_TYPE_RECEIVING_NAME = new String[]{"任务变更", "服务时间变更", "变更工程师"};
    public static final Integer[] CHANGE_TYPE_RECEIVING_ID = new Integer[]{CHANGE_TYPE_TASK, CHANGE_TYPE_TIME, CHANGE_TYPE_ENGINEER};

    public static final int LAUNCH_SEND_WORK_SUCCESS_STANDARD = 1;
    public static final int LAUNCH_SEND_WORK_SUCCESS_PROJECT = 2;
    public static final int LAUNCH_SEND_WORK_SUCCESS_BANK = 3;

    /**
     * Income is 2 and expenditure is 1, the reverse of their declaration order.
     */
    public static final int LAUNCT_ACT_MINE_BALANCE_ITEM_DETAIL_INCOME = 2;
    public static final int LAUNCT_ACT_MINE_BALANCE_ITEM_DETAIL_EXPENDITURE = 1;

    public static final int JOB_DETAIL_NET_1 = 1;
    public static final int JOB_DETAIL_NET_2 = 2;

    /**
     * These help-page addresses are literal, not built from ApiConfig, so they stay the same
     * whatever base address ApiConfig holds.
     */
    public static final String AUTH_SHARE_COOPERATIVE_PARTNER = "https://www.service.example/help/newAgreement-gxjjhzhb.html";
    public static final String SERVICE_STATION_JOIN_IN_RULE = "https://www.service.example/help/newAgreement-fwzjm.html";

    public static final int AUTH_TYPE_1 = 1;
    public static final int AUTH_TYPE_2 = 2;
    public static final int AUTH_TYPE_3 = 3;
    public static final int AUTH_TYPE_4 = 4;

    /**
     * Each extension list holds only all-lower and all-upper forms, so an exact endsWith check on
     * a mixed-case name such as photo.Jpg matches nothing. Lower-casing the name and checking it
     * against the lower-case entries covers every case.
     */
    public static final String[] IMAGE_TYPE = new String[]{".jpg", ".JPG", ".jpeg", ".JPEG", ".gif", ".GIF", ".png", ".PNG", ".bmp", ".BMP"};
    public static final String[] DOC_TYPE = new String[]{".doc", ".DOC", ".docx", ".DOCX"};
    public static final String[] EXCEL_TYPE = new String[]{".xls", ".XLS", ".xlsx", ".XLSX"};
    public static final String[] PDF_TYPE = new String[]{".pdf", ".PDF"};
    public static final String[] ZIP_TYPE = new String[]{".zip", ".ZIP"};
    public static final String[] RAR_TYPE = new String[]{".rar", ".RAR"};

    /**
     * Ends in a slash, so appending a drawable's name gives an android.resource Uri string for
     * that drawable. The string is built once, so a later change to PboApplication.PACKAGE_NAME is
     * not reflected here.
     */
    public static final String LOCALIMG = "android.resource://" + PboApplication.PACKAGE_NAME + "/drawable/";
    /**
     * Each icon address is ApiConfig.BASE_URL plus a fixed path. They line up with DOC_TYPE,
     * EXCEL_TYPE, PDF_TYPE, ZIP_TYPE and RAR_TYPE only by name, so a new file type needs both an
     * extension list and an icon address.
     */
    public static final String DOC_TYPE_URL = ApiConfig.BASE_URL + "/image/icon/icon_word.jpg";
    public static final String EXCEL_TYPE_URL = ApiConfig.BASE_URL + "/image/icon/icon_excel.jpg";
    public static final String PDF_TYPE_URL = ApiConfig.BASE_URL + "/image/icon/icon_pdf.jpg";
    public static final String ZIP_TYPE_URL = ApiConfig.BASE_URL + "/image/icon/icon_zip.jpg";
    public static final String RAR_TYPE_URL = ApiConfig.BASE_URL + "/image/icon/icon_rar.jpg";
    /**
     * Calls Environment during class initialization, so the first read of any non-constant member
     * of this class resolves the public Downloads directory. The path is then fixed for as long as
     * the class stays loaded.
     */
    public static final String FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    public static final int FORUM_POST_REPORT_TYPE_1 = 1;
    public static final int FORUM_POST_REPORT_TYPE_2 = 2;

    /**
     * 留言板位置
     */
    public static final int SHOW_CHAT_TOP_SEND = 1;
    public static final int SHOW_CHAT_TOP_RECEIVE = 2;
    public static final int SHOW_CHAT_TOP_HIDE = 3;

    public static final int LAUNCH_FROM_PAY_FREE_WORK = 1;
    /**
     * 充值
     */
    public static final int LAUNCH_FROM_RECHARGE = 2;
    public static final int LAUNCH_FROM_PAY_BIG_CUSTOMER_WORK = 3;

    public static final int CHAT_SP_TYPE_0 = 0;
    public static final int CHAT_SP_TYPE_1 = 1;
    public static final int CHAT_SP_TYPE_2 = 2;

    /**
     * 资讯 INFORMATION 类型
     */
    public static final int INFORMATION_TYPE_NEW = 0;
    /**
     * NEW is 0, so an int field left at its default reads as INFORMATION_TYPE_NEW.
     */
    public static final int INFORMATION_TYPE_DYNAMIC = 1;
    public static final int INFORMATION_TYPE_INDUSTRY = 2;
    public static final int INFORMATION_TYPE_POLULAR_SCIENCE = 3;
    public static final int INFORMATION_TYPE_ACTIVITY = 4;

    public static final int LAUNCH_ACT_MY_BINDING_FROM_ACT_REFUND = 2;
    public static final int LAUNCH_ACT_MY_BINDING_FROM_ACT_SERVICE_CONFIRM_INVOICE = 3;

    public static final int TEXT_HINT_SIZE_14 = 14;

    public static final int REPORT_TYPE_1 = 1;
    public static final int REPORT_TYPE_2 = 2;


    /**
     * 发布页面进入入口
     */
    public static final int Launch_Release_Work_One_V2_1 = 1;
    public static final int Launch_Release_Work_One_V2_2 = 2;
    public static final int Launch_Release_Work_One_V2_3 = 3;

    /**
     * IS_HIDE is 0, so an int field left at its default reads as hidden; IS_ENGINEER is 1 and
     * IS_SERVICE_STATION is 2.
     */
    public static final int IS_HIDE = 0;
    public static final int IS_ENGINEER = 1;
    /**
     * 服务站
     */
    public static final int IS_SERVICE_STATION = 2;

    public static final int CHAT_SP_TEXT_TYPE_1 = 1;
    public static final int CHAT_SP_TEXT_TYPE_2 = 2;
    public static final int CHAT_SP_TEXT_TYPE_3 = 3;
    /**
     * The 10001 to 10003 range sits well above text types 1 to 3, so both ranges can share one
     * field without clashing.
     */
    public static final int CHAT_SP_TEXT_TYPE_JOB = 10001;
    public static final int CHAT_SP_TEXT_TYPE_JOB_POOL_DETAIL = 10002;
    public static final int CHAT_SP_TEXT_TYPE_CUSTOMER_SERVICE = 10003;

    /**
     * 投诉金额
     */
    public static final int REPORT_AMOUNT_TYPE_1 = 1;
    public static final int REPORT_AMOUNT_TYPE_2 = 2;
    public static final int REPORT_AMOUNT_TYPE_3 = 3;
    public static final int REPORT_AMOUNT_TYPE_4 = 4;
    public static final int REPORT_AMOUNT_TYPE_5 = 5;

    public static final int ITEM_VIEW_TYPE_ADD = 1;
    public static final int ITEM_VIEW_TYPE_COMMON = 2;
    public static final int ITEM_VIEW_TYPE_TITLE = 3;

    /**
     * 文章发布 图片类型
     */
    public static final int ARTICLE_POST_PAGE_TYPE_1 = 1;
    public static final int ARTICLE_POST_PAGE_TYPE_2 = 2;
    public static final int ARTICLE_POST_PAGE_TYPE_3 = 3;

    /**
     * IS_OPEN is 1 and IS_CLOSE is 2, so 0, the int default, matches neither.
     */
    public static final int IS_CLOSE = 2;
    public static final int IS_OPEN = 1;

    /**
     * 删除
     */
    public static final int DELETE_LOCAL_NOTIFICATION = 5;
    /**
     * 清除
     */
    public static final int CLEAR_LOCAL_NOTIFICATION = 4;
    /**
     * 添加
     */
    public static final int ADD_LOCAL_NOTIFICATION = 3;
    /**
     * 修改
     */
    public static final int UPDATE_LOCAL_NOTIFICATION = 1;
    /**
     * 创建
     */
    public static final int CREATE_LOCAL_NOTIFICATION = 2;

    /**
     * The common-search codes here run 5 to 8; 1 to 4 have no constant in this group.
     */
    public static final int LAUNCH_ACT_SERVICE_STATION_ADD_ENGINEER_FROM_SERVICE_STATION = 2;
    public static final int LAUNCH_COMMON_SEARCH_FROM_SERVICE_STATION_REGISTER = 5;
    public static final int LAUNCH_COMMON_SEARCH_FROM_BANK_REMITTANCE = 6;
    public static final int LAUNCH_COMMON_SEARCH_FROM_MAP_SELECT_ADDRESS = 7;
    public static final int LAUNCH_COMMON_SEARCH_FROM_COMMON_ADDRESS_ADD = 8;

    /**
     * NO is 0 and is separate from NOT_NEED, which is 2, so an int field left at its default reads
     * as WORK_CONFIG_NO.
     */
    public static final int WORK_CONFIG_NO = 0;
    public static final int WORK_CONFIG_NEED = 1;
    public static final int WORK_CONFIG_NOT_NEED = 2;

    /**
     * The picker levels run 1 to 4 from equipment to model, and industry follows as 5.
     */
    public static final int BIG_CUSTOMER_WORK_EQUIPMENT = 1;
    public static final int BIG_CUSTOMER_WORK_EQUIPMENT_BRAND = 2;
    public static final int BIG_CUSTOMER_WORK_EQUIPMENT_SERIES = 3;
    public static final int BIG_CUSTOMER_WORK_EQUIPMENT_MODEL = 4;
    /**
     * 所属行业
     */
    public static final int BIG_CUSTOMER_WORK_INDUSTRY = 5;

    /**
     * The apply states run 0 to 5. 0 is AUDITING, so an int field left at its default reads as
     * auditing rather than as not applied (2) or not logged in (5).
     */
    public static final int BIG_CUSTOMER_APPLY_AUDITING = 0;
    public static final int BIG_CUSTOMER_APPLY_AUDIT_PASS = 1;
    public static final int BIG_CUSTOMER_NOT_APPLY_AUDIT = 2;
    public static final int BIG_CUSTOMER_TRY_APPLY_AUDIT_PASS = 3;
    public static final int BIG_CUSTOMER_NO = 4;
    public static final int BIG_CUSTOMER_NOT_LOGIN = 5;

    public static final int BIG_CUSTOMER_STANDARD_WORK = 0;
    public static final int BIG_CUSTOMER_PROJECT_WORK = 1;

    /**
     * Twelve names and twelve ids, paired by index with id = index + 1; index 7 is 华北东北 with id 8.
     * AREA_CATEGORY_NAME[id - 1] finds a name only while the ids stay 1 to 12 in order.
     */
    public static final String[] AREA_CATEGORY_NAME = new String[]{"华中地区", "华北地区", "华东地区", "华南地区", "西北地区", "东北地区", "西南地区", "华北东北", "华东华中", "华南西部", "港澳台", "境外"};
    public static final int[] AREA_CATEGORY_ID = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public static final int WORK_CHANGE_AGREE = 1;
    public static final int WORK_CHANGE_NOT_AGREE = 0;

    public static final int WORK_CHANGE_DEPOSIT_RETURN = 1;
    public static final int WORK_CHANGE_DEPOSIT_PAY = 2;
    /**
     * Six names and six ids with id = index + 1; 本科 at index 4 has id 5.
     */
    public static final String[] EDUCATION_DATA = new String[]{"初中", "高中", "中专", "大专", "本科", "硕士以上"};
    public static final int[] EDUCATION_DATA_ID = new int[]{1, 2, 3, 4, 5, 6};

    public static final int LAUNCH_ACT_FILE_DISPLAY_FROM_TRAIN = 1;
    public static final int LAUNCH_ACT_FILE_DISPLAY_FROM_SIGN_CONTRACT = 2;
    public static final int LAUNCH_ACT_FILE_DISPLAY_FROM_SIGN_CONTRACT_BY_B2B = 3;
    public static final int LAUNCH_ACT_FILE_DISPLAY_FROM_SIGN_CONTRACT_sing = 4;
    public static final int LAUNCH_ACT_FILE_DISPLAY_FROM_B2C = 5;

    /**
     * CommonGoodIndustry 入口
     */
    public static final int LAUNCH_ACT_COMMON_GOOD_INDUSTRY = 1;
    public static final int Launch_ActAuthScreen_from_service_type = 1;
    public static final int Launch_ActAuthScreen_from_product_brand = 2;
    public static final int Launch_ActAuthScreen_from_product_address = 3;
    public static final int Launch_ActAddCertificate_from_add_electrician = 1;
    public static final int Launch_ActAddCertificate_from_add_original = 2;
    public static final int Launch_ActAddCertificate_from_add_other = 3;
    public static final int Launch_ActAddCertificate_from_add_qualifications = 4;

    /**
     * 20 stands well apart from the certificate codes 1 to 4 above.
     */
    public static final int LAUNCH_ACTADDCERTIFICATE_FROM_SERVICE_STATION = 20;

    public static final int Launch_ActReleaseWorkOne_from_worklist = 1;
    public static final int Launch_ActSendJobClassify_From_Home = 1;
    public static final int Launch_ActSendJobClassify_From_Release_Work = 100;


    public static final int Launch_ActPostsNoticeList_From_Zan = 1;
    public static final int Launch_ActPostsNoticeList_From_Collection = 2;
    public static final int Launch_ActPostsNoticeList_From_Comment = 3;

    public static final int LAUNCH_ACT_SELECT_REALM_FROM_ENGINEER_AUTH_INFO_SERVICE_TYPE = 1;

    public static final int Launch_ActServiceSelect_From_Other = 1;
    public static final int Launch_ActReleaseFreeSuccess_from_bid = 1;
    public static final int Launch_ActReleaseFreeSuccess_from_UserSet = 2;

    public static final int Launch_ActSignUpCountryAuth_From_Mine = 1;

    public static final int LAUNCH_ACT_ASSIGN_ENGINEER_FROM_WORK_CHANGE = 1;

    /**
     * Each value equals the number in its name: 109, 110 and 111.
     */
    public static final int SHOW_CONTRACT_SEND_PHONE_CODE_DIALOG_FROM_109 = 109;
    public static final int SHOW_CONTRACT_SEND_PHONE_CODE_DIALOG_FROM_110 = 110;
    public static final int SHOW_CONTRACT_SEND_PHONE_CODE_DIALOG_FROM_111 = 111;

    public static final int LAUNCH_PERSONAL_REAL_NAME_AUTH_FORM_COMPANY_AUTH_ONE = 1;
    public static final int LAUNCH_PERSONAL_REAL_NAME_AUTH_FORM_PERSONAL_REGISTER = 2;
    public static final int LAUNCH_PERSONAL_REAL_NAME_AUTH_FORM_APPLY_ENGINEER = 3;
    public static final int LAUNCH_PERSONAL_REAL_NAME_AUTH_FORM_H5_APPLY_ENGINEER = 4;

    public static final int LAUNCH_MINE_BASE_INFO_FROM_CHAT_GROUP = 1;
    public static final int LAUNCH_MINE_BASE_INFO_FROM_FORUM_POST = 2;

    public static final int IS_SET = 1;
    public static final int IS_SHOW = 1;

    /**
     * Train orders and course types are separate sets that both run 0 to 6, so their numbers
     * coincide.
     */
    public static final int TRAIN_ORDER_0 = 0;
    public static final int TRAIN_ORDER_1 = 1;
    public static final int TRAIN_ORDER_2 = 2;
    public static final int TRAIN_ORDER_3 = 3;
    public static final int TRAIN_ORDER_4 = 4;
    public static final int TRAIN_ORDER_5 = 5;
    public static final int TRAIN_ORDER_6 = 6;

    public static final int TRAIN_COURSE_TYPE_0 = 0;
    public static final int TRAIN_COURSE_TYPE_1 = 1;
    public static final int TRAIN_COURSE_TYPE_2 = 2;
    public static final int TRAIN_COURSE_TYPE_3 = 3;
    public static final int TRAIN_COURSE_TYPE_4 = 4;
    public static final int TRAIN_COURSE_TYPE_5 = 5;
    public static final int TRAIN_COURSE_TYPE_6 = 6;

    public static final int TRAIN_COURSE_STUDY_STATUS_0 = 0;
    public static final int TRAIN_COURSE_STUDY_STATUS_1 = 1;
    public static final int TRAIN_COURSE_STUDY_STATUS_2 = 2;

    /**
     * The pay entry codes are 3, 4, 10, then 15 to 28, with 28 declared before 27 below; 5 to 9
     * and 11 to 14 have no constant in this group.
     */
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_ACTIVATY_AGREE_PAY = 3;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_ACTIVATY_AGREE_PAY_EXCEPTION = 4;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SEND_FREE_WORK = 10;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SEND_FREE_WORK_PAY_WX_ALI = 15;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SELECT_BIDDER = 16;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_RELEASE_WORK = 17;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SEND_WORK_DETAIL_PAY_DEPOSIT = 18;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SEND_WORK_DETAIL_AGREE_PAY = 19;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SEND_WORK_DETAIL_APPEND_DEPOSIT = 20;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_RELEASE_FREE_WORK_URGENT = 21;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_COURSE_DETAIL = 22;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_JS = 23;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_EXAM_AUTH = 24;
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_CREATE_CONSULT_ORDER = 25;

    public static final int LAUNCH_ACT_COMMON_PAY_FROM_URGENT_JOB_PAY = 26;

    /**
     * 从Job_Pool_Detail_Phone 进入
     */
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_Job_Pool_Detail_Phone = 28;
    /**
     * SP会员中心
     */
    public static final int LAUNCH_ACT_COMMON_PAY_FROM_SP_VIP_CENTER = 27;

    public static final int SELECT_TRAIN_TAB_BRAND = 1;
    public static final int SELECT_TRAIN_TAB_PRODUCT = 2;

    /**
     * Three pairs with id = index + 1; 5~15人 is id 2.
     */
    public static final String[] TEAM_SIZE_DATA = new String[]{"5人以下", "5~15人", "15人以上"};
    public static final int[] TEAM_SIZE_DATA_ID = new int[]{1, 2, 3};
    /**
     * Two pairs; 自由职业 is id 2.
     */
    public static final String[] CURRENT_STATUS_DATA = new String[]{"在职", "自由职业"};
    public static final int[] CURRENT_STATUS_DATA_ID = new int[]{1, 2};
    /**
     * Three pairs; 工作日 is id 2.
     */
    public static final String[] ACCEPT_ORDER_DATA = new String[]{"均可", "工作日", "非工作日"};
    public static final int[] ACCEPT_ORDER_DATA_ID = new int[]{1, 2, 3};

    public static final String WX_SMALL_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    /**
     * Page paths are relative to the mini program root, with no leading slash and no query part.
     */
    public static final String WX_SMALL_PROGRAM_TRAIN_COURSE_DETAIL_URL = "pages/home/course-details/index";
    public static final String WX_SMALL_PROGRAM_TRAIN_COURSE_LUCK_DRAW_URL = "pages/home/activities-draw/index";

    /**
     * Last known coordinates, 0 until something assigns them. Since 0,0 is itself a valid point, a
     * 0 value cannot show by itself whether a location was ever stored.
     */
    public static double LATITUDE = 0;
    public static double LONGITUDE = 0;
    /**
     * A reassignable city name shared by every reader in the process.
     */
    public static String LOCATION_CITY = "";

    /**
     * A shared selection slot that is null until set. Readers must check for null, and an assigned
     * object stays visible to every caller until the field is replaced.
     */
    public static CommonAddressSelectBean.DataBean selectCommonAddressBean = null;

    public static final String SUPAI_USE_AGREEMENT = "https://m.service.example/content_7.html";
    public static final String SUPAI_PRIVACY_AGREEMENT = "https://m.service.example/content_8.html";

    public static final int BTN_VERIFY_CODE_TAG = 1;
    public static final int look_hetong = 10086;
    public static final int REQUEST_ACTIVITY_CODE = 1;

    public static final String TRAIN_ACTIVITY_IMG_URL_1 = "https://oss.service.example/peixun/activity/activity1.png";
    public static final String TRAIN_ACTIVITY_IMG_URL_2 = "https://oss.service.example/peixun/activity/activity2.png";
    public static final String TRAIN_ACTIVITY_IMG_URL_3 = "https://oss.service.example/peixun/activity/activity3.png";
    public static final String TRAIN_TOP_BANNER_IMAGE_URL = "https://oss.service.example/peixun/activity/indexbanner.png";

    public static final String UMENG_SHARE_ICON_URL = "https://www.service.example/UploadPic/company/2017041309531700001.png";

    /**
     * h5 特殊功能
     */
    public static final String H5_LAUNCH_APP_1 = "1";
    /**
     * The H5 codes are strings, so compare them with equals; 10 and 16 have no constant, and 999
     * sits outside the run from 1 to 18.
     */
    public static final String H5_LAUNCH_APP_2 = "2";
    public static final String H5_LAUNCH_APP_3 = "3";
    public static final String H5_LAUNCH_APP_4 = "4";
    public static final String H5_LAUNCH_APP_5 = "5";
    public static final String H5_LAUNCH_APP_6 = "6";
    public static final String H5_LAUNCH_APP_7 = "7";
    public static final String H5_LAUNCH_APP_8 = "8";
    public static final String H5_LAUNCH_APP_9 = "9";
    public static final String H5_LAUNCH_APP_11 = "11";
    public static final String H5_LAUNCH_APP_12 = "12";
    public static final String H5_LAUNCH_APP_13 = "13";
    public static final String H5_LAUNCH_APP_14 = "14";
    public static final String H5_LAUNCH_APP_15 = "15";
    public static final String H5_LAUNCH_APP_17 = "17";
    public static final String H5_LAUNCH_APP_18 = "18";
    public static final String H5_LAUNCH_APP_999 = "999";

    public static final int TYPE_BIG_CUSTOMER_BECOME = 1;
    public static final int TYPE_BIG_CUSTOMER_TRY = 2;

    public static final int Launch_ActRegister_from_WxLogin = 1;
    public static final int Launch_ActRegister_from_QqLogin = 2;
    public static final int Launch_ActRegister_from_Personal = 3;
    public static final int Launch_ActRegister_from_Company = 4;

    public static final int Launch_ActNewPersonalRegister_from_personal_normal = 1;
    public static final int Launch_ActNewPersonalRegister_from_personal_engineer = 2;

    public static final int LAUNCH_ADD_PROJECT_CASE_ServiceStation = 1;
    public static final int LAUNCH_ADD_PROJECT_CASE = 3;
    public static final int LAUNCH_ADD_PROJECT_CASE_registerEngineerTwo = 6;

    public static final int Launch_ActLabelAuth_from_register_engineer = 1;

    public static final int LAUNCH_ACT_TRAIN_COURSE_PAY_FROM_TRAIN_ORDER_DETAIL = 1;

    /**
     * All three hold 1; they are distinct names for the same value.
     */
    public static final int LAUNCH_ActAddCertificate_FROM_AUTH_ENGINEER_SECOND = 1;
    public static final int LAUNCH_ActAddProjectCase_FROM_AUTH_ENGINEER_SECOND = 1;
    public static final int LAUNCH_ActAddWorkExperience_FROM_AUTH_ENGINEER_SECOND = 1;

    public static final int LAUNCH_TYPE_SERVICE1 = 1;
    public static final int LAUNCH_TYPE_PRODUCT_2 = 2;
    public static final int LAUNCH_TYPE_SERVICE_ZCXM = 3;

    /**
     * H5拥有的页面： 证书
     */
    public static final String H5_DAKA_AUTH = ApiConfig.CURRENT_WX_URL + "/#/expert";
    /**
     * Each H5 page is ApiConfig.CURRENT_WX_URL plus a hash route. The string is built once, so a
     * later change to that base does not reach these fields.
     */
    public static final String H5_ORIGINAL_AUTH = ApiConfig.CURRENT_WX_URL + "/#/original";
    public static final String H5_STATE_AUTH = ApiConfig.CURRENT_WX_URL + "/#/state";
    public static final String H5_CLOCK_SIGN = ApiConfig.CURRENT_WX_URL + "/#/clock";

    /**
     * Not final and ends with "?", so callers append query text; adding id=5 yields the route
     * followed by ?id=5. Any code can also replace the whole field, and every later reader sees
     * the change.
     */
    public static String CHAT_GROUP_INVITE_MEMBER = ApiConfig.CURRENT_WX_URL + "/#/inviteMember?";

    /**
     * These are also not final. The TRAIN_ addresses use ApiConfig.CURRENT_MOBILE_URL instead of
     * the WX base, and the questionnaire address has no trailing "?", so a query appended to it
     * must bring its own "?".
     */
    public static String COUPON_USE_ROLE_URL = ApiConfig.CURRENT_WX_URL + "/#/couponRule";
    public static String TRAIN_COURSE_QUESTIONNAIRE_URL = ApiConfig.CURRENT_MOBILE_URL + "/training/#/pages/home/questionnaire/index";
    public static String TRAIN_COURSE_ACTIVITY_SIGN_UP_URL = ApiConfig.CURRENT_MOBILE_URL + "/training/#/pages/home/sign-up/index?";
    public static String TRAIN_COURSE_ACTIVITY_LUCK_DRAW_URL = ApiConfig.CURRENT_MOBILE_URL + "/training/#/pages/home/activities-draw/index?";
    public static String TRAIN_COURSE_DETAIL_URL = ApiConfig.CURRENT_MOBILE_URL + "/training/#/pages/home/course-details/index?";

    /**
     * The share page prefixes end in "?" ready for query parameters, and unlike the train
     * addresses above they are final.
     */
    public static final String TRAIN_COURSE_SHARE_IMAGE_UP = ApiConfig.CURRENT_MOBILE_URL + "/shareHtml/share-course-up.html?";
    public static final String TRAIN_COURSE_SHARE_IMAGE_DOWN = ApiConfig.CURRENT_MOBILE_URL + "/shareHtml/share-course-down.html?";
    public static final String TRAIN_COURSE_SHARE_IMAGE_ACTIVITY = ApiConfig.CURRENT_MOBILE_URL + "/shareHtml/share-activity.html?";


    /**
     * The warn sources are 1 bank, 2 refund and 3 ali pay, declared out of numeric order, then 4
     * to 11 below.
     */
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_ALI_PAY = 3;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_BANK = 1;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_REFUND = 2;

    /**
     * 企业注册
     */
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_COMPANY_REGISTER = 4;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_SERVICE_CONFIRM_INVOICE = 5;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_CASH = 6;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_REGISTER_ENGINEER = 7;

    public static final int LAUNCH_ACT_COMMON_WARN_FROM_INVOICE_MANAGE_CONFIRM = 8;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_REGISTER_SERVICE_STATION = 9;

    public static final int LAUNCH_ACT_COMMON_WARN_FROM_FREE_BID = 10;
    public static final int LAUNCH_ACT_COMMON_WARN_FROM_TRAIN_COURSE_PAY = 11;

    /**
     * This 5 is not CASH_WITHDRAWAL_CASH_BONUS, which is 3.
     */
    public static final int LAUNCH_ACT_CASH_WITHDRAWAL_FROM_CASH_BONUS = 5;

    public static final int CANCEL_JOB_BY_CANCEL = 1;
    public static final int CANCEL_JOB_BY_RELEASE = 2;

    /**
     * The certificate sources start at 2; 1 has no constant in this group.
     */
    public static final int LAUNCH_ACT_ENGINEER_OR_SERVICE_STATION_ADD_CERTIFICATE_FROM_ELECTRICIAN = 2;
    public static final int LAUNCH_ACT_ENGINEER_OR_SERVICE_STATION_ADD_CERTIFICATE_FROM_OTHER = 3;
    public static final int LAUNCH_ACT_ENGINEER_OR_SERVICE_STATION_ADD_CERTIFICATE_FROM_COMPANY = 4;
    /**
     * 查看资质证书
     */
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_LOOK_CERT = 15;

    public static final int LAUNCH_ACT_ENGINEER_SUBMIT_SEVICE_REPORT_FROM_SUPAI_COMMON_ENGINEER = 1;
    public static final int LAUNCH_ACT_ENGINEER_SUBMIT_SEVICE_REPORT_FROM_SERVICE_STATION_ENGINEER = 2;

    public static final int REFUSE_REASON_RECOMMEND = 5;

    public static final int LAUNCH_ACTNEWENGINEERSUBMITSERVICEREPORT_FROM_ENGINEER = 1;
    public static final int LAUNCH_ACTNEWENGINEERSUBMITSERVICEREPORT_FROM_SERVICE_STATION = 2;

    public static final String TAB_HOME_WELFARE_URL = "https://activitys.service.example/img.html";
    public static final String TAB_HOME_SPARE_PART = "https://mp.weixin.qq.com/s/FUacNeHuYIpmZrLcyw91Wg";
    /**
     * Tab keys are plain strings whose text matches their constant names.
     */
    public static final String TAB_HOME_PAGE_LIVE = "HOME_PAGE_LIVE";
    public static final String TAB_HOME_PAGE_SUCCESS = "HOME_PAGE_SUCCESS";

    /**
     * The service station and engineer step-two groups use the same scheme: 1 for the plain form,
     * 2 for _edit and 3 for _apply.
     */
    public static final int Launch_ActRegisterServiceStationTwo_from_LabelAuth = 1;
    public static final int Launch_ActRegisterServiceStationTwo_from_LabelAuth_edit = 2;
    public static final int Launch_ActRegisterServiceStationTwo_from_LabelAuth_apply = 3;

    public static final int Launch_ActRegisterEngineerTwo_from_LabelAuth = 1;
    public static final int Launch_ActRegisterEngineerTwo_from_LabelAuth_edit = 2;
    public static final int Launch_ActRegisterEngineerTwo_from_LabelAuth_apply = 3;

    /**
     * The ActLabelAuth codes are 1 for register_engineer (declared above), 2 for its edit form, 3
     * and 4 for service station, and 5 and 6 for the apply forms, so all six values differ.
     */
    public static final int Launch_ActLabelAuth_from_register_engineer_edit = 2;

    public static final int Launch_ActLabelAuth_from_register_ServiceStation = 3;
    public static final int Launch_ActLabelAuth_from_register_ServiceStation_edit = 4;
    public static final int Launch_ActLabelAuth_from_register_engineer_apply = 5;
    public static final int Launch_ActLabelAuth_from_register_ServiceStation_apply = 6;

    public static final String REGISTER_SERVICE_STATION_CONTRACT_URL = "https://files.service.example/bpoContract/service-station-join-rules.pdf";
    public static final String REGISTER_ENGINEER_CONTRACT_URL = "https://files.service.example/bpoContract/engineer-register-rules.pdf";

    public static final String WORK_DETAIL_DOWNLOAD_SERVICE_LIST_URL = "https://www.service.example/html/introduce/safetyProtocol.html";

    /**
     * Values 1 to 10 run in declaration order here, and 11 to 15 follow below.
     */
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_BANNER = 1;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_INFORMATION = 2;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_MINE_GIFT = 3;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_REGISTER_ENGINEER_SERVICE_STATION = 4;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_WORK_DETAIL_DOWNLOAD_EHS = 5;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_QUESTIONNAIRE_PAGE = 6;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_TRAIN_ACTIVITY_SIGN_UP = 7;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_TRAIN_ACTIVITY_LUCK_DRAW = 8;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_EXAM_DESP = 9;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_WELCOME = 10;

    /**
     * 红包规则页面
     */
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_COUPON_ROLE = 11;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_TAB_HOME_WELFARE = 12;

    public static final int LAUNCH_JS_WEB_VIEW_TYPE_ORIGINAL_AUTH = 13;
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_COUNTRY_AUTH = 14;
    /**
     * INTER_FRIEND is 15, the same as LAUNCH_JS_WEB_VIEW_TYPE_LOOK_CERT above, so the two cannot
     * both be case labels in one switch.
     */
    public static final int LAUNCH_JS_WEB_VIEW_TYPE_INTER_FRIEND = 15;

    public static final String REGISTER_ENGINEER_RULE = "https://www.service.example/help/newAgreement-gcszc.html";
    public static final String REGISTER_SERVICE_PROVIDER_BEHAVIOR = "https://www.service.example/help/newAgreement-fwfxw.html";

    public static final int Launch_CompanyRegister_by_normal = 1;
    public static final int Launch_CompanyRegister_by_ServiceStation = 2;
    public static final int Launch_CompanyRegister_by_ServiceStation_apply = 3;
    public static final int Launch_CompanyRegister_by_b2b = 4;

    public static final String INVOICING_RULES_URL = "https://m.service.example/html/protocal/kaiPiaoGuiZe.html";

    public static final int Launch_ActOpenPayConsult_From_User_Set = 1;
    public static final String BIG_CUSTOMER_AGREEMENT = "https://m.service.example/html/protocal/protoco_ka.html";

    /**
     * Indexed from 1: index 0 holds a blank entry, so label n sits at index n, for example
     * BASE_INFO_COMPANY[1] is 企业名称：. Fourteen entries give labels 1 to 13.
     */
    public static final String[] BASE_INFO_COMPANY = {"", "企业名称：", "企业类型：", "企业帐号：", "联系人：", "联系方式：", "联系人职位：", "企业所在地：", "所属行业：", "成立时间：", "企业规模：", "法人代表：", "注册资本：", "企业注册地："};
    /**
     * Seven entries, giving labels 1 to 6 on the same from-1 scheme.
     */
    public static final String[] BASE_INFO_PERSONAL = {"", "用户名：", "昵称", "用户类型：", "联系方式：", "所属公司：", "个人所在地："};

    public static final int Launch_ActExamResult_from_examlist = 1;
    public static final int Launch_ActExamResult_from_examAnswer = 2;
    public static final int Launch_ActExamTestError_from_ActExamWrong = 1;
    public static final int Launch_ActExamTestError_from_ActExamAnswer = 2;

    public static final int Launch_ActNewSubmitBid_First = 1;
    public static final int Launch_ActNewSubmitBid_Edit = 2;

    /**
     * Bare file names with no directory part.
     */
    public static final String ASSETS_AREA_JSON = "area.json";
    public static final String ASSETS_BRAND_JSON = "brand.json";
    public static final String ASSETS_PRODUCT_JSON = "product.json";

    /**
     * Integer.MAX_VALUE, 2147483647, lies far above ordinary ids, but arithmetic such as id + 1 on
     * it overflows to Integer.MIN_VALUE.
     */
    public static final int RELEASE_WORK_OTHER_REALM_ID = Integer.MAX_VALUE;

    /**
     * 服务类型
     */
    public static final int RELEASE_WORK_PRODUCT_SERVICE_TYPE = 1;
    /**
     * The product picker levels run from 1, service type (declared above), to 4, series.
     */
    public static final int RELEASE_WORK_PRODUCT_EQUIPMENT = 2;
    public static final int RELEASE_WORK_PRODUCT_BRAND = 3;
    public static final int RELEASE_WORK_PRODUCT_SERIES = 4;

    /**
     * LOGIN_TYPE_QQ and LOGIN_TYPE_WEIXIN reuse 1 and 2, the same values as PERSONAL_USER_NAME and
     * COMPANY_USER_NAME below, so only the place where a value is read tells the two sets apart.
     */
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WEIXIN = 2;

    public static final int LOGIN_TYPE_PERSONAL_USER_NAME = 1;
    public static final int LOGIN_TYPE_COMPANY_USER_NAME = 2;
    public static final int LOGIN_TYPE_PERSONAL_PHONE = 3;
    public static final int LOGIN_TYPE_COMPANY_PHONE = 4;

    public static final int LAUNCH_ACCOUNT_SAFE_MODIFY_PWD_FROM_MODIFY_LOGIN_PASSWORD = 1;
    public static final int LAUNCH_ACCOUNT_SAFE_MODIFY_PWD_FROM_SET_PAY_PASSWORD = 2;
    public static final int LAUNCH_ACCOUNT_SAFE_MODIFY_PWD_FROM_MODIFY_PAY_PASSWORD = 3;
    /**
     * The phone-code sources 1 to 3 form a separate set from the modify-password codes, which also
     * run 1 to 3.
     */
    public static final int LAUNCH_ACCOUNT_SAFE_PHONE_CODE_FROM_MODIFY_LOGIN_PASSWORD = 1;
    public static final int LAUNCH_ACCOUNT_SAFE_PHONE_CODE_FROM_MODIFY_BIND_PHONE = 2;
    public static final int LAUNCH_ACCOUNT_SAFE_PHONE_CODE_FROM_LOGIN = 3;

    /**
     * 支付方式
     */
    public static final int PAY_TYPE_QUOTA = 1;
    public static final int PAY_TYPE_BALANCE = 2;
    public static final int PAY_TYPE_ALI = 3;
    public static final int PAY_TYPE_BANK = 4;
    public static final int PAY_TYPE_WEI_XIN = 5;
    /**
     * The pay types are 1 to 5 and 7, with no constant for 6; PAY_TYPE_BANK is 4, unlike
     * ACCOUNT_TYPE_BANK, which is 1.
     */
    public static final int PAY_TYPE_Commission = 7;

    /**
     * 9999 sits far above the small codes used elsewhere in the class.
     */
    public static final int SELECT_BANK_TYPE_OTHER = 9999;

    /**
     * User types 1 and 2, then 3 for the receiving engineer.
     */
    public static final int USER_TYPE_ACTIVATING_PARTY = 1;
    public static final int USER_TYPE_RECEIVING_PARTY = 2;
    public static final int USER_TYPE_RECEIVING_PARTY_ENGINEER = 3;

    public static final int WAIT_ACCEPT_LIST_TYPE_BID = 1;
    public static final int WAIT_ACCEPT_LIST_TYPE_FINISH = 2;

    public static final int SPECIAL_NEED_TYPE_1 = 1;
    public static final int SPECIAL_NEED_TYPE_2 = 2;
    /**
     * SPECIAL_NEED_TYPE_3 holds 4, so the three values 1, 2 and 4 each have a single bit set. If
     * combined with |, 1 | 4 gives 5, and each flag can be tested with &, for example (5 & 2) ==
     * 0.
     */
    public static final int SPECIAL_NEED_TYPE_3 = 4;

    public static final int TYPE_SINGLE_CHOICE = 1;
    public static final int TYPE_MULTIPLE_CHOICE = 2;

    public static final int PAGE_ROTE_1 = 1;
    public static final int PAGE_ROTE_2 = 2;

    public static final int DOWNLOAD_REPORT_STEP_ONE = 1;
    public static final int DOWNLOAD_REPORT_STEP_OTHER = 2;

    /**
     * 手机号格式化时保留的前几位与后几位
     */
    public static final int FORMAT_PHONE_NUMBER_START = 3;
    /**
     * For an 11-digit number, 3 digits at the start and 4 at the end are kept, leaving 11 - 3 - 4
     * = 4 in the middle.
     */
    public static final int FORMAT_PHONE_NUMBER_END = 4;

    /**
     * 倒计时总时长与间隔（毫秒）
     */
    public static final int TIME_COUNT_DURATION = 120000;
    /**
     * The countdown runs for 120000 ms and ticks every 1000 ms, giving 120000 / 1000 = 120 ticks,
     * or two minutes.
     */
    public static final int TIME_COUNT_INTERVAL = 1000;

    public static final String ss = "9qpiUxocfnKw4fyulug7OjgLxeJ9viFh3g6gncFa6gy+mpRGuSkxUTWYs6bzTI4B4UgZsWWgyRtrK6hudMwPN5ojMFPybpB9k5XTZ9aazhTXX6BgobSgomG+Yw0YcjjN2N/hU+WCkNgEBimIAWJT2Z2TwvyThkVKnQBelBb4dYMe1kj/RLupdUZ1vH7AiXgVAwGIL6/C/1CLEw8srGb3ArOHG7L8ctPcWpEgLs4jFAVEa8zDsXKnirHVYYtMRO9tR/xH+RGYbO3u6mmkgkPo3jVnKEmAuREX6uqqJZoXqDkarw9uffeIjA==";
}
