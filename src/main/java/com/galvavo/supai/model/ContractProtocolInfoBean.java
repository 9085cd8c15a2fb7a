/*
 * Stores one protocol record: an int Id and string fields for its name, number, version, creation
 * time, a file URL and a link URL. Getters and setters pass values through unchanged, so no
 * parsing of the time or the version happens here.
 */
package com.galvavo.supai.model;

public class ContractProtocolInfoBean{

    /**
     * CreateTime is kept as a String, so ordering records by it depends on the caller parsing it.
     */
    private String CreateTime;
    private int Id;
    private String ProtocolFileUrl;
    private String ProtocolLinkUrl;
    private String ProtocolName;
    private String ProtocolNo;
    /**
     * ProtocolVersion is a String too; comparing versions by plain string order would put "10"
     * before "9".
     */
    private String ProtocolVersion;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getProtocolFileUrl() {
        return ProtocolFileUrl;
    }

    public String getProtocolLinkUrl() {
        return ProtocolLinkUrl;
    }

    public String getProtocolName() {
        return ProtocolName;
    }

    public String getProtocolNo() {
        return ProtocolNo;
    }

    public String getProtocolVersion() {
        return ProtocolVersion;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setProtocolFileUrl(String ProtocolFileUrl) {
        this.ProtocolFileUrl = ProtocolFileUrl;
    }

    public void setProtocolLinkUrl(String ProtocolLinkUrl) {
        this.ProtocolLinkUrl = ProtocolLinkUrl;
    }

    public void setProtocolName(String ProtocolName) {
        this.ProtocolName = ProtocolName;
    }

    public void setProtocolNo(String ProtocolNo) {
        this.ProtocolNo = ProtocolNo;
    }

    public void setProtocolVersion(String ProtocolVersion) {
        this.ProtocolVersion = ProtocolVersion;
    }
}
