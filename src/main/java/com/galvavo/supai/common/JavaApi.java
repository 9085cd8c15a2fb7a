/*
 * Holds the server endpoint addresses the app calls, as public static strings, each built by
 * appending a fixed path to a base URL from ApiConfig. Most entries use
 * ApiConfig.CURRENT_EXTERNAL_SERVICE_URL, and a few use ApiConfig.BASE_URL. Entries are grouped by
 * feature: open courses and sign-up activities, invite and reward lists, news, certification exams
 * and courses, engineer resume data, service quotes, login methods and electronic contracts. Each
 * string is concatenated once, when the class is initialized, so callers read that stored value
 * rather than one recomputed from ApiConfig on every use. Some names resolve to the same address
 * (EXAM_PRODUCT_LIST and GET_SER_EXAMLIST), and several exam operations come in pairs whose names
 * differ by a trailing 1 or 2 and point at separate path families.
 */
package com.galvavo.supai.common;

import com.galvavo.supai.retrofit.ApiConfig;

/**
 * Turns off every warning the compiler or lint would report anywhere in the class. Fields declared
 * without final can be reassigned by other code at runtime, while those marked final cannot.
 */
@SuppressWarnings("all")
public class JavaApi {

    /**
     * 公开课列表
     */
    public static String TRAIN_COURSE_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/study/selectStudyPageInfo";
    /**
     * 课程目录
     */
    public static String TRAIN_COURSE_CATALOG_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/study/courseCatalog";
    /**
     * 公开课详情
     */
    public static String TRAIN_COURSE_DETAIL = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/study/courseDetails";
    /**
     * 报名活动页-报名
     */
    public static String TRAIN_ACTIVITY_SIGN_UP = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/register/signUp";
    /**
     * 报名状态
     */
    public static String TRAIN_ACTIVITY_SIGN_UP_STATUS = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/register/getRegisterStatu";
    /**
     * 邀请奖励列表
     */
    public static String TRAIN_INVITE_AWARD_DATA = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/share/getInviteList";
    /**
     * 奖励
     */
    public static String TRAIN_REWARD_TOP_INFO = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/reward/getReward";
    /**
     * 购买奖励
     */
    public static String TRAIN_BUY_REWARD_DATA = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/reward/getCourseBuyList";
    /**
     * 分享奖励
     */
    public static String TRAIN_SHARE_REWARD_DATA = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/reward/getUserShareList";
    /**
     * 根据活动Code判断活动开启状态
     */
    public static String TRAIN_ACTIVITY_OPEN_STATUS = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/register/getActStatu";
    /**
     * 是否重新填写报名
     */
    public static String TRAIN_ACTIVITY_UPDATE_SIGN_UP_STATUS = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/register/updateNotPass";
    /**
     * 邀请码
     */
    public static String TRAIN_ACTIVITY_INVITE_CODE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/share/getInviteCode";
    /**
     * 分享记录
     */
    public static String TRAIN_COURSE_SHARE_LOG = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/share/saveCourseShareLog";
    /**
     * 抽奖次数+1
     */
    public static String TRAIN_ACTIVITY_ADD_LUCK_DRAW = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/raffle/addRaffleTimes";
    /**
     * 观看公开课购买金额
     */
    public static String TRAIN_SAVE_BUY_COURSE_LOG = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/share/saveCourseBuyLog";
    /**
     * 资讯列表 - 类型
     */
    public static String NEWS_INFORMATION_TYPE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/newsType/list";
    /**
     * 资讯列表 - 列表
     */
    public static String NEWS_INFORMATION_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/news/list";
    /**
     * 资讯列表 - 详情浏览量统计
     */
    public static String NEWS_INFORMATION_DETAIL_ADD_READ = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/news/pageView/add";
    /**
     * 公开课分享图片信息接口
     */
    public static String TRAIN_COURSE_SHARE_IMAGE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/share/htmlToImage";
    /**
     * 新考证查询-用户考证信息查询
     */
    public static String EXAM_AUTH_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getExamCertList";
    /**
     * 新考证查询-服务类型查询
     */
    public static String EXAM_PRODUCT_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getSerExamList";
    /**
     * 新考证查询-服务类型查询
     */
    public static String GET_SER_EXAMLIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getSerExamList";
    /**
     * 新考证查询-考试须知查询
     */
    public static String EXAM_AUTH_EXPLAIN = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getExamExplain";
    /**
     * 考证-考试须知查询
     */
    public static String EXAM_AUTH_EXPLAIN2 = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/getExamExplain";
    /**
     * 新考证查询-考试题目查询
     */
    public static String EXAM_AUTH_QUESTION1 = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getExamQuestion";
    /**
     * 考证-考试题目查询
     */
    public static String EXAM_AUTH_QUESTION = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/question";
    /**
     * 新考证查询-交卷
     */
    public static String EXAM_AUTH_SUBMIT_QUESTION1 = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/halfSubmit";
    /**
     * 考证-交卷
     */
    public static String EXAM_AUTH_SUBMIT_QUESTION = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/halfSubmit";
    /**
     * 新考证查询-交卷接口
     */
    public static String EXAM_AUTH_FINISH_EXAM1 = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/finishExam";
    /**
     * 考证-交卷接口
     */
    public static String EXAM_AUTH_FINISH_EXAM = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/finishExam";
    /**
     * 新考证查询-考试结果
     */
    public static String EXAM_AUTH_EXAM_RESULT1 = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getExamResult";
    /**
     * 考证-考试结果
     */
    public static String EXAM_AUTH_EXAM_RESULT = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/result";
    /**
     * 新考证查询-错题列表
     */
    public static String EXAM_AUTH_WRONG_TOPIC_LIST1 = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/getExamMistake";
    /**
     * 考证-错题列表
     */
    public static String EXAM_AUTH_WRONG_TOPIC_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/getExamMistake";
    /**
     * 考证 - 主页tab
     */
    public static String EXAM_AUTH_TAB_HOME_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/indexCourse";
    /**
     * 考证 - 课程列表
     */
    public static String EXAM_AUTH_COURSE_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/allCourse";
    /**
     * 考证 - 课程详情
     */
    public static String EXAM_AUTH_COURSE_DETAIL = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/detail";
    /**
     * 考证 - 课程评价发表评论
     */
    public final static String EXAM_AUTH_COURSE_ADD_COMMENT = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/add/courseRemark";
    /**
     * 考证 - 添加或取消课程点赞
     */
    public final static String EXAM_AUTH_ADD_OR_CANCEL_COURSE_ZAN = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/like/course";
    /**
     * 考证 - 添加或取消课程评论点赞
     */
    public final static String EXAM_AUTH_ADD_OR_CANCEL_COMMENT_ZAN = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/like/courseRemark";
    /**************************************工程师管理************************************************/
    /**
     * 工程师 - 我的工程师工作站
     */
    public final static String ENGINEER_STATION_INFO = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/info/basicInfo";
    /**
     * 工程师 - 添加证书
     */
    public final static String ENGINEER_ADD_CERTIFICATE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/add/certificates";
    /**
     * 工程师 - 删除证书
     */
    public final static String ENGINEER_DELETE_CERTIFICATE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/del/certificates";
    /**
     * 工程师 - 修改证书
     */
    public final static String ENGINEER_UPDATE_CERTIFICATE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/update/certificates";
    /**
     * 工程师 - 添加工作经历
     */
    public final static String ENGINEER_ADD_WORK_EXPERIENCE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/add/experience/work";
    /**
     * 工程师 - 删除工作经历
     */
    public final static String ENGINEER_DELETE_WORK_EXPERIENCE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/del/experience/work";
    /**
     * 工程师 - 编辑工作经历
     */
    public final static String ENGINEER_UPDATE_WORK_EXPERIENCE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/update/experience/work";
    /**
     * 工程师 - 添加项目经历
     */
    public final static String ENGINEER_ADD_PROJECT_EXPERIENCE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/add/experience/project";
    /**
     * 工程师 - 删除项目经历
     */
    public final static String ENGINEER_DELETE_PROJECT_EXPERIENCE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/del/experience/project";
    /**
     * 工程师 - 编辑项目经历
     */
    public final static String ENGINEER_UPDATE_PROJECT_EXPERIENCE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/update/experience/project";
    /**
     * 工程师 - 工程师基本信息
     */
    public final static String PERSONAL_USER_BASE_INFO = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/info/egrOrUserInfo";
    /**
     * 工程师 - 工程师基本信息编辑
     */
    public final static String PERSONAL_USER_BASE_INFO_UPDATE = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/update/basicInfo";
    /**
     * 工程师 - 初级认证申请
     */
    public final static String PERSONAL_USER_APPLY_ENGINEER_AUTH = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/update/firstAuth";
    /**
     * 工程师 - 资讯 - 资讯详情
     */
    public final static String TAB_ARTICLE_DETAIL = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/news/detail";
    /**
     * 工程师 - 资讯 - 添加资讯浏览记录
     */
    public final static String TAB_ARTICLE_ADD_RECORD = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/browse/add";
    /**
     * 工程师 - 资讯 - 资讯详情页 - 添加评论
     */
    public final static String TAB_ARTICLE_ADD_COMMENT = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/add/news/remark";
    /**
     * 工程师 - 资讯 - 资讯详情页 - 评论点赞
     */
    public final static String TAB_ARTICLE_COMMENT_ZAN = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/like/news/remark";
    /**
     * 工程师 - 资讯 - 资讯详情页 - 资讯点赞
     */
    public final static String TAB_ARTICLE_ZAN = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/like/news";
    /**
     * 工程师 - 资讯 - 小红点
     */
    public final static String TAB_ARTICLE_UNREAD_ICON = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/browse/notRead/count";
    /**
     * 工程师 - 资讯 - 一键已读
     */
    public final static String TAB_ARTICLE_READ_ALL = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/newsApp/browse/allRead";
    /**
     * 工程师 - 考证 - 反馈题目
     */
    public final static String EXAM_SUBMIT_WRONG_INFO = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/question/error/remark2";

