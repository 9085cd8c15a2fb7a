/*
 * Holds one QR code image URL with a getter and setter.
 */
package com.galvavo.supai.model;

public class AddLeaveConfirmInfoBean {

    private String QrCodeImgUrl;

    public String getQrCodeImgUrl() {
        return QrCodeImgUrl;
    }

    public void setQrCodeImgUrl(String qrCodeImgUrl) {
        QrCodeImgUrl = qrCodeImgUrl;
    }
}
