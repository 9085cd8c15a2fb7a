/*
 * Holds three money amounts, course, share and total, as strings with plain getters and setters.
 * Nothing here works out the total from the other two or checks that the text is numeric.
 */
package com.galvavo.supai.model;

public class RewardTopInfoBean {

    private String courseMoney;
    private String shareMoney;
    private String totalMoney;

    public String getCourseMoney() {
        return courseMoney;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setCourseMoney(String courseMoney) {
        this.courseMoney = courseMoney;
    }

    public void setShareMoney(String shareMoney) {
        this.shareMoney = shareMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
