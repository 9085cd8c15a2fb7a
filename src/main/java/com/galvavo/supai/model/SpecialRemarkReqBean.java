package com.galvavo.supai.model;

/**
 * Carries one name/remark entry with a remark type and a select status. It has a four-argument
 * constructor and a no-arg constructor. Setters let either form be changed afterwards, and there
 * is no validation.
 */
public class SpecialRemarkReqBean {

    private String Name;
    private String Remark;
    private int RemarkType;
    private int SelectStatus;

    /**
     * The argument order is name, remark, selectStatus, remarkType, which differs from the field
     * declaration order. The two ints can be swapped without a compile error. Example: ("N", "R",
     * 1, 3) gives SelectStatus 1 and RemarkType 3.
     */
    public SpecialRemarkReqBean(String name, String remark, int selectStatus, int remarkType) {
        Name = name;
        Remark = remark;
        SelectStatus = selectStatus;
        RemarkType = remarkType;
    }

    public String getName() {
        return Name;
    }

    public String getRemark() {
        return Remark;
    }

    public int getRemarkType() {
        return RemarkType;
    }

    public int getSelectStatus() {
        return SelectStatus;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRemarkType(int remarkType) {
        RemarkType = remarkType;
    }

    public void setSelectStatus(int selectStatus) {
        SelectStatus = selectStatus;
    }

    /**
     * Needed explicitly because declaring the four-argument constructor removes Java's implicit
     * no-arg one. Fields stay null and 0 until their setters run.
     */
    public SpecialRemarkReqBean() {
    }

}
