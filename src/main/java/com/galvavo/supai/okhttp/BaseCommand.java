/*
 * Integer request codes that callers pass into HttpUtils requests and get back unchanged in
 * HttpCallBack, so one callback can tell which request finished. Only REQUEST_TIMESTAP is read by
 * the code shown here, in OkUtills. All values from 1 to 40 are used exactly once, so a new code
 * needs a value from 41 up.
 */
package com.galvavo.supai.okhttp;

/**
 * Declaration order does not follow numeric order. For example, 31 comes before 28-30 and 8 comes
 * after 36, so check the whole list for a free value, not just the last line.
 */
public class BaseCommand {
     //获取时间戳
    public static final int REQUEST_TIMESTAP=1;
    //检测版本更新
    public static final int UP_GRADE=2;
    //首页轮播图
    public static final int HOME_PAGE_FIGURE=3;
    //按条数或者已读未读拉取数据
    public static final int LIVE_LIST=4;
    //拉取消息
    public static final int GETMESSAGE=5;
    //拉取重点关注
    public static final int GETFOCUSMESSAGE=6;
    //根据时间拉取消息
    public static final int GET_MESSAGELIST=7;

    /**
     * Codes 28 to 31 are declared out of numeric order, with 31 first.
     */
    public static final int SHARESUCCESS=31;
    public static final int BRAND_LIST=28;
    public static final int BRAND_DETAILLS=30;
    public static final int BRAND_GETROLLCOMPANY=29;

    /**
     * 34 sits between 29 and 36; 35 is declared much further down.
     */
    public static final int REQUEST_GUILDER=34;

    //获取默认地址
    public static final int GET_DEFAULT_ADDRESS=36;

    /*送修*/
    //获取基本信息
    public static final int GETBASEINFO=8;
    /*个人中心*/
    //获取用户信息
    public static final int GET_USER_INFO = 9;
    //判断用户类型
    public static final int IF_USER_TYPE = 10;

    //根据服务商id获取服务商信息
    public static final int GETSERVICEDATA = 11;

    //获取订单详情信息
    public static final int LOOK_SERVICEDAN = 32;

    //根据用户id获取用户财务信息
    public static final int GETFINANCEINFO = 12;
    //获取feign用户商城积分
    public static final int POINTSFORMALL = 13;
    //查看余额
    public static final int GETBLANCEMONEYINFO = 14;
    //修改头像
    public static final int CHANGE_HEADIMAGE = 15;
    //查看保养
    public static final int GETABTAIN = 16;
    //查看车贷
    public static final int GETABILITYMPRULE = 17;
    //获取等级
    public static final int GETGRADE = 18;
    //获取银行卡信息
    public static final int GETBANKINFO = 19;

    //当更换银行卡信息、删除、查询、默认银行卡的时候，先刷新一下获取银行卡信息
    public static final int GETDELETEINFO = 20;
    //默认银行卡
    public static final  int SETDEFLATE = 21;
    //优惠券列表
    public static final  int GETCOUPON = 22;
    //签到
    public static final int GET_SIGN_DATA = 23;

    //修改昵称
    public static final int CHANGE_NICE_NAME = 24;
    //获取附近人
    public static final  int GET_NEARBY_LIST = 25;
    //删除直播
    public static final  int DELETE_LIVE = 26;
    //接听直播时间
    public static final  int DELETE_RECEIVERLIVE = 27;
    //多商户
    public static final  int GETMULRIPLEDATA = 33;
    //送修商家信息保存
    public static final  int SEND_LIVE_SAVE_USER_INFO = 35;
    //重新发起接听
    public static final  int RESEND_LIVE = 37;
    //接听直播第二步获取订单信息保存接单师傅的信息
    public static final  int RECEIVE_LIVE_DETAILS_2 = 38;
    //签到任务进行步骤埋点
    public static final  int CLICK_NUMBER = 40;
    //积分商城
    public static final  int INTEGRAL_MALL = 39;
}
