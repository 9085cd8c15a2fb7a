/*
 * Pairs the project cost summary, typed as WorkDetailSendRespBean.DataBean.AmountInfoProjectBean,
 * with the list of payment nodes for the same job, alongside the type int. Both are stored by
 * reference through the constructor or the setters and returned unchanged. This class computes
 * nothing from them.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailProjectCostBean extends BaseSendJobDetailBean {

    /**
     * costDetail : {"depositAmount":10000,"extraAmount":3000,"extraAmountTitle":"劳务返税23456","payedAmount":15000,"planAmount":0,"supplementAmount":0,"totalAmount":30000,"useAmount":0,"workLogAmount":2000}
     * payNodeList : [{"AddDate":"","Amount":15000,"ConfirmDate":"","FileList":[],"JobId":561,"NodeId":5996,"Number":0,"Remark":"","Status":2,"StatusName":"支付完成","StatusVO":108,"TaxAmount":"","Title":"功能增加"},{"AddDate":"","Amount":15000,"ConfirmDate":"","FileList":[],"JobId":561,"NodeId":5997,"Number":0,"Remark":"","Status":3,"StatusName":"支付完成","StatusVO":108,"TaxAmount":"","Title":"最终验收"}]
     */

    private WorkDetailSendRespBean.DataBean.AmountInfoProjectBean costDetail;
    /**
     * Null when only the one-argument constructor is used, so callers that iterate it must check
     * for null; an empty list is kept as empty.
     */
    private List<ProjectCostNodeBean> payNodeList;

    /**
     * Leaves costDetail and payNodeList null.
     */
    public SendJobDetailProjectCostBean(int type) {
        super(type);
    }

    public SendJobDetailProjectCostBean(int type, WorkDetailSendRespBean.DataBean.AmountInfoProjectBean costDetail, List<ProjectCostNodeBean> payNodeList) {
        super(type);
        this.costDetail = costDetail;
        this.payNodeList = payNodeList;
    }

    public WorkDetailSendRespBean.DataBean.AmountInfoProjectBean getCostDetail() {
        return costDetail;
    }

    public List<ProjectCostNodeBean> getPayNodeList() {
        return payNodeList;
    }

    public void setCostDetail(WorkDetailSendRespBean.DataBean.AmountInfoProjectBean costDetail) {
        this.costDetail = costDetail;
    }

    public void setPayNodeList(List<ProjectCostNodeBean> payNodeList) {
        this.payNodeList = payNodeList;
    }
}
