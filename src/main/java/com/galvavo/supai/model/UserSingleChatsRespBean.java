/*
 * Holds a paged reply: a result code, a message, and a data block with page number, page size, a
 * total count and two lists of entries describing other accounts, each with a photo, name, code
 * and flags. Unlike UserInfoResult, this class does not extend BaseModel. Both lists use the same
 * LinesBean element type, so one entry class serves both lists. Every accessor stores or returns
 * the field as it is, so list references are shared with whoever set them.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 账号在线状态返回数据BEAN
 */

public class UserSingleChatsRespBean {

    /**
     * Null until setData is called, so callers must check it before reading paging values or
     * lists.
     */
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
         * The three paging ints are independent plain values; nothing here checks that
         * TotalAmount, PageNo or PageSize agree with the size of either list.
         */
        private int PageNo;
        private int PageSize;
        private int TotalAmount;
        /**
         * Both lists stay null when unset. setLines keeps the reference it is given and getLines
         * returns that same list, so any change made through it is seen by every holder.
         */
        private List<LinesBean> Lines;
        private List<LinesBean> FriendsLines;

        public int getPageNo() {
            return PageNo;
        }

        public void setPageNo(int PageNo) {
            this.PageNo = PageNo;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public List<LinesBean> getLines() {
            return Lines;
        }

        public void setLines(List<LinesBean> Lines) {
            this.Lines = Lines;
        }

        public List<LinesBean> getFriendsLines() {
            return FriendsLines;
        }

        public void setFriendsLines(List<LinesBean> FriendsLines) {
            this.FriendsLines = FriendsLines;
        }

        /**
         * One entry in either list; strings default to null and the three flags default to false.
         */
        public static class LinesBean {

            private String PhotoUrl;
            private String FriendImName;
            private String FriendCode;
            private boolean IsCustomerService;
            private boolean IsShowChartButton;
            private String FriendNickName;

            private boolean IsAvailable;

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public void setPhotoUrl(String PhotoUrl) {
                this.PhotoUrl = PhotoUrl;
            }

            public String getFriendImName() {
                return FriendImName;
            }

            public void setFriendImName(String FriendImName) {
                this.FriendImName = FriendImName;
            }

            public String getFriendCode() {
                return FriendCode;
            }

            public void setFriendCode(String FriendCode) {
                this.FriendCode = FriendCode;
            }

            /**
             * The accessors for the two flags just above drop the Is prefix (isCustomerService /
             * setCustomerService), while IsAvailable further down keeps it as isIsAvailable /
             * setIsAvailable.
             */
            public boolean isCustomerService() {
                return IsCustomerService;
            }

            public void setCustomerService(boolean customerService) {
                IsCustomerService = customerService;
            }

            public boolean isShowChartButton() {
                return IsShowChartButton;
            }

            public void setShowChartButton(boolean showChartButton) {
                IsShowChartButton = showChartButton;
            }

            public String getFriendNickName() {
                return FriendNickName;
            }

            public void setFriendNickName(String FriendNickName) {
                this.FriendNickName = FriendNickName;
            }

            public boolean isIsAvailable() {
                return IsAvailable;
            }

            public void setIsAvailable(boolean IsAvailable) {
                this.IsAvailable = IsAvailable;
            }
        }
    }
}
