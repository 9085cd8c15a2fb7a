/*
 * Models one dynamic option field with an index, a name, a required flag and the text entered for
 * it. The entered text in inputContent, not the value passed to setFieldValue, is what
 * getFieldValue reports.
 */
package com.galvavo.supai.model;

/**
 * @Package com.galvavo.supai.model
 * @Description: 发布工单，第二步 动态配置项
 */
public class ReleaseJobDynamicOptionBean {

    private int FieldIndex;
    private String FieldName;
    private String FieldValue;
    private boolean IsRequired;

    /**
     * Holds the entered text, which getFieldValue copies into FieldValue on every read.
     */
    private String inputContent;

    public ReleaseJobDynamicOptionBean() {

    }

    public int getFieldIndex() {
        return FieldIndex;
    }

    public String getFieldName() {
        return FieldName;
    }

    public String getFieldValue() {
        // Overwrites FieldValue with inputContent on each call, so a value given to setFieldValue
        // is lost at the next read, and the result is null until setInputContent is called.
        FieldValue = inputContent;
        return FieldValue;
    }

    public String getInputContent() {
        return inputContent;
    }

    public boolean isRequired() {
        return IsRequired;
    }

    public void setFieldIndex(int fieldIndex) {
        FieldIndex = fieldIndex;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setFieldValue(String fieldValue) {
        FieldValue = fieldValue;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setRequired(boolean required) {
        IsRequired = required;
    }

    /**
     * Leaves FieldValue and inputContent null until their setters run.
     */
    public ReleaseJobDynamicOptionBean(int fieldIndex, String fieldName, boolean isRequired) {
        FieldIndex = fieldIndex;
        FieldName = fieldName;
        IsRequired = isRequired;
    }
}
