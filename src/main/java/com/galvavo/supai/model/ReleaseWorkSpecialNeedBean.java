/*
 * Models one special-requirement question shown while publishing a work order. It carries the
 * question data (Id, ServiceOfferId, Title, ProblemType, IsRequired, SortNo, CreateTime and an
 * option list) alongside the user's answer: free text, selected option ids and an answer string.
 * getItemType derives the display item type from ProblemType and falls back to the stored
 * itemType. As a result, the constructors that take an itemType only take effect when ProblemType
 * is outside 1 to 3.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

/**
 * 发布工单--特殊需求
 */

public class ReleaseWorkSpecialNeedBean {
    private int itemType;
    private String inputContent;
    private ArrayList<Integer> answerIds;
    /**
     * Initialized to an empty string, so getAnswerStr returns "" rather than null until
     * setAnswerStr is called.
     */
    private String answerStr = "";

    private int Id;
    private int ServiceOfferId;
    private String Title;
    private int ProblemType;
    private boolean IsRequired;
    private int SortNo;
    private String CreateTime;
    private ArrayList<ListSelectBean> ProblemOptionList;

    public ReleaseWorkSpecialNeedBean() {
    }

    /**
     * ProblemType takes precedence over the stored itemType. ProblemType 1 gives 1, 2 gives 2, and
     * 3 gives 4. For example, an object built with new ReleaseWorkSpecialNeedBean(5) and then
     * given ProblemType 3 reports 4. The same object with the default ProblemType of 0 reports 5.
     */
    public int getItemType() {
        if (ProblemType == 1) {
            return 1;
        } else if (ProblemType == 2) {
            return 2;
        } else if (ProblemType == 3) {
            return 4;
        }
        return itemType;
    }

    /**
     * Only changes what getItemType returns when ProblemType is not 1, 2 or 3.
     */
    public void setItemType( int itemType ) {
        this.itemType = itemType;
    }

    public ArrayList<Integer> getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds( ArrayList<Integer> answerIds ) {
        this.answerIds = answerIds;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent( String inputContent ) {
        this.inputContent = inputContent;
    }

    public int getId() {
        return Id;
    }

    public void setId( int id ) {
        Id = id;
    }

    public int getServiceOfferId() {
        return ServiceOfferId;
    }

    public void setServiceOfferId( int serviceOfferId ) {
        ServiceOfferId = serviceOfferId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle( String title ) {
        Title = title;
    }

    public int getProblemType() {
        return ProblemType;
    }

    public void setProblemType( int problemType ) {
        ProblemType = problemType;
    }

    public boolean isRequired() {
        return IsRequired;
    }

    public void setRequired( boolean required ) {
        IsRequired = required;
    }

    public int getSortNo() {
        return SortNo;
    }

    public void setSortNo( int sortNo ) {
        SortNo = sortNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime( String createTime ) {
        CreateTime = createTime;
    }

    public ArrayList<ListSelectBean> getProblemOptionList() {
        return ProblemOptionList;
    }

    public void setProblemOptionList( ArrayList<ListSelectBean> problemOptionList ) {
        ProblemOptionList = problemOptionList;
    }

    /**
     * Leaves ProblemType at 0, so getItemType returns the itemType passed here until a ProblemType
     * of 1, 2 or 3 is set.
     */
    public ReleaseWorkSpecialNeedBean(int itemType, String title) {
        this.itemType = itemType;
        Title = title;
    }

    public ReleaseWorkSpecialNeedBean(int itemType) {
        this.itemType = itemType;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr( String answerStr ) {
        this.answerStr = answerStr;
    }

    @Override
    public String toString() {
        // Prints the raw itemType field, not the value derived by getItemType, so the two can
        // differ for ProblemType 1 to 3.
        return "ReleaseWorkSpecialNeedBean{" +
                "itemType=" + itemType +
                ", inputContent='" + inputContent + '\'' +
                ", answerIds=" + answerIds +
                ", answerStr='" + answerStr + '\'' +
                ", Id=" + Id +
                ", ServiceOfferId=" + ServiceOfferId +
                ", Title='" + Title + '\'' +
                ", ProblemType=" + ProblemType +
                ", IsRequired=" + IsRequired +
                ", SortNo=" + SortNo +
                ", CreateTime='" + CreateTime + '\'' +
                ", ProblemOptionList=" + ProblemOptionList +
                '}';
    }
}
