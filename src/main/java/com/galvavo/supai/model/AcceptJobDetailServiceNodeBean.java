/*
 * Holds one node of the job's service timeline: a time string, a node type code, content text, a
 * signer name and attached files, with the item type kept by the base class. The full constructor
 * sets all five fields at once; the short one leaves them null or 0 for setters to fill.
 */
package com.galvavo.supai.model;

import java.util.List;

/*
 * 工单详情-看板
 */
public class AcceptJobDetailServiceNodeBean extends BaseAcceptJobDetailBean {

   private String time;//时间
   /**
    * Kept as a plain int; nothing here limits it to known node types.
    */
   private int nodeType;//节点类型
   private String content;
   private String signName;
   private List<FileListBean> files;

   public AcceptJobDetailServiceNodeBean(int itemType) {
      super(itemType);
   }

   public AcceptJobDetailServiceNodeBean(int itemType, String time, int nodeType, String content, String signName, List<FileListBean> files) {
      super(itemType);
      this.time = time;
      this.nodeType = nodeType;
      this.content = content;
      this.signName = signName;
      this.files = files;
   }

   public String getContent() {
      return content;
   }

   public List<FileListBean> getFiles() {
      return files;
   }

   public int getNodeType() {
      return nodeType;
   }

   public String getSignName() {
      return signName;
   }

   public String getTime() {
      return time;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public void setFiles(List<FileListBean> files) {
      this.files = files;
   }

   public void setNodeType(int nodeType) {
      this.nodeType = nodeType;
   }

   public void setSignName(String signName) {
      this.signName = signName;
   }

   public void setTime(String time) {
      this.time = time;
   }
}
