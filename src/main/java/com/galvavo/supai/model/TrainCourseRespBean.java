/*
 * Holds a total count and a list of MoreTrainCourseBean items named datas; total is stored on its
 * own and is not derived from the list's size.
 */
package com.galvavo.supai.model;

import java.util.List;

public class TrainCourseRespBean {

    private int total;
    private List<MoreTrainCourseBean> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MoreTrainCourseBean> getDatas() {
        return datas;
    }

    public void setDatas(List<MoreTrainCourseBean> datas) {
        this.datas = datas;
    }


}
