package com.galvavo.supai.model;

/**
 * Holds an int ID, a name, a remark, a remark type and a select status, with plain accessors. The
 * ints default to 0 when unset. It has the same fields as SpecialRemarkReqBean plus ID.
 */
public class SpecialNeedsViewBean {
    private int ID;
    private String Name;
    private String Remark;
    private int RemarkType;
    private int SelectStatus;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getRemarkType() {
        return RemarkType;
    }

    public void setRemarkType(int remarkType) {
        RemarkType = remarkType;
    }

    public int getSelectStatus() {
        return SelectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        SelectStatus = selectStatus;
    }
}
