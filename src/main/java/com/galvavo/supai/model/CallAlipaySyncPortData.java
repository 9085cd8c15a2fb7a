/*
 * Holds the fields of a payment response as public strings, so amounts and timestamps stay as text
 * and are not parsed or checked here.
 */
package com.galvavo.supai.model;

public class CallAlipaySyncPortData {
    public String code;
    public String msg;
    public String out_trade_no;
    public String seller_id;
    public String auth_app_id;
    public String total_amount;
    public String charset;
    public String app_id;
    public String trade_no;
    public String timestamp;
}
