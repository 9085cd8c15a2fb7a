/*
 * Holds one list entry with lower-case field names: an authname, an authprice string, list and
 * detail image URLs, start and end time strings, an int id and an int status. Every accessor reads
 * or writes one field without checks.
 */
package com.galvavo.supai.model;

public class CountryAuthListBean {

    private String authname;
    private String listimgurl;
    /**
     * endtime and starttime are Strings, and nothing here checks that the start precedes the end.
     */
    private String endtime;
    private String starttime;
    private int id;
    private int status;
    /**
     * authprice is a String, so summing or comparing prices needs parsing first; compared as text,
     * "12.50" sorts before "9.00".
     */
    private String authprice;
    private String detailimgurl;

    public String getAuthname() {
        return authname;
    }

    public String getAuthprice() {
        return authprice;
    }

    public String getDetailimgurl() {
        return detailimgurl;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getListimgurl() {
        return listimgurl;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getStatus() {
        return status;
    }

    public void setAuthname(String authname) {
        this.authname = authname;
    }

    public void setAuthprice(String authprice) {
        this.authprice = authprice;
    }

    public void setDetailimgurl(String detailimgurl) {
        this.detailimgurl = detailimgurl;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListimgurl(String listimgurl) {
        this.listimgurl = listimgurl;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
