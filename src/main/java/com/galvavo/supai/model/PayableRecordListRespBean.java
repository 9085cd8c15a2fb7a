/*
 * Wraps one page of payable record rows together with its page number, page size and a total, all
 * stored as given with no paging arithmetic.
 */
package com.galvavo.supai.model;

import java.util.List;

public class PayableRecordListRespBean {
    private List<PayableRecordListBean> Lines;
    private int PageNo;
    private int PageSize;
    private int TotalAmount;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object. It is null until setLines is called.
     */
    public List<PayableRecordListBean> getLines() {
        return Lines;
    }

    public int getPageNo() {
        return PageNo;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setLines(List<PayableRecordListBean> Lines) {
        this.Lines = Lines;
    }

    public void setPageNo(int PageNo) {
        this.PageNo = PageNo;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }
}
