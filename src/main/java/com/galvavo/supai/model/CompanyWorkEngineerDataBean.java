/*
 * Groups one date string with the list of engineer entries for that date. Each ItemChildBean holds
 * an engineer's image, id and name strings, a haveWorkDate string, a three-state isSelect and an
 * int value. Getters and setters pass values through unchanged.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

/**
 * key ：日期
 * value：当天工程师信息
 *
 * 对象  childDatas   工程师id  头像  姓名 isSelect
 */

public class CompanyWorkEngineerDataBean {

    //具体某一天的日期
    private String dateNumber;

    //当天日期下面的 工程师信息
    private ArrayList<ItemChildBean> childDatas;

    public ArrayList<ItemChildBean> getChildDatas() {
        return childDatas;
    }

    public String getDateNumber() {
        return dateNumber;
    }

    public void setChildDatas(ArrayList<ItemChildBean> childDatas) {
        this.childDatas = childDatas;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public static class ItemChildBean {

        private String engineerHeaderImage;
        private String engineerId;
        private String engineerName;
        /**
         * haveWorkDate is a String like dateNumber; no parsing or comparison with the parent's
         * date happens here.
         */
        private String haveWorkDate;

        /**
         * 0全选状态 2 全舍状态 1部分选中
         */
        private int isSelect=0;
        /**
         * value has no documented meaning in this class and defaults to 0; it is only read and
         * written through getValue and setValue.
         */
        private int value;

        public String getEngineerHeaderImage() {
            return engineerHeaderImage;
        }

        public String getEngineerId() {
            return engineerId;
        }

        public String getEngineerName() {
            return engineerName;
        }

        public String getHaveWorkDate() {
            return haveWorkDate;
        }

        public int  getIsSelect() {
            return isSelect;
        }

        public int getValue() {
            return value;
        }

        public void setEngineerHeaderImage(String engineerHeaderImage) {
            this.engineerHeaderImage = engineerHeaderImage;
        }

        public void setEngineerId(String engineerId) {
            this.engineerId = engineerId;
        }

        public void setEngineerName(String engineerName) {
            this.engineerName = engineerName;
        }

        public void setHaveWorkDate(String haveWorkDate) {
            this.haveWorkDate = haveWorkDate;
        }

        /**
         * Accepts any int, not only the 0, 1 and 2 states listed on the field, so callers must
         * keep to those three values themselves.
         */
        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
