/*
 * Holds one page of PayConsultChildBean items with TotalRows and TotalPages counts; nothing ties
 * the list size to either count.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ConsultListRespBean {

    private int TotalRows;
    private int TotalPages;
    /**
     * Null until setList is called; the list passed in is kept by reference.
     */
    private List<PayConsultChildBean> List;

    public List<PayConsultChildBean> getList() {
        return List;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public int getTotalRows() {
        return TotalRows;
    }

    public void setList(List<PayConsultChildBean> List) {
        this.List = List;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public void setTotalRows(int TotalRows) {
        this.TotalRows = TotalRows;
    }
}
