/*
 * Carries one report item of a job detail: title, body text and an expanded/collapsed flag, plus
 * engineers, documents, visit logs, a scene value and a job id. Every constructor passes the item
 * type to the base class. The long constructor fills only the flag, title and content, and every
 * other field stays null or 0 until its setter is called.
 */
package com.galvavo.supai.model;

import java.util.List;

/*
 * 工单详情-报告
 */
public class AcceptJobDetailReportBean extends BaseAcceptJobDetailBean {

   //报告标题
   private String title;
   //报告内容
   private String reportContent;
   //是否展开
   private boolean isOpen;

   /**
    * Takes isOpen before title and content, which differs from the field order, so callers must
    * match this parameter order.
    */
   public AcceptJobDetailReportBean(int itemType, boolean isOpen, String title, String reportContent) {
      super(itemType);
      this.isOpen = isOpen;
      this.title = title;
      this.reportContent = reportContent;
   }

   private List<ServiceReportEngineerLogBean> engineerList;
   /**
    * 参与工单的工程师
    */
   private String engineerName;

   //资料列表
   private List<FileListBean> docList;
   //上门记录
   private List<EngineerServiceLogBean> logList;

   //接单场景标记
   private int pickJobSence;

   //工单id
   private int jobId;

   /**
    * Sets only the item type; title, reportContent and isOpen stay null and false.
    */
   public AcceptJobDetailReportBean(int itemType) {
      super(itemType);
   }

   public List<FileListBean> getDocList() {
      return docList;
   }

   public List<ServiceReportEngineerLogBean> getEngineerList() {
      return engineerList;
   }

   public String getEngineerName() {
      return engineerName;
   }

   public int getJobId() {
      return jobId;
   }

   public List<EngineerServiceLogBean> getLogList() {
      return logList;
   }

   public int getPickJobSence() {
      return pickJobSence;
   }

   public String getReportContent() {
      return reportContent;
   }

   public String getTitle() {
      return title;
   }

   public boolean isOpen() {
      return isOpen;
   }

   public void setDocList(List<FileListBean> docList) {
      this.docList = docList;
   }

   public void setEngineerList(List<ServiceReportEngineerLogBean> engineerList) {
      this.engineerList = engineerList;
   }

   public void setEngineerName(String engineerName) {
      this.engineerName = engineerName;
   }

   public void setJobId(int jobId) {
      this.jobId = jobId;
   }

   public void setLogList(List<EngineerServiceLogBean> logList) {
      this.logList = logList;
   }

   /**
    * Named setOpen rather than setIsOpen, pairing with isOpen() as the boolean accessor pair.
    */
   public void setOpen(boolean open) {
      isOpen = open;
   }

   public void setPickJobSence(int pickJobSence) {
      this.pickJobSence = pickJobSence;
   }

   public void setReportContent(String reportContent) {
      this.reportContent = reportContent;
   }

   public void setTitle(String title) {
      this.title = title;
   }

}
