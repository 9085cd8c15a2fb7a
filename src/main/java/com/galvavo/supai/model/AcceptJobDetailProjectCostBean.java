/*
 * Holds one project-cost item of a job's detail view: the item type passed to the base class, the
 * job's amount info and a list of cost nodes. Both constructors require the item type; the shorter
 * one leaves the amount info and node list null until the setters fill them.
 */
package com.galvavo.supai.model;

import java.util.List;

/*
 * 工单详情-项目工单费用
 */
public class AcceptJobDetailProjectCostBean extends BaseAcceptJobDetailBean {

   private AcceptJobDetailBean.JobAmountInfoBean amountInfoBean;
   private List<ProjectCostNodeBean> nodeList;

   public AcceptJobDetailProjectCostBean(int itemType) {
      super(itemType);
   }

   public AcceptJobDetailProjectCostBean(int itemType, AcceptJobDetailBean.JobAmountInfoBean amountInfoBean, List<ProjectCostNodeBean> nodeList) {
      super(itemType);
      this.amountInfoBean = amountInfoBean;
      this.nodeList = nodeList;
   }

   public AcceptJobDetailBean.JobAmountInfoBean getAmountInfoBean() {
      return amountInfoBean;
   }

   public List<ProjectCostNodeBean> getNodeList() {
      return nodeList;
   }

   public void setAmountInfoBean(AcceptJobDetailBean.JobAmountInfoBean amountInfoBean) {
      this.amountInfoBean = amountInfoBean;
   }

   public void setNodeList(List<ProjectCostNodeBean> nodeList) {
      this.nodeList = nodeList;
   }
}
