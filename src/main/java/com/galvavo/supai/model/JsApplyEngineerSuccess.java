/*
 * Holds one flag that is false until set, written by setApplyEngineerSuccess and read by
 * isApplyEngineerSuccess.
 */
package com.galvavo.supai.model;

public class JsApplyEngineerSuccess {
    private boolean isApplyEngineerSuccess;

    public boolean isApplyEngineerSuccess() {
        return isApplyEngineerSuccess;
    }

    public void setApplyEngineerSuccess(boolean applyEngineerSuccess) {
        isApplyEngineerSuccess = applyEngineerSuccess;
    }
}
