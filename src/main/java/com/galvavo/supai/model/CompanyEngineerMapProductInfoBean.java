/*
 * A list item holding a text, an int itemType and a header flag; each constructor sets a different
 * subset of these and leaves the rest at their defaults.
 */
package com.galvavo.supai.model;

public class CompanyEngineerMapProductInfoBean {

    /**
     * The type constants are 0, 1, 2, 4 and 8; apart from the zero value, each is a distinct power
     * of two.
     */
    public static final int TYPE_NOT_AUTH = 0;             // 未认证
    public static final int TYPE_ORIGINAL_FACTORY_AUTH = 1;            // 原厂认证
    public static final int TYPE_PRIMARY_AUTH = 1 << 1;            // 初级认证
    public static final int TYPE_PRACTICAL_OPERATION_AUTH = 1 << 2;    // 实操认证
    public static final int TYPE_SENIOR_AUTH = 1 << 3;            // 高级认证

    /**
     * Defaults to 0, which equals TYPE_NOT_AUTH, so the no-argument and (text, isShowHeader)
     * constructors produce that type.
     */
    private int itemType;
    /**
     * Constructors that take no header argument leave this false.
     */
    private boolean isShowHeader = false;// 是否显示头部
    private String text;


    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CompanyEngineerMapProductInfoBean() {
    }

    public CompanyEngineerMapProductInfoBean(String text, boolean isShowHeader) {
        this.text = text;
        this.isShowHeader = isShowHeader;
    }

    public CompanyEngineerMapProductInfoBean(String text, int itemType) {
        this.text = text;
        this.itemType = itemType;
    }

    public CompanyEngineerMapProductInfoBean(String text, int itemType, boolean isShowHeader) {
        this.text = text;
        this.itemType = itemType;
        this.isShowHeader = isShowHeader;
    }


    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
