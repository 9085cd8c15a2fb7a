/*
 * Holds one answer option for a question: its display text, an int multi-select flag, an int
 * selected flag, the question id, and the chosen-answer string. Both flags start at 0, and
 * questionNo and questionOption start as empty strings rather than null. The three constructors
 * fill different subsets of these, and isSelect changes only through its setter.
 */
package com.galvavo.supai.model;

public class ExamAnswerBean {

    private String showContent;//显示的内容 A B C D
    private int isMultipleSelect = 0;                        //是否多选 1多选 0单选
    private int isSelect = 0;                            //是否选中 1已选择 0未选择
    /**
     * 题目ID
     */
    private String questionNo = "";
    /**
     * 选中的答案 多个以，分割  题目类型 1 单选 2多选 3判断 4简答
     */
    private String questionOption = "";

    /**
     * Leaves showContent null; the other fields keep their initial values.
     */
    public ExamAnswerBean() {

    }

    /**
     * Sets only the display text, so both flags stay 0 and the question id and answer keep their
     * initial empty strings.
     */
    public ExamAnswerBean(String showContent) {
        this.showContent = showContent;
    }

    /**
     * isSelect is not a parameter, so every instance built here starts unselected at 0 until
     * setIsSelect changes it.
     */
    public ExamAnswerBean(String showContent, int isMultipleSelect, String questionNo, String questionOption) {
        this.showContent = showContent;
        this.isMultipleSelect = isMultipleSelect;
        this.questionNo = questionNo;
        this.questionOption = questionOption;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsMultipleSelect() {
        return isMultipleSelect;
    }

    public void setIsMultipleSelect(int isMultipleSelect) {
        this.isMultipleSelect = isMultipleSelect;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }
}
