/*
 * Groups what is shown about a job's service provider: a message string, a list of engineer
 * entries and a company entry, both typed from WorkDetailSendRespBean.DataBean.PickJobBean. The
 * only constructor takes the type, so all three fields start null and must be filled through
 * setters before the getters return anything.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailServiceProviderBean extends BaseSendJobDetailBean {

    private String msg;
    private List<WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean> engineerListBeans;
    private WorkDetailSendRespBean.DataBean.PickJobBean.CompanyBean companyBean;

    public SendJobDetailServiceProviderBean(int type) {
        super(type);
    }

    public WorkDetailSendRespBean.DataBean.PickJobBean.CompanyBean getCompanyBean() {
        return companyBean;
    }

    public List<WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean> getEngineerListBeans() {
        return engineerListBeans;
    }

    public String getMsg() {
        return msg;
    }

    public void setCompanyBean(WorkDetailSendRespBean.DataBean.PickJobBean.CompanyBean companyBean) {
        this.companyBean = companyBean;
    }

    public void setEngineerListBeans(List<WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean> engineerListBeans) {
        this.engineerListBeans = engineerListBeans;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
