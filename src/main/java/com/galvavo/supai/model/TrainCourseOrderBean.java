/*
 * Stores one order row for a training course: ids, type, amount, creation time, image and
 * status-icon text and the course name, all set and read through plain accessors with no checks.
 * Amount and time stay as strings, so any parsing, sorting or comparison is left to the caller.
 */
package com.galvavo.supai.model;

public class TrainCourseOrderBean {

    /**
     * Int code whose values are not defined here; it stays 0 unless set.
     */
    private int Applic_Type;
    /**
     * Money kept as text; callers must parse it before doing arithmetic.
     */
    private String AttendMoney;
    private int Attend_Id;
    private String CreatTime;
    private String ImageField;
    private String OrderStatusIcon;
    private int Train_Id;
    private String Train_Name;

    public int getApplic_Type() {
        return Applic_Type;
    }

    public void setApplic_Type(int Applic_Type) {
        this.Applic_Type = Applic_Type;
    }

    public String getAttendMoney() {
        return AttendMoney;
    }

    public void setAttendMoney(String AttendMoney) {
        this.AttendMoney = AttendMoney;
    }

    public int getAttend_Id() {
        return Attend_Id;
    }

    public void setAttend_Id(int Attend_Id) {
        this.Attend_Id = Attend_Id;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

    public String getImageField() {
        return ImageField;
    }

    public void setImageField(String ImageField) {
        this.ImageField = ImageField;
    }

    public String getOrderStatusIcon() {
        return OrderStatusIcon;
    }

    public void setOrderStatusIcon(String OrderStatusIcon) {
        this.OrderStatusIcon = OrderStatusIcon;
    }

    public int getTrain_Id() {
        return Train_Id;
    }

    public void setTrain_Id(int Train_Id) {
        this.Train_Id = Train_Id;
    }

    public String getTrain_Name() {
        return Train_Name;
    }

    public void setTrain_Name(String Train_Name) {
        this.Train_Name = Train_Name;
    }
}
