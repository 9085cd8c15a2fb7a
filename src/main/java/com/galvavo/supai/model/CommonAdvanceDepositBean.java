package com.galvavo.supai.model;

/**
 * One day row of a deposit / predicted income list: the date, its kind (工作日, 周末, ...), the
 * number of engineers and the amount, all as display strings.
 */
public class CommonAdvanceDepositBean {
    private String date;
    private String dateType;
    private String engineerNumber;
    private String money;

    public CommonAdvanceDepositBean() {
    }

    public CommonAdvanceDepositBean(String date, String dateType, String engineerNumber, String money) {
        this.date = date;
        this.dateType = dateType;
        this.engineerNumber = engineerNumber;
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getEngineerNumber() {
        return engineerNumber;
    }

    public void setEngineerNumber(String engineerNumber) {
        this.engineerNumber = engineerNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
