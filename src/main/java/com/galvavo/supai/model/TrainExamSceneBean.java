/*
 * Stores one exam session entry with a price, a creation date, three int ids and an int count,
 * plus an isSelect marker that starts at 0 and changes only through setIsSelect. All other fields
 * go through plain accessors with no checks.
 */
package com.galvavo.supai.model;

public class TrainExamSceneBean {

    /**
     * Price kept as text; parse it before doing arithmetic.
     */
    private String BuyMoney;
    private String ChangCi;
    private String CreatDate;
    private int Id;
    private int MarkId;
    private int PaperId;
    private int RenShu;

    /**
     * Unlike the other fields it has an explicit initial value and a lowercase name; the setter
     * accepts any int, not just 0 and 1, so callers must keep it to those two.
     */
    private int isSelect = 0; // 0 未选择  1： 选择

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getBuyMoney() {
        return BuyMoney;
    }

    public void setBuyMoney(String BuyMoney) {
        this.BuyMoney = BuyMoney;
    }

    public String getChangCi() {
        return ChangCi;
    }

    public void setChangCi(String ChangCi) {
        this.ChangCi = ChangCi;
    }

    public String getCreatDate() {
        return CreatDate;
    }

    public void setCreatDate(String CreatDate) {
        this.CreatDate = CreatDate;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getMarkId() {
        return MarkId;
    }

    public void setMarkId(int MarkId) {
        this.MarkId = MarkId;
    }

    public int getPaperId() {
        return PaperId;
    }

    public void setPaperId(int PaperId) {
        this.PaperId = PaperId;
    }

    public int getRenShu() {
        return RenShu;
    }

    public void setRenShu(int RenShu) {
        this.RenShu = RenShu;
    }
}
