/*
 * Defines the item-type codes for the accept-side job detail list and stores the code of one item.
 * The code is set through the constructor or the setter.
 */
package com.galvavo.supai.model;

public class BaseAcceptJobDetailBean {
    /**
     * Starts at 0, which matches none of the constants below, so an item must be given a type
     * before it can be told apart.
     */
    protected int itemType = 0;
    public static final int ITEM_TYPE_HEADER = 1;//头部状态信息
    public static final int ITEM_TYPE_BASE_INFO_HEADER = 3;//基础信息-头部

    /**
     * Both key-value names equal 4, so a switch can use only one of them as a case label; the
     * other would be a duplicate and would not compile.
     */
    public static final int ITEM_TYPE_COMMON_KEY_VALUE = 4;//key-value
    public static final int ITEM_TYPE_KEY_VALUE = 4;//key-value


    public static final int ITEM_TYPE_SERVICE_PRODUCT = 5;//服务产品
    public static final int ITEM_TYPE_BASE_INFO_OTHER = 6;//基础信息-其他
    public static final int ITEM_TYPE_FLOW_PATH_TITLE = 7;//流程-项目流转
    public static final int ITEM_TYPE_FLOW_PATH_CONTENT = 8;//流程-项目流转
    /**
     * 服务节点
     */
    public static final int ITEM_TYPE_SERVICE_NODE = 9;
    /**
     * 项目预计收益
     */
    public static final int ITEM_TYPE_PREDICT_INCOME = 10;
    public static final int ITEM_TYPE_ACCEPT_REPORT = 11;
    /**
     * 停工成本
     */
    public static final int ITEM_TYPE_STOP_COST = 12;
    public static final int ITEM_TYPE_COST_DETAIL = 13;//成本明细
    public static final int ITEM_TYPE_COMMENT = 14;//评价
    public static final int ITEM_TYPE_PROJECT_COST = 15;//项目成本

    /**
     * 服务过程
     */
    public static final int ITEM_TYPE_FLOW_PATH_msg = 1001;//流程-项目流转


    /**
     * Stores the given code unchecked, so any int, including one outside the constants, is
     * accepted.
     */
    public BaseAcceptJobDetailBean(int itemType) {
        this.itemType = itemType;
    }



    public BaseAcceptJobDetailBean() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
