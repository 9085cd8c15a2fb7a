/*
 * Holds a flat set of basic job fields with plain getters and setters that do no checks. One field
 * refers to the nested status type of WorkDetailBaseResBean, so this bean can carry that object
 * as-is.
 */
package com.galvavo.supai.model;

/**
 * @Description: 工单详情基本信息
 */

public class WorkDetailBaseInfoBean {
	private int JobId;
	private String JobNo;
	private String JobTitle;//工单名称
	private int IsProject;//是否是项目工单
	private String Address;// 工单地址
	private WorkDetailBaseResBean.DataBean.JobStatusInfoBean JobStatusInfo;

	private int IsOpen;//是否展示工单
	private int CurrentStep;//当前步骤
	/**
	 * Unlike the other fields, which start as null or 0, this one starts as the text "0.00".
	 * Calling the setter with null replaces that default with null.
	 */
	private String waitPayMoney="0.00";//待付金额

	public int getJobId() {
		return JobId;
	}

	public String getJobNo() {
		return JobNo;
	}

	public String getJobTitle() {
		return JobTitle;
	}

	public String getAddress() {
		return Address;
	}

	public WorkDetailBaseResBean.DataBean.JobStatusInfoBean getJobStatusInfo() {
		return JobStatusInfo;
	}

	public int getIsOpen() {
		return IsOpen;
	}

	public int getCurrentStep() {
		return CurrentStep;
	}

	public String getWaitPayMoney() {
		return waitPayMoney;
	}

	public int getIsProject() {
		return IsProject;
	}

	public void setIsProject(int isProject) {
		IsProject = isProject;
	}

	public void setJobId(int jobId) {
		JobId = jobId;
	}

	public void setJobNo(String jobNo) {
		JobNo = jobNo;
	}

	public void setJobTitle(String jobTitle) {
		JobTitle = jobTitle;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setJobStatusInfo(WorkDetailBaseResBean.DataBean.JobStatusInfoBean jobStatusInfo) {
		JobStatusInfo = jobStatusInfo;
	}

	public void setIsOpen(int isOpen) {
		IsOpen = isOpen;
	}

	public void setCurrentStep(int currentStep) {
		CurrentStep = currentStep;
	}

	public void setWaitPayMoney(String waitPayMoney) {
		this.waitPayMoney = waitPayMoney;
	}
}
