/*
 * Models a response envelope of a result code, a message and a Data object whose only content is a
 * list of lines, each pairing a code value with a name. Every level is a plain holder with getters
 * and setters, so getData() or getLines() returns null when that part was never set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CertificateTypeResBean {

    private int Result;
    private String Message;
    private DataBean Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * The getter returns the same list reference that was set, so changes made through it are
         * seen by everything holding this DataBean.
         */
        private List<LinesBean> Lines;

        public List<LinesBean> getLines() {
            return Lines;
        }

        public void setLines(List<LinesBean> Lines) {
            this.Lines = Lines;
        }

        public static class LinesBean {
            /**
             * 证书代码
             */
            private String CodeValue;
            /**
             * 证书名称
             */
            private String CodeName1;

            public String getCodeValue() {
                return CodeValue;
            }

            public void setCodeValue(String CodeValue) {
                this.CodeValue = CodeValue;
            }

            public String getCodeName1() {
                return CodeName1;
            }

            public void setCodeName1(String CodeName1) {
                this.CodeName1 = CodeName1;
            }
        }
    }
}
