package com.galvavo.supai.model;

/**
 * One entry of the fault-code query answer (a raw JSON array, not an envelope): its id and error
 * code.
 */
public class SourceRes {
    private int id;
    private String errorCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
