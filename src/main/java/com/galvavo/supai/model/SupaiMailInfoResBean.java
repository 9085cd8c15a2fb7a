/*
 * Wraps a list of key/name/value entries with a message and an integer result code, using its own
 * nested DataBean as the element type.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SupaiMailInfoResBean {

    /**
     * The setter stores the given list reference without copying, and the getter returns it. It is
     * null until set.
     */
    private List<DataBean> Data;
    /**
     * Data : [{"Key":"PRC","Name":"中国","Value":"ewrb"},{"Key":"HK","Name":"中国香港","Value":"吧唧"},{"Key":"MO","Name":"中国澳门","Value":"法物"},{"Key":"TW","Name":"中国台湾","Value":"我u"},{"Key":"US","Name":"中国美国","Value":"u物u"}]
     * Message : qwer
     * Result : 1
     */


    private String Message;
    /**
     * An int, so it defaults to 0 when never assigned.
     */
    private int Result;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Has the same three String fields as SupaiInvoiceInfoBean, but it is a separate type. A list
     * of one cannot be passed where a list of the other is expected.
     */
    public static class DataBean {
        /**
         * Key : PRC
         * Name : 中国
         * Value : ewrb
         */

        private String Key;
        private String Name;
        /**
         * All three fields start as null.
         */
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
