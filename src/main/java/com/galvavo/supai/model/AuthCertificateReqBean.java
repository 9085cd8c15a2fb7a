/*
 * Holds the eight values of a certificate request: a name, a type id, two image strings, product
 * and brand ids, a certificate number and an end time. They are filled all at once by the full
 * constructor or one by one through the setters. Nothing is checked or converted here, so the end
 * time stays whatever string the caller passed.
 */
package com.galvavo.supai.model;

public class AuthCertificateReqBean {

    private String CertificateName;
    private int CertificateTypeId;
    private String Img;
    private String Img2;
    private int ProductID;
    private int BrandID;
    private String CertificateNo;
    private String EndTime;

    /**
     * With this constructor the three int ids start at 0 and the five strings at null until a
     * setter runs.
     */
    public AuthCertificateReqBean() {
    }

    /**
     * Assigns each argument to its field in declaration order; the product id comes before the
     * brand id in the parameter list, so swapping them by mistake still compiles.
     */
    public AuthCertificateReqBean(String certificateName, int certificateTypeId, String img, String img2, int productID, int brandID, String certificateNo, String endTime) {
        CertificateName = certificateName;
        CertificateTypeId = certificateTypeId;
        Img = img;
        Img2 = img2;
        ProductID = productID;
        BrandID = brandID;
        CertificateNo = certificateNo;
        EndTime = endTime;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getCertificateName() {
        return CertificateName;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public int getCertificateTypeId() {
        return CertificateTypeId;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getImg() {
        return Img;
    }

    public String getImg2() {
        return Img2;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setCertificateName(String certificateName) {
        CertificateName = certificateName;
    }

    public void setCertificateNo(String certificateNo) {
        CertificateNo = certificateNo;
    }

    public void setCertificateTypeId(int certificateTypeId) {
        CertificateTypeId = certificateTypeId;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setImg2(String img2) {
        Img2 = img2;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }
}
