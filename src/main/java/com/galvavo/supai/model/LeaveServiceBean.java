/*
 * Represents one row with an itemType plus the ModuleId, ModuleName, SubsetName, IsAnswer and
 * ServiceConfirmId fields that also appear on ModuleListBean and SubsetListBean in
 * LeaveConfirmInfoRespBean. One instance can therefore hold a module's values together with one
 * subset's.
 */
package com.galvavo.supai.model;

/**
 * 说明：
 * 1.离开类里model是服务项的item
 */
public class LeaveServiceBean {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 关联字段
     */
    private String SubsetName;
    private boolean IsAnswer;
    private int ServiceConfirmId;
    private int ModuleId;
    private String ModuleName;

    public int getModuleId() {
        return ModuleId;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public int getServiceConfirmId() {
        return ServiceConfirmId;
    }

    public String getSubsetName() {
        return SubsetName;
    }

    public boolean isAnswer() {
        return IsAnswer;
    }

    public void setAnswer(boolean answer) {
        IsAnswer = answer;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public void setServiceConfirmId(int serviceConfirmId) {
        ServiceConfirmId = serviceConfirmId;
    }

    public void setSubsetName(String subsetName) {
        SubsetName = subsetName;
    }

    public LeaveServiceBean() {
        // 默认为服务项 item
        itemType = 2;
    }

    /**
     * Sets only itemType. The string fields stay null, the other ints 0, and IsAnswer false.
     */
    public LeaveServiceBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * moduleName comes before subsetName and both are Strings, so swapping them compiles. This
     * form leaves IsAnswer false and ServiceConfirmId 0.
     */
    public LeaveServiceBean(int itemType, int moduleId, String moduleName, String subsetName) {
        this.itemType = itemType;
        ModuleId = moduleId;
        SubsetName = subsetName;
        ModuleName = moduleName;
    }

    /**
     * Takes the same argument order as the four-argument form, with isAnswer and serviceConfirmId
     * appended.
     */
    public LeaveServiceBean(int itemType, int moduleId, String moduleName, String subsetName, boolean isAnswer, int serviceConfirmId) {
        this.itemType = itemType;
        ModuleId = moduleId;
        SubsetName = subsetName;
        IsAnswer = isAnswer;
        ModuleName = moduleName;
        ServiceConfirmId = serviceConfirmId;

    }
}
