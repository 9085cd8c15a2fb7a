/*
 * Holds one text value, copyContent, which is null until its setter is called.
 */
package com.galvavo.supai.model;

public class JsCopyBean {
    private String copyContent;

    public String getCopyContent() {
        return copyContent;
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }
}
