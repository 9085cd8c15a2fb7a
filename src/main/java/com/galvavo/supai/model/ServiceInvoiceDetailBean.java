package com.galvavo.supai.model;

/**
 * One row of an invoice detail list: either a section header (isTitle, title only) or a
 * title/value pair. isShowLine says whether a divider is drawn under the row; it is on unless a
 * caller turns it off.
 */
public class ServiceInvoiceDetailBean {
    private boolean isTitle;
    private String title;
    private String value;
    private boolean isShowLine = true;

    public ServiceInvoiceDetailBean() {
    }

    public ServiceInvoiceDetailBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public ServiceInvoiceDetailBean(boolean isTitle, String title) {
        this.isTitle = isTitle;
        this.title = title;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
