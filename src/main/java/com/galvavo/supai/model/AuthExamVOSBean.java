/*
 * Groups two lists, one of UnAuthVOSBean and one of AuthOperationVOSBean, behind plain getters and
 * setters, and marks the holder as Serializable.
 */
package com.galvavo.supai.model;

import java.io.Serializable;
import java.util.List;

public class AuthExamVOSBean implements Serializable {

    private List<UnAuthVOSBean> prodSerList;
    private List<AuthOperationVOSBean> prodBranList;

    public List<AuthOperationVOSBean> getProdBranList() {
        return prodBranList;
    }

    public List<UnAuthVOSBean> getProdSerList() {
        return prodSerList;
    }

    public void setProdBranList(List<AuthOperationVOSBean> prodBranList) {
        this.prodBranList = prodBranList;
    }

    public void setProdSerList(List<UnAuthVOSBean> prodSerList) {
        this.prodSerList = prodSerList;
    }

    /**
     * Builds the text from each list's own toString, so a list that was never set prints as null
     * and each element prints its own fields.
     */
    @Override
    public String toString() {
        return "AuthExamVOSBean{" +
                "prodSerList=" + prodSerList +
                ", prodBranList=" + prodBranList +
                '}';
    }
}
