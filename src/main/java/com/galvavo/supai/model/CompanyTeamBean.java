/*
 * Holds one team member's record as plain mutable state: string fields HandSet, LoginName and
 * TrueName, int fields Id, UserId and TeamUserRoleCode, and an int isSelect. Getters return the
 * stored values and setters overwrite them without any checks.
 */
package com.galvavo.supai.model;

public class CompanyTeamBean {

    private String HandSet;
    private int Id;
    /**
     * isSelect is the only field with an explicit default, 0; setIsSelect accepts any int, so
     * callers decide which values mean selected.
     */
    private int isSelect=0;
    private String LoginName;
    private int TeamUserRoleCode;
    private String TrueName;
    private int UserId;

    public String getHandSet() {
        return HandSet;
    }

    public int getId() {
        return Id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getLoginName() {
        return LoginName;
    }

    public int getTeamUserRoleCode() {
        return TeamUserRoleCode;
    }

    public String getTrueName() {
        return TrueName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setHandSet(String HandSet) {
        this.HandSet = HandSet;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public void setTeamUserRoleCode(int TeamUserRoleCode) {
        this.TeamUserRoleCode = TeamUserRoleCode;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

}
