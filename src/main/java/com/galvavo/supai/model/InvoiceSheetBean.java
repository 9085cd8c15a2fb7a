/*
 * Holds one row of job data (ids, type, finish time, location, money amounts and sender and
 * receiver codes) plus an isSelect marker. Every member is a plain field with a getter and setter;
 * nothing is computed, and fields never set keep 0, false or null.
 */
package com.galvavo.supai.model;

public class InvoiceSheetBean {

    /**
     * Starts at 0 explicitly, the same value an unset int would have, so every new instance reads
     * 0 until setIsSelect is called; as an int rather than a boolean it accepts any number, so
     * code that toggles it must agree on which values it uses.
     */
    private int  isSelect = 0;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    private String Title;
    private int JobId;
    private String JobNo;
    private String JobTypeStr;
    private int JobType;
    /**
     * FinishTime and FinishTimeStr are set independently; neither is derived from the other here,
     * so updating one leaves the other unchanged.
     */
    private String FinishTime;
    private String FinishTimeStr;
    private String Province;
    private String City;
    /**
     * ServiceMoney, MaterialMoney and ReceivaMoney are text; no sum or check links them, so any
     * total must be parsed and computed by the reader.
     */
    private String ServiceMoney;
    private String MaterialMoney;
    private String ReceivaMoney;
    private String SenderCode;
    private String ReceiverCode;
    private boolean IsSiemens;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public String getJobNo() {
        return JobNo;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public String getJobTypeStr() {
        return JobTypeStr;
    }

    public void setJobTypeStr(String JobTypeStr) {
        this.JobTypeStr = JobTypeStr;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int JobType) {
        this.JobType = JobType;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String FinishTime) {
        this.FinishTime = FinishTime;
    }

    public String getFinishTimeStr() {
        return FinishTimeStr;
    }

    public void setFinishTimeStr(String FinishTimeStr) {
        this.FinishTimeStr = FinishTimeStr;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getServiceMoney() {
        return ServiceMoney;
    }

    public void setServiceMoney(String ServiceMoney) {
        this.ServiceMoney = ServiceMoney;
    }

    public String getMaterialMoney() {
        return MaterialMoney;
    }

    public void setMaterialMoney(String MaterialMoney) {
        this.MaterialMoney = MaterialMoney;
    }

    public String getReceivaMoney() {
        return ReceivaMoney;
    }

    public void setReceivaMoney(String ReceivaMoney) {
        this.ReceivaMoney = ReceivaMoney;
    }

    public String getSenderCode() {
        return SenderCode;
    }

    public void setSenderCode(String SenderCode) {
        this.SenderCode = SenderCode;
    }

    public String getReceiverCode() {
        return ReceiverCode;
    }

    public void setReceiverCode(String ReceiverCode) {
        this.ReceiverCode = ReceiverCode;
    }

    public boolean isIsSiemens() {
        return IsSiemens;
    }

    public void setIsSiemens(boolean IsSiemens) {
        this.IsSiemens = IsSiemens;
    }
}
