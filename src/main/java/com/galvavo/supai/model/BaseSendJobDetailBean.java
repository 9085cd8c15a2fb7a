/*
 * Lists the item-type codes for the send-side job detail list and stores one item's code, set by
 * the constructor or the setter and 0 otherwise. The codes run from 1 to 18, each used once except
 * 4, plus 10088 for a common budget title.
 */
package com.galvavo.supai.model;

public class BaseSendJobDetailBean {
    /**
     * 0 matches none of the codes, so an item built with the no-argument constructor needs
     * setItemType before it can be told apart.
     */
    protected int itemType = 0;
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_SERVICE_PROVIDER = 2;//服务提供人
    public static final int ITEM_TYPE_BASE_INFO_HEADER = 3;//基础信息-头部
    /** 通用key-value */
    public static final int ITEM_TYPE_COMMON_KEY_VALUE = 4;//key-value
    /**
     * Equal to ITEM_TYPE_COMMON_KEY_VALUE, so only one of the two can serve as a switch case
     * label.
     */
    public static final int ITEM_TYPE_KEY_VALUE = 4;//key-value
    /** 服务产品 */
    public static final int ITEM_TYPE_SERVICE_PRODUCT = 5;//服务产品
    public static final int ITEM_TYPE_BASE_INFO_OTHER = 6;//基础信息-其他
    public static final int ITEM_TYPE_FLOW_PATH_TITLE = 7;//流程-项目流转
    public static final int ITEM_TYPE_FLOW_PATH_CONTENT = 8;//流程-项目流转
    /** 服务节点 */
    public static final int ITEM_TYPE_SERVICE_NODE = 9;
    /** 项目预算成本 */
    public static final int ITEM_TYPE_PROJECT_COST = 10;
    /** 项目预算成本(旧) */
    public static final int ITEM_TYPE_OLD_PROJECT_BUDGET_COST = 16;
    /** 预算成本 */
    public static final int ITEM_TYPE_BUDGET_COST = 11;
    /** 报告（进度报告，执行报告，质检报告） */
    public static final int ITEM_TYPE_REPORT = 12;
    /** 停工/复工 */
    public static final int ITEM_TYPE_STOP_COST = 13;
    public static final int ITEM_TYPE_COST_DETAIL = 14;//成本明细
    public static final int ITEM_TYPE_COMMENT = 15;//评价

    /**投标人 */
    public static final int ITEM_TYPE_BIDDER = 17;//投标人
    public static final int ITEM_TYPE_BIDDER_EMPTY = 18;//投标人空


    /** 通用标题 */
    public static final int TYPE_COMMON_TITLE_BUDGET_daoju = 10088;//预算



    /**
     * Stores the code unchecked; nothing here ties it to one of the constants.
     */
    public BaseSendJobDetailBean(int itemType) {
        this.itemType = itemType;
    }

    public BaseSendJobDetailBean() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