    /**
     * 工程师 - 考证 - 提交试题错误信息
     */
    public final static String EXAM_SUBMIT_EXAM_INFO =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/exam/question/error/remark";

    /**
     * 添加资讯和课程学习记录
     */
    public final static String ADD_LEARN_RECORD =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/course/learn/add";

    /**
     * 加载报名认证列表
     */
    public final static String LOAD_APPLY_AUTH_LIST =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/apply/list";
    /**
     * 加载可报名国证认证列表
     */
    public final static String LOAD_COUNTRY_AUTH_LIST =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/config/list";
    /**
     * 加载已报名国证认证列表
     */
    public final static String SIGN_UP_COUNTRY_AUTH_LIST =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/applied/list";
    /**
     * 加载国证原始认证考试列表
     */
    public final static String LOAD_COUNTRY_ORIGINAL_AUTH_EXAM_LIST = ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/exam/list";
    /**
     * 查询剩余考试时间接口
     */
    public final static String CHECK_REMAIN_DAY =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/remain/day";
    /**
     * 报名国证认证接口
     */
    public final static String EXAM_AUTH_SIGN_UP_PAY =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/apply";
    /**
     * 发布面试信息
     */
    public final static String EXAM_AUTH_INTERVIEW =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/auth/interview";
    /**
     * 查询工程师姓名和身份证号是否匹配
     */
    public final static String CHECK_USER_NAME_ID_CARD_IS_MAP =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/resume/identityVerify";
    /**
     * 服务报价列表
     */
    public final static String SERVICE_OFFER_LIST =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/serviceOfferSelect/serviceOffer";
    /**
     * 服务报价-二级产品
     */
    public final static String SERVICE_OFFER_SECOND_PRODUCT =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/serviceOfferSelect/secondProduct";
    /**
     * 服务报价-一级产品
     */
    public final static String SERVICE_OFFER_FIRST_PRODUCT =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/app/serviceOfferSelect/firstProduct";
    /**************************************************  登录接口 ************************************************/
    /**
     * 友盟一键登录接口
     */
    public final static String UMENG_ONE_KEY_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/UmengLogin";
    /**
     * 个人用户手机号登录接口
     */
    public final static String PERSONAL_MOBILE_PHONE_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/UserMobileLogin";
    /**
     * 个人用户账号密码登录接口
     */
    public final static String PERSONAL_USERNAME_PASSWORD_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/UserAccountLogin";
    /**
     * 个人用户微信登录接口
     */
    public final static String PERSONAL_WEIXIN_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/AppWeixinLogin";
    /**
     * 个人用户QQ登录接口
     */
    public final static String PERSONAL_QQ_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/AppQQLogin";
    /**
     * 公司用户账号密码登录接口
     */
    public final static String COMPANY_USERNAME_PWD_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/CompanyLogin";
    /**
     * 公司用户手机登录接口
     */
    public final static String COMPANY_PHONE_LOGIN =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/Account/AccountAuth/CompanyMobileLogin";
    /**
     * 认证通接口：是否已签署电子合同
     */
    public final static String ISSIGNRLWYCONTRACT =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/rlwy/checkSignRlwyContract";
    /**
     * 认证通接口：签署电子合同
     */
    public final static String SIGNRLWYCONTRACT =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/rlwy/signRlwyContract";
    /**
     * 认证通接口：查询电子合同
     */
    public final static String GETCONTRACT =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/rlwy/getContract";

