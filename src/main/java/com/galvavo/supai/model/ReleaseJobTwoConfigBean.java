/*
 * Carries a count and a list of ReleaseWorkSpecialNeedBean entries for service problems; each is
 * set on its own, so the count is never derived from or checked against the list size.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ReleaseJobTwoConfigBean {

    private int ServiceProblemCount;
    private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;

    public int getServiceProblemCount() {
        return ServiceProblemCount;
    }

    public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
        return ServiceProblemList;
    }

    public void setServiceProblemCount(int serviceProblemCount) {
        ServiceProblemCount = serviceProblemCount;
    }

    public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> serviceProblemList) {
        ServiceProblemList = serviceProblemList;
    }
}
