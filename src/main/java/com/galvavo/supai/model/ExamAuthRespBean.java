/*
 * Holds the authorization list response: a boolean flag, an int authStatus, and two lists of
 * ExamAuthBean items named securityList and serviceAbilityList. The two lists share an item type,
 * and each stays null until set.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 授权认证列表项 列表
 */
public class ExamAuthRespBean {

    /**
     * securityList : [{"grades":0,"npaperCategory":0,"resoultId":0,"spaperNo":"","status":0,"title":"类别：西门子工控应用证书","brandId":2,"fieldId":18,"pkid":1,"productId":0,"sfieldIds":"","sort":0,"sproductIds":"","sthreeProductIds":"","stwoProductIds":""}]
     * serviceAbilityList : [{"grades":0,"npaperCategory":0,"resoultId":0,"spaperNo":"","status":0,"title":"西门子 PLC S7-200","brandId":2,"fieldId":18,"pkid":1,"productId":1737,"sfieldIds":"","sort":0,"sproductIds":"","sthreeProductIds":"","stwoProductIds":""}]
     * boor : true
     * authStatus : 0 （0：审核中，1：审核成功，2：审核失败）
     */

    private boolean boor;
    /**
     * A plain int with no check, so values outside those listed above are stored and returned
     * unchanged.
     */
    private int authStatus;
    private List<ExamAuthBean> securityList;
    private List<ExamAuthBean> serviceAbilityList;


    public boolean isBoor() {
        return boor;
    }

    public void setBoor(boolean boor) {
        this.boor = boor;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public List<ExamAuthBean> getSecurityList() {
        return securityList;
    }

    public void setSecurityList(List<ExamAuthBean> securityList) {
        this.securityList = securityList;
    }

    public List<ExamAuthBean> getServiceAbilityList() {
        return serviceAbilityList;
    }

    public void setServiceAbilityList(List<ExamAuthBean> serviceAbilityList) {
        this.serviceAbilityList = serviceAbilityList;
    }
}
