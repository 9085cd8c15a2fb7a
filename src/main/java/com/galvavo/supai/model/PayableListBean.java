/*
 * Holds one list entry: a content id and type, an amount kept as text, a platform type label, the
 * order number, name and id, a finish time, a note id with its remark, and a local isSelect
 * marker. Every value is stored as set; nothing here is computed.
 */
package com.galvavo.supai.model;

public class PayableListBean {

    /**
     * ContentId : 14
     * ReceivaMoney : 0.03
     * PlatFromType : 维修宝
     * ContentType : 订单
     * OrderNo : FRANE_8B542BB272274D6EABE935418F99ADA7
     * OrderName : 77
     * NoteId : 6
     * NoteRemark :
     * OrderId : 400599
     */

    private int ContentId;
    /**
     * Amount text such as 0.03 in the sample. Adding these up requires parsing them and handling
     * null or empty values.
     */
    private String ReceivaMoney;
    private String PlatFromType;
    /**
     * A String here, while PayInfoInitRespBean.DataDTO maps its own ContentType key to an Integer.
     * The two are not interchangeable.
     */
    private String ContentType;
    private String OrderNo;
    private String OrderName;
    private String FinishTime;
    private int NoteId;
    /**
     * May be an empty string, as in the sample, which is not the same as null.
     */
    private String NoteRemark;
    private int OrderId;
    /**
     * Absent from the sample. It starts at 0 and changes only through setIsSelect.
     */
    private int isSelect = 0;

    public int getContentId() {
        return ContentId;
    }

    public String getContentType() {
        return ContentType;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getNoteId() {
        return NoteId;
    }

    public String getNoteRemark() {
        return NoteRemark;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getOrderName() {
        return OrderName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPlatFromType() {
        return PlatFromType;
    }

    public String getReceivaMoney() {
        return ReceivaMoney;
    }

    public void setContentId(int contentId) {
        ContentId = contentId;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setNoteId(int noteId) {
        NoteId = noteId;
    }

    public void setNoteRemark(String noteRemark) {
        NoteRemark = noteRemark;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPlatFromType(String platFromType) {
        PlatFromType = platFromType;
    }

    public void setReceivaMoney(String receivaMoney) {
        ReceivaMoney = receivaMoney;
    }
}
