/*
 * Defines view-type codes for a work detail list and stores one item's type, an open status and a
 * big title. Three-digit codes from 110 to 150 mark section titles, and four-digit codes from 1000
 * to 2300 mark content rows.
 */
package com.galvavo.supai.model;

public class BaseWorkDetailBean {

    /**
     * Title codes step by 10 from 110, so none overlaps the content codes, which start at 1000.
     */
    public static final int TYPE_TITLE_SERVICE_PROGRESS = 110;
    public static final int TYPE_TITLE_SERVICE_REPORT = 120;
    public static final int TYPE_TITLE_COST_DETAIL = 130;
    public static final int TYPE_TITLE_WORK_CHANGE = 140;
    public static final int TYPE_TITLE_EXCEPTION_CLOSE_COST_DETAIL = 150;



    /**
     * Content codes step by 100 from 1000, with the white-gray line at 1000 and key-value rows at
     * 1100.
     */
    public static final int TYPE_KEY_VALUE = 1100;
    public static final int TYPE_LINE_WHITE_GRAY = 1000;
    public static final int TYPE_SUPPLEMENT_DOC = 1200;
    public static final int TYPE_SERVICE_PROGRESS = 1300;
    public static final int TYPE_SERVICE_REPORT = 1400;
    public static final int TYPE_COST_DETAIL = 1500;
    public static final int TYPE_RECEIVING_PARTY = 1600;
    public static final int TYPE_COMMENT = 1700;
    public static final int TYPE_LINE_GRAY = 1800;
    public static final int TYPE_PROJECT_BUDGET = 1900;
    public static final int TYPE_PROJECT_DRAWING = 2000;
    public static final int TYPE_PROJECT_REQUEST = 2100;
    public static final int TYPE_BASE_CLOSE_OPEN = 2200;
    public static final int TYPE_EXCEPTION_CLOSE = 2300;

    /**
     * itemType starts at 0, which matches no code, and openStatus starts at 1, which only the
     * setter changes.
     */
    private int itemType=0;
    private int openStatus=1;
    private String bigTitle;

    public String getBigTitle() {
        return bigTitle;
    }

    /**
     * Only this constructor sets bigTitle; the others leave it null.
     */
    public BaseWorkDetailBean(int itemType, String bigTitle) {
        this.itemType = itemType;
        this.bigTitle = bigTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public BaseWorkDetailBean(int itemType) {
        this.itemType = itemType;
    }

    public BaseWorkDetailBean() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }
}
