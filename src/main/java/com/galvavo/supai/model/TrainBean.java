/*
 * Serves as one row of a mixed course list: itemType selects the row kind from the ITEM_TYPE
 * constants, and the other fields carry course data for rows that show one. The constructors build
 * light rows from a type only, a type and name, or those plus trainCourseType. Fields a
 * constructor skips keep their defaults.
 */
package com.galvavo.supai.model;

public class TrainBean {

    /**
     * Values 1 to 7 are distinct, so code switching on itemType can tell rows apart; itemType's
     * default of 0 matches none of them.
     */
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_RECOMMEND_COURSE = 2;
    public static final int ITEM_TYPE_BRAND_COURSE = 3;
    public static final int ITEM_TYPE_TRADE_SHARE = 4;
    public static final int ITEM_TYPE_LIVE_COURSE = 5;
    public static final int ITEM_TYPE_FREE_COURSE = 6;
    public static final int ITEM_TYPE_GRAY_BLOCK=7;

    private int itemType = 0;

    private int CoursePackageForms;
    private String CourseName;
    private int TrainId;
    private String ImgUrl;
    /**
     * OriginalCost and Price are strings, so any arithmetic or comparison needs parsing first.
     */
    private String OriginalCost;
    private String Price;
    private int StudiedNum;
    private int trainCourseType = 0;

    public int getTrainCourseType() {
        return trainCourseType;
    }

    public void setTrainCourseType(int trainCourseType) {
        this.trainCourseType = trainCourseType;
    }

    /**
     * Leaves itemType at 0, which matches no ITEM_TYPE constant until setItemType runs.
     */
    public TrainBean() {
    }
    public TrainBean(int mItemType){
        itemType = mItemType;
    }
    /**
     * For example, new TrainBean(ITEM_TYPE_TITLE, name) gives itemType 1 with CourseName set,
     * while TrainId, StudiedNum and trainCourseType stay 0.
     */
    public TrainBean(int mItemType,String courseName){
        itemType = mItemType;
        CourseName = courseName;
    }

    public TrainBean(int mItemType,String courseName, int trainCourseType){
        itemType = mItemType;
        CourseName = courseName;
        this.trainCourseType = trainCourseType;
    }

    public String getCourseName() {
        return CourseName;
    }

    public int getCoursePackageForms() {
        return CoursePackageForms;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public String getOriginalCost() {
        return OriginalCost;
    }

    public String getPrice() {
        return Price;
    }

    public int getStudiedNum() {
        return StudiedNum;
    }

    public int getTrainId() {
        return TrainId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public void setCoursePackageForms(int coursePackageForms) {
        CoursePackageForms = coursePackageForms;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOriginalCost(String originalCost) {
        OriginalCost = originalCost;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setStudiedNum(int studiedNum) {
        StudiedNum = studiedNum;
    }

    public void setTrainId(int trainId) {
        TrainId = trainId;
    }
}
