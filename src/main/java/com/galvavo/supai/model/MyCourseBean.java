/*
 * Holds the fields of one course entry in a user's course list: learning counts and status, course
 * and package names, learning-card details, image and validity strings, delivery mode, completion
 * time and organiser fields. The fields are declared in comma-separated groups, each under one doc
 * comment, and every field has its own plain getter and setter with no derived values. Ints
 * default to 0 and strings to null until set.
 */
package com.galvavo.supai.model;

/**
 * 云训练-我的课程列表Item-数据模型
 */

public class MyCourseBean {

    /**
     * 累计学习次数,
     * 课程名称,
     * 课程包名
     */
    private int learnedNum, statu, trainId;
    private String courseName, trainName;

    /**
     * 学习卡名称,
     * 是否包含在服务明细中 1包含 0未包含
     * 学习卡编号
     */
    private int num, courseFileId, courseGroup;
    /**
     * courseBianhao, courseType and courseZhiDing are strings, so their values are compared as
     * text, not as numbers.
     */
    private String accName, courseBianhao, courseType, courseZhiDing;

    /**
     * Id	    学习卡id
     * ImageField	图片地址
     * AccPeridentity	课程有效期
     */
    private int id;
    /**
     * The validity value is kept as a string, so any comparison with the current time is left to
     * the caller, which must parse it first.
     */
    private String imageField, accPeridentity;


    /**
     * 课程方式 直播 点播
     * 最近学完的课程
     */
    private String courseAddr, courseDoneTime;

    /**
     * 时间对应模块 0 学习卡&eq;全网 1 学习卡完毕 2 时间到期 3 缺少模块
     * 课程主办方
     * 课程所属服务机构(展示的名称，内容跟云训练-学习卡页面一致）
     */
    private String accNowname, courseOwner, courseUnit;

    public String getAccName() {
        return accName;
    }

    /**
     * Returns accNowname as text; the numbered cases in its field comment are not interpreted
     * here, so callers compare it as a string.
     */
    public String getAccNowname() {
        return accNowname;
    }

    public String getAccPeridentity() {
        return accPeridentity;
    }

    public String getCourseAddr() {
        return courseAddr;
    }

    public String getCourseBianhao() {
        return courseBianhao;
    }

    /**
     * courseDoneTime is a plain string, and nothing here parses it or orders entries by it.
     */
    public String getCourseDoneTime() {
        return courseDoneTime;
    }

    public int getCourseFileId() {
        return courseFileId;
    }

    public int getCourseGroup() {
        return courseGroup;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseOwner() {
        return courseOwner;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseUnit() {
        return courseUnit;
    }

    public String getCourseZhiDing() {
        return courseZhiDing;
    }

    public int getId() {
        return id;
    }

    public String getImageField() {
        return imageField;
    }

    public int getLearnedNum() {
        return learnedNum;
    }

    public int getNum() {
        return num;
    }

    public int getStatu() {
        return statu;
    }

    public int getTrainId() {
        return trainId;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAccNowname(String accNowname) {
        this.accNowname = accNowname;
    }

    public void setAccPeridentity(String accPeridentity) {
        this.accPeridentity = accPeridentity;
    }

    public void setCourseAddr(String courseAddr) {
        this.courseAddr = courseAddr;
    }

    public void setCourseBianhao(String courseBianhao) {
        this.courseBianhao = courseBianhao;
    }

    public void setCourseDoneTime(String courseDoneTime) {
        this.courseDoneTime = courseDoneTime;
    }

    public void setCourseFileId(int courseFileId) {
        this.courseFileId = courseFileId;
    }

    public void setCourseGroup(int courseGroup) {
        this.courseGroup = courseGroup;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOwner(String courseOwner) {
        this.courseOwner = courseOwner;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseUnit(String courseUnit) {
        this.courseUnit = courseUnit;
    }

    public void setCourseZhiDing(String courseZhiDing) {
        this.courseZhiDing = courseZhiDing;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageField(String imageField) {
        this.imageField = imageField;
    }

    public void setLearnedNum(int learnedNum) {
        this.learnedNum = learnedNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }
}
