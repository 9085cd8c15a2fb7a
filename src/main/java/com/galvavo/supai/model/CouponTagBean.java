/*
 * Pairs a coupon type id with its display name; the setters assign without this. because their
 * lower-case parameters do not shadow the capitalized fields.
 */
package com.galvavo.supai.model;

public class CouponTagBean {

    private int CouponsTypeId;
    private String CouponsTypeName;

    public int getCouponsTypeId() {
        return CouponsTypeId;
    }

    public String getCouponsTypeName() {
        return CouponsTypeName;
    }

    public void setCouponsTypeId(int couponsTypeId) {
        CouponsTypeId = couponsTypeId;
    }

    public void setCouponsTypeName(String couponsTypeName) {
        CouponsTypeName = couponsTypeName;
    }
}
