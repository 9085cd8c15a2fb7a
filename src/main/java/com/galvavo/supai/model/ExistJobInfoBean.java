/*
 * Holds a single int draft job id, 0 until set.
 */
package com.galvavo.supai.model;

public class ExistJobInfoBean {

    private int DraftJobId;

    public int getDraftJobId() {
        return DraftJobId;
    }

    public void setDraftJobId(int DraftJobId) {
        this.DraftJobId = DraftJobId;
    }
}
