/*
 * Wraps a list of RecommendBean entries with a Message and a TotalCount; TotalCount is stored
 * apart from the list and never derived from it, so it can differ from the list's size.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

public class RecommendRespBean {

    private String Message;
    private int TotalCount;
    /**
     * Typed as ArrayList, so the setter accepts only an ArrayList; null until set.
     */
    private ArrayList<RecommendBean> RecommendUserInfoList;


    public String getMessage() {
        return Message;
    }

    public ArrayList<RecommendBean> getRecommendUserInfoList() {
        return RecommendUserInfoList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setRecommendUserInfoList(ArrayList<RecommendBean> RecommendUserInfoList) {
        this.RecommendUserInfoList = RecommendUserInfoList;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

}
