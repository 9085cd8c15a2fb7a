/*
 * Public-field holder for one trade record line; every value is kept as a String, Money included.
 */
package com.galvavo.supai.model;

public class ListTradeRecordByUserRespLine  {


    public String Content;

    public String Money;

    public String PayStatus;

    public String Title;

    public String TradeDate;

    public String TradeTime;

    public String TradeType;


}
