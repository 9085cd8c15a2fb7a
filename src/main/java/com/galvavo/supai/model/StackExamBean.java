package com.galvavo.supai.model;

/**
 * 套餐: an exam package of the exam product reply (ExamProductRespBean.stack). No member of it is
 * read by the app.
 */
public class StackExamBean {
}
