/*
 * Carries one flag, read through isNeedExam, which is false when it was never set.
 */
package com.galvavo.supai.model;

public class AuthEngineerBean {

    private boolean IsNeedExam;

    public boolean isNeedExam() {
        return IsNeedExam;
    }

    public void setNeedExam(boolean needExam) {
        IsNeedExam = needExam;
    }
}
