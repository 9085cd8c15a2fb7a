/*
 * Describes one entry of an authentication-materials list: a title, an item type, a certificate
 * flag and at most one of two certificate kinds, an engineer's electric certificate or a service
 * station's account certificate. Each constructor fills the title plus, optionally, one
 * certificate and the flag. The other certificate stays null.
 */
package com.galvavo.supai.model;

/**
 * 认证资料
 */
public class AuthInfoBean {

    /**
     * Starts at 2, and only the two-argument constructor or the setter changes it, so entries
     * built from a title or a certificate report type 2.
     */
    private int itemType = 2;
    private String showTitle;
    /**
     * Starts at 0; only the certificate constructors and the setter change it.
     */
    private int isCertificate = 0;
    private EngineerInfoBean.ElectricCertificateBean certificateBean;
    private ServiceStationBean.ComAccountCertListBean stationCertificateBean;

    public EngineerInfoBean.ElectricCertificateBean getCertificateBean() {
        return certificateBean;
    }

    public int getIsCertificate() {
        return isCertificate;
    }

    public int getItemType() {
        return itemType;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public ServiceStationBean.ComAccountCertListBean getStationCertificateBean() {
        return stationCertificateBean;
    }

    public void setCertificateBean(EngineerInfoBean.ElectricCertificateBean certificateBean) {
        this.certificateBean = certificateBean;
    }

    public void setIsCertificate(int isCertificate) {
        this.isCertificate = isCertificate;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setStationCertificateBean(ServiceStationBean.ComAccountCertListBean stationCertificateBean) {
        this.stationCertificateBean = stationCertificateBean;
    }


    public AuthInfoBean() {

    }

    public AuthInfoBean(int itemType, String showTitle) {
        this.itemType = itemType;
        this.showTitle = showTitle;
    }

    /**
     * This and the next constructor differ only in the certificate's type, so a call that passes a
     * bare null there will not compile without a cast.
     */
    public AuthInfoBean(String showTitle, EngineerInfoBean.ElectricCertificateBean certificateBean, int isCertificate) {
        this.showTitle = showTitle;
        this.certificateBean = certificateBean;
        this.isCertificate = isCertificate;
    }


    public AuthInfoBean(String showTitle, ServiceStationBean.ComAccountCertListBean stationCertificateBean, int isCertificate) {
        this.showTitle = showTitle;
        this.stationCertificateBean = stationCertificateBean;
        this.isCertificate = isCertificate;
    }

    public AuthInfoBean(String showTitle) {
        this.showTitle = showTitle;
    }


}