    /**
     * Has no doc comment and uses a lower-camel-case name, unlike most constants around it, so any
     * code that refers to it must use this exact spelling.
     */
    public final static String getRlwyToken =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/rlwy/getRlwyTokenV2";
    /**
     * Built on ApiConfig.BASE_URL rather than CURRENT_EXTERNAL_SERVICE_URL, as are the two OCR
     * upload entries below, so changing one base address does not move these three.
     */
    public final static String GetGaodeMapKey =  ApiConfig.BASE_URL + "/api/NewBpoConfig/GetGaodeMapKey";
    /*----------------------------------OCR识别上传图片 ------------------------------------*/
    /**
     * 图片OCR识别上传
     */
    public final static String ImgOcrContent =  ApiConfig.BASE_URL + "/api/Job/Job/ImgOcrContent";
    /**
     * 银行卡OCR识别上传
     */
    public final static String BankOcrContent =  ApiConfig.BASE_URL + "/api/Job/Job/BankOcrContent";
    /**
     * 检测账号是否已经申请认证通
     */
    public final static String usercheckGov =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/gz/rlwy/usercheck/gov";
    /**
     * 工作单位类型
     * @see ApiConfig#CURRENT_EXTERNAL_SERVICE_URL
     */
    public final static String WORK_UNIT_TYPE =  ApiConfig.CURRENT_EXTERNAL_SERVICE_URL + "/crm/option/company/type";

}
