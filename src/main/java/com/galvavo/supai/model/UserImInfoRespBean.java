/*
 * Envelope with Result, Message and a Data payload whose only content is a list of LinesBean
 * entries, each pairing a user code with an IM user id, nickname and photo URL. A caller reaches
 * an entry through getData().getLines(), and either step can yield null when the value was never
 * set. All four entry fields are strings stored without checks.
 */
package com.galvavo.supai.model;

import java.util.List;

public class UserImInfoRespBean {

    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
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

    public static class DataBean {
        /**
         * Returned as the same list object, so edits made through getLines() change this payload.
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
             * Kept separate from UserCode; nothing here links the two ids or checks them against
             * each other.
             */
            private String ImUserId;
            private String NickName;
            private String PhotoUrl;
            private String UserCode;

            public String getImUserId() {
                return ImUserId;
            }

            public void setImUserId(String ImUserId) {
                this.ImUserId = ImUserId;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public void setPhotoUrl(String PhotoUrl) {
                this.PhotoUrl = PhotoUrl;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String UserCode) {
                this.UserCode = UserCode;
            }
        }
    }
}
