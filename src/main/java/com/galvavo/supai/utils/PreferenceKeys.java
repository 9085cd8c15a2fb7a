/*
 * Collects public string constants that name stored settings: current role and user identity,
 * first-launch flags for several screens, agreement URLs and version, login and account tokens,
 * chat unread count, and flags for dismissed pages and dialogs. The class holds only constants and
 * no logic. Each value differs from all the others, so no two constants address the same entry.
 * Values mix lower-case, upper-case and camel-case spellings. Where a string serves as a storage
 * key, it must be kept exactly as written: changing it leaves any value saved under the old text
 * unreachable.
 */
package com.galvavo.supai.utils;

public class PreferenceKeys {
    //当前角色
    public static final String currentRoleKey = "user_current_role";
    //当前用户手机号
    public static final String currentPhoneKey = "user_current_phone";
    //当前用户身份证号码
    public static final String currentCardIdKey = "user_current_cardid";

    //是否首次进入
    public static final String firstLaunchReplaceWorkKey = "is_first_launch_replace_work";
    /**
     * The trailing 1, 2 and 3 exist only in the Java identifiers; the string values carry no such
     * suffix.
     */
    public static final String firstLaunchHomeReleaseWorkKey1 = "is_first_launch_home_release_work";
    public static final String firstLaunchHomeWorkPoolKey2= "is_first_launch_home_work_pool";
    public static final String firstLaunchWorkProgressKey3 = "is_first_launch_work_progress";
    /**
     * This value is a prefix of the release-work and work-pool values above, so only the full text
     * tells these keys apart.
     */
    public static final String firstLaunchHomeKey = "is_first_launch_home";
    //是否可以显示考试弹框
    public static final String canShowExamDialogKey = "is_can_show_exam_dialog";
    //环信未读消息数
    public static final String huanXinUnreadCountKey = "huan_xin_all_unread_count";
    //角色权限列表
    public static final String rolePermissionListKey = "user_role_permission_list";
    //用户头像URL
    public static final String headerIconUrlKey = "user_header_icon_url";
    //用户是否是工程师
    public static final String isEngineerKey = "user_is_engineer";
    //用户是否实名认证
    public static final String isRealnameKey = "user_is_realname";
    //用户是否是VIP
    public static final String isSpVipKey = "user_is_sp_vip";
    //是否设置了工作tab接单方式
    public static final String selectWorkTabAcceptKey = "is_set_select_work_tab_accept";

    //隐私协议版本
    public static final String privacyAgreementVersionKey = "privacy_agreement_version";
    //隐私协议URL
    public static final String privacyAgreementUrlKey = "privacy_agreement_url";
    //使用协议URL
    public static final String useAgreementUrlKey = "use_agreement_url";
    //首页tab默认选中的类型
    public static final String homeTabDefaultSelectTypeKey = "home_tab_default_select_type";
    //是否同意协议
    public static final String isAgreeKey = "is_agree";
    //app是否取消定位
    public static final String cancelLocationKey = "IS_CANCLE_LOCATION";
    //用户类型
    public static final String userTypeKey = "IS_USER_TYPE";
    //账户状态
    public static final String accountStatusKey = "ACCOUNT_STATUS";
    //access_token
    public static final String accessTokenKey = "ACCESS_TOKEN";
    //账户ID
    public static final String accountIdKey = "ACCOUNT_ID";
    //用户昵称
    public static final String nickNameKey = "NICK_NAME";
    //云推送ID
    public static final String cidKey = "CID";
    //是否登录
    public static final String isLoginKey = "IS_LOGIN";
    //登录token
    public static final String loginTokenKey = "loginToken";
    //验证码token
    public static final String captchaTokenKey = "CaptchaToken";
    //公司名字
    public static final String companyNameKey = "CompanyName";
    //是否设置支付密码
    public static final String isSetPayPasswordKey = "isSetPayPassword";
    //是否第一次启动该app
    public static final String isFirstStartKey = "isFirstStart";
    //消息开关是否打开
    public static final String messageSwitchKey = "magess_switch";

    //微信登录返回的Uid
    public static final String wxUidKey = "wxUid";
    /**
     * The value is all lower case while the identifier is camel case; a lookup matches only the
     * exact string value, never the field name.
     */
    public static final String isClickKey = "isclick";
    /**
     * This value and the one below use the upper-case, underscore style of the account group
     * above, not the lower-case style at the top of the class.
     */
    public static final String liveSearchHistoryKey = "LIVE_SEARCH_HISTORY";
    public static final String mineCompanyNameKey = "MINE_COMPANY_NAME";
    //是否已经完善好用户信息
    public static final String perfectUserInfoKey = "PERFECT_USER_INFO";
    //关闭问卷页面
    public static final String closeQuestionnairePageKey = "CLOSE_QUESTIONNAIRE_PAGE";
    //完善用户信息提示次数
    public static final String perfectUserInfoShowCountKey = "PERFECT_USER_INFO_SHOW_COUNT";
    /**
     * The value ends in HAS_DATA while the identifier ends in DataKey; the string, not the name,
     * identifies the entry.
     */
    public static final String workListWaitAcceptPayDataKey = "WORK_LIST_WAIT_ACCEPT_PAY_HAS_DATA";
    //是否记住登录信息（个人端）
    public static final String rememberPersonalLoginKey = "REMEMBER_USER_LOGIN_INFO_BY_PERSONAL";
    //是否记住登录信息（企业端）
    public static final String rememberCompanyLoginKey = "REMEMBER_USER_LOGIN_INFO_BY_COMPANY";
    //是否关闭我的页面合同弹窗
    public static final String closeMinePageContractDialogKey = "CLOSE_MINE_PAGE_CONTRACT_DIALOG";

    /**
     * The value is lower case again and differs from the accountIdKey and wxUidKey values, so the
     * chat user id is stored apart from both.
     */
    public static final String loginImUserIdKey = "login_im_user_id";

}
