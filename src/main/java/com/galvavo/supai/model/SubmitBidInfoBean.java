/*
 * Holds the outcome of a bid submission as four values: a group id string, an order id and two
 * real-name flags.
 */
package com.galvavo.supai.model;

public class SubmitBidInfoBean {

    /**
     * EasemobGroupId : qiuqaw
     * JobApplyOrderId : 123
     * IsPopupRealNameWindow : true
     * IsRealName : true
     */

    private String EasemobGroupId;
    /**
     * Defaults to 0 until set, so 0 cannot be told apart from a missing order id.
     */
    private int JobApplyOrderId;
    /**
     * Both flags default to false.
     */
    private boolean IsPopupRealNameWindow;
    private boolean IsRealName;

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        EasemobGroupId = easemobGroupId;
    }

    public int getJobApplyOrderId() {
        return JobApplyOrderId;
    }

    public void setJobApplyOrderId(int jobApplyOrderId) {
        JobApplyOrderId = jobApplyOrderId;
    }

    /**
     * The boolean accessors drop the Is prefix that the fields carry. Callers use
     * isPopupRealNameWindow or setPopupRealNameWindow, not the field names.
     */
    public boolean isPopupRealNameWindow() {
        return IsPopupRealNameWindow;
    }

    public void setPopupRealNameWindow(boolean popupRealNameWindow) {
        IsPopupRealNameWindow = popupRealNameWindow;
    }

    public boolean isRealName() {
        return IsRealName;
    }

    public void setRealName(boolean realName) {
        IsRealName = realName;
    }

}
