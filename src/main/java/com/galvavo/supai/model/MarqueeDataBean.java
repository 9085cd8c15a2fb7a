/*
 * Carries the text lines for a scrolling banner as one list; the setter stores the caller's
 * ArrayList itself, not a copy.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

/**
 * 滚动栏目数据实体
 */

public class MarqueeDataBean {

    /**
     *  滚动栏目数据,内容格式为：xxx预约了xxx产品的报价(预约时间：xxxx/xx/xx)
     */
    private ArrayList<String> InfoList;

    public ArrayList<String> getInfoList() {
        return InfoList;
    }

    public void setInfoList(ArrayList<String> infoList) {
        InfoList = infoList;
    }
}
