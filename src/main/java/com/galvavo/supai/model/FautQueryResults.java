/*
 * Holds one fault lookup entry: products, error code and type, an int id, brand names in two
 * forms, solution text and creation time, extending BaseModel. toString renders all eight fields
 * on one line.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class FautQueryResults extends BaseModel {
    private String products;
    private String errorcode;
    private String errortype;
    private int id;
    private String brandEnglish;
    private String brandName;
    private String solution;
    /**
     * Creation time is kept as text; no date parsing happens here.
     */
    private String createtime;

    public String getBrandEnglish() {
        return brandEnglish;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrortype() {
        return errortype;
    }

    public int getId() {
        return id;
    }

    public String getProducts() {
        return products;
    }

    public String getSolution() {
        return solution;
    }

    public void setBrandEnglish(String brandEnglish) {
        this.brandEnglish = brandEnglish;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrortype(String errortype) {
        this.errortype = errortype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Each string field is wrapped in single quotes and the id is not; with id 3 and errorcode
     * unset the output contains errorcode='null' and id=3.
     */
    @Override
    public String toString() {
        return "FautQueryResults{" +
                "products='" + products + '\'' +
                ", errorcode='" + errorcode + '\'' +
                ", errortype='" + errortype + '\'' +
                ", id=" + id +
                ", brandEnglish='" + brandEnglish + '\'' +
                ", brandName='" + brandName + '\'' +
                ", solution='" + solution + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
