/*
 * Envelope for a list of address entries: a result code, a message and a list of
 * DepartureAddressListBean, all with plain accessors.
 */
package com.galvavo.supai.model;

import java.util.List;

public class DepartureAddressListRespBean {

    /**
     * Data : [{"Id":0,"UserId":0,"CompanyId":0,"ProvinceID":0,"CityID":0,"Lat":"aaa","Lng":"bbb","FullAddress":"ccc","HouseNumber":"ddd","AddressType":0}]
     * Result : 0
     * Message : ddd
     */

    private int Result;
    private String Message;
    /**
     * Stored by reference and null until set, so an absent list stays distinct from an empty one.
     */
    private List<DepartureAddressListBean> Data;

    public List<DepartureAddressListBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<DepartureAddressListBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }
}
