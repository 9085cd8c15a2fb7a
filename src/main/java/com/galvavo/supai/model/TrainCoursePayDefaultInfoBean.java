/*
 * Pairs the DataBean of TrainCourseDefaultOrderInfoRespData with the DataBean of
 * TrainCoursePayWayRespBean so both travel as one value, storing only the references it is given
 * without copying or null checks.
 */
package com.galvavo.supai.model;

public class TrainCoursePayDefaultInfoBean {
    private TrainCourseDefaultOrderInfoRespData.DataBean orderInfoBean;
    private TrainCoursePayWayRespBean.DataBean payWayBean;

    public TrainCoursePayDefaultInfoBean() {
    }

    public TrainCourseDefaultOrderInfoRespData.DataBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public TrainCoursePayWayRespBean.DataBean getPayWayBean() {
        return payWayBean;
    }

    public void setOrderInfoBean(TrainCourseDefaultOrderInfoRespData.DataBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    public void setPayWayBean(TrainCoursePayWayRespBean.DataBean payWayBean) {
        this.payWayBean = payWayBean;
    }

    /**
     * Takes the pay-way bean first and the order-info bean second, the reverse of the field order;
     * because the two types differ, passing them swapped fails to compile.
     */
    public TrainCoursePayDefaultInfoBean(TrainCoursePayWayRespBean.DataBean payWayBean, TrainCourseDefaultOrderInfoRespData.DataBean orderInfoBean) {
        this.payWayBean = payWayBean;
        this.orderInfoBean = orderInfoBean;
    }
}
