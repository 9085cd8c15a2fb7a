/*
 * Wraps a list of PayableListBean entries together with the total size, page number and page size.
 */
package com.galvavo.supai.model;

import java.util.List;

public class PayableListRespBean {

    /**
     * Lines : []
     * TotalSize : 0
     * PageNo : 1
     * PageSize : 10
     */

    private int TotalSize;
    private int PageNo;
    private int PageSize;
    /**
     * Can arrive empty, as in the sample where Lines is [] and TotalSize is 0. It stays null until
     * set, and nothing here replaces null with an empty list.
     */
    private List<PayableListBean> Lines;

    public List<PayableListBean> getLines() {
        return Lines;
    }

    public int getPageNo() {
        return PageNo;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalSize() {
        return TotalSize;
    }

    public void setLines(List<PayableListBean> lines) {
        Lines = lines;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setTotalSize(int totalSize) {
        TotalSize = totalSize;
    }
}
