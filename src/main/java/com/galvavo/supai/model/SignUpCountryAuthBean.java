package com.galvavo.supai.model;

/**
 * Stores one authentication record with ids, status codes, counters and string timestamps. All
 * field names are lower-case, and no constructor beyond the implicit one exists. Every accessor is
 * a direct read or write with no validation or derived values.
 */
public class SignUpCountryAuthBean {
    /**
     * The status-like fields and counters here are ints, so any that are never set read as 0,
     * which is indistinguishable from a real 0.
     */
    private int authconfigid;
    private String authname;
    private int authstatus;
    /**
     * Stored as a string with no format check, like the certificate number and both time fields.
     */
    private String certificatefileurl;
    private String certificateno;
    private String createtime;
    private int id;
    /**
     * Kept as text, so any comparison with createtime needs parsing by the caller.
     */
    private String overtime;
    private int pushstatus;
    /**
     * The counts are stored, not calculated: nothing here keeps residueCount or residueDay in step
     * with timelimit or overtime.
     */
    private int residueCount;
    private int residueDay;
    private int status;
    private int timelimit;
    private int userid;

    public int getAuthconfigid() {
        return authconfigid;
    }

    public String getAuthname() {
        return authname;
    }

    public int getAuthstatus() {
        return authstatus;
    }

    public String getCertificatefileurl() {
        return certificatefileurl;
    }

    public String getCertificateno() {
        return certificateno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getOvertime() {
        return overtime;
    }

    public int getPushstatus() {
        return pushstatus;
    }

    public int getResidueCount() {
        return residueCount;
    }

    public int getResidueDay() {
        return residueDay;
    }

    public int getStatus() {
        return status;
    }

    public int getTimelimit() {
        return timelimit;
    }

    public int getUserid() {
        return userid;
    }

    public void setAuthconfigid(int authconfigid) {
        this.authconfigid = authconfigid;
    }

    public void setAuthname(String authname) {
        this.authname = authname;
    }

    public void setAuthstatus(int authstatus) {
        this.authstatus = authstatus;
    }

    public void setCertificatefileurl(String certificatefileurl) {
        this.certificatefileurl = certificatefileurl;
    }

    public void setCertificateno(String certificateno) {
        this.certificateno = certificateno;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public void setPushstatus(int pushstatus) {
        this.pushstatus = pushstatus;
    }

    public void setResidueCount(int residueCount) {
        this.residueCount = residueCount;
    }

    public void setResidueDay(int residueDay) {
        this.residueDay = residueDay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimelimit(int timelimit) {
        this.timelimit = timelimit;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
