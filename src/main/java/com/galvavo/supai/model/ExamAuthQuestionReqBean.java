/*
 * Carries one answer to submit: a question id and the examinee's answer, both strings. The
 * two-argument constructor fills both fields in one call. The no-argument constructor leaves them
 * null for the setters to fill.
 */
package com.galvavo.supai.model;

/**
 * 类描述：授权认证答题 数据模型
 * 答题需要
 */
public class ExamAuthQuestionReqBean {


    /**
     * nquestionNo : 1
     * sexamineeAnswer : A
     */

    private String nquestionNo;
    private String sexamineeAnswer;

    public ExamAuthQuestionReqBean() {
    }

    public ExamAuthQuestionReqBean(String nquestionNo, String sexamineeAnswer) {
        this.nquestionNo = nquestionNo;
        this.sexamineeAnswer = sexamineeAnswer;
    }

    public String getNquestionNo() {
        return nquestionNo;
    }

    public void setNquestionNo(String nquestionNo) {
        this.nquestionNo = nquestionNo;
    }

    public String getSexamineeAnswer() {
        return sexamineeAnswer;
    }

    public void setSexamineeAnswer(String sexamineeAnswer) {
        this.sexamineeAnswer = sexamineeAnswer;
    }
}
