/*
 * Splits coupons into two lists of CouponListBean, usable and not usable; the class only stores
 * whatever lists it is given and does not check that a coupon appears in just one of them. Unset
 * lists read as null.
 */
package com.galvavo.supai.model;

import java.util.List;

public class UsableCouponListBean {


    private List<CouponListBean> NoUsableCouponList;
    private List<CouponListBean> UsableCouponList;

    public List<CouponListBean> getNoUsableCouponList() {
        return NoUsableCouponList;
    }

    public void setNoUsableCouponList(List<CouponListBean> noUsableCouponList) {
        NoUsableCouponList = noUsableCouponList;
    }

    public List<CouponListBean> getUsableCouponList() {
        return UsableCouponList;
    }

    public void setUsableCouponList(List<CouponListBean> usableCouponList) {
        UsableCouponList = usableCouponList;
    }


}
