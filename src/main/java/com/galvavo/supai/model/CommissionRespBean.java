/*
 * Describes a response whose payload type is the nested DataBean, passed to BaseBean as its type
 * argument. DataBean holds a total count and a list of LinesBean entries with location, job and
 * payment text.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CommissionRespBean extends BaseBean<CommissionRespBean.DataBean>{

    public static class DataBean {

        public int TotalCount;
        public List<LinesBean> JobWithdrawList;

        public static class LinesBean {

            public String Amount;
            public String City;
            public String CityName;
            public String Content;
            public int GkId;
            public String JobNo;
            public String JobTitle;
            public String Money;
            public String OperationTimeFormat;
            public String PayStatus;
            public String PayStatusName;
            public String Province;
            public String ProvinceName;
            public int ShowType;
            public String Title;
            public String TradeDate;
            public String TradeTime;
            public String TradeType;

            /**
             * Starts at 0 on every new line. It is an int rather than a boolean, so callers mark
             * selection with numeric values.
             */
            public int isSelect = 0;

        }
    }

}
