/*
 * Wraps a public list of trade record lines and has no behaviour of its own.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CommissionRecordBean {

    public List<ListTradeRecordByUserRespLine> TradeRecords;
}
