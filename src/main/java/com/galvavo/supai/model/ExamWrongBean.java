/*
 * Pairs display text with one of the three state constants; a new instance starts in the normal
 * state.
 */
package com.galvavo.supai.model;

/**
 * Description : 考试错题试题实体
 */
public class ExamWrongBean {
    // 0 表示普通的显示   1 表示所选答案正确    2 表示所选答案错误
    public static final int EXAM_WRONG_NORMAL = 0;
    public static final int EXAM_WRONG_TRUE = 1;
    public static final int EXAM_WRONG_FAILED = 2;

    private String showContent;
    /**
     * Because this initializer runs for every constructor, the no-arg and one-arg forms start at
     * EXAM_WRONG_NORMAL; neither the two-arg constructor nor the setter rejects values outside 0
     * to 2.
     */
    private int examSubjectType = EXAM_WRONG_NORMAL;

    public ExamWrongBean() {
    }

    public ExamWrongBean(String showContent) {
        this.showContent = showContent;
    }

    public ExamWrongBean(String showContent, int examSubjectType) {
        this.showContent = showContent;
        this.examSubjectType = examSubjectType;
    }

    public int getExamSubjectType() {
        return examSubjectType;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setExamSubjectType(int examSubjectType) {
        this.examSubjectType = examSubjectType;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
}
