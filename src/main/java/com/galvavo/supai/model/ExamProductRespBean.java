/*
 * Carries a status code, three booleans, a message, a result code and three lists. The constructor
 * fills each list with an empty ArrayList, so getters return non-null lists until a setter
 * replaces them. Setters keep the given reference and do not copy it. toString renders every field
 * on one line.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 产品介绍接口
 */
public class ExamProductRespBean {
    private int authStatus; //0未报名考试，1已报名待审核学习，2通过进入考试，3未通过进入学习
    /**
     * No meaning is given to boor or boon here; both start false.
     */
    private boolean boor;
    private boolean boon;
    private String Message;
    private int Result;
    private boolean succ; //是否成功
    private List<ExamAuthBean> securityList;//安全操作证列表
    private List<ExamAuthBean> serviceAbilityList;//燃气报装服务岗位证列表
    private List<StackExamBean> stack;//套餐列表

    /**
     * Starting each list empty lets a caller iterate or add without a null check, unless a setter
     * later stores null.
     */
    public ExamProductRespBean() {
        securityList = new ArrayList<>();
        serviceAbilityList = new ArrayList<>();
        stack = new ArrayList<>();
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public List<ExamAuthBean> getSecurityList() {
        return securityList;
    }

    public List<ExamAuthBean> getServiceAbilityList() {
        return serviceAbilityList;
    }

    public boolean isBoon() {
        return boon;
    }

    public boolean isBoor() {
        return boor;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBoon(boolean boon) {
        this.boon = boon;
    }

    public void setBoor(boolean boor) {
        this.boor = boor;
    }

    /**
     * The field is named with a capital letter, so the setter can assign it without this.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setSecurityList(List<ExamAuthBean> securityList) {
        this.securityList = securityList;
    }

    public void setServiceAbilityList(List<ExamAuthBean> serviceAbilityList) {
        this.serviceAbilityList = serviceAbilityList;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public List<StackExamBean> getStack() {
        return stack;
    }

    public void setStack(List<StackExamBean> stack) {
        this.stack = stack;
    }

    /**
     * Lists print through their own toString, so how each element appears depends on ExamAuthBean
     * and StackExamBean; the field order here differs from the declaration order.
     */
    @Override
    public String toString() {
        return "ExamProductRespBean{" +
                "securityList=" + securityList +
                ", serviceAbilityList=" + serviceAbilityList +
                ", authStatus=" + authStatus +
                ", boor=" + boor +
                ", boon=" + boon +
                ", Message='" + Message + '\'' +
                ", Result=" + Result +
                ", succ=" + succ +
                ", stack=" + stack +
                '}';
    }
}
