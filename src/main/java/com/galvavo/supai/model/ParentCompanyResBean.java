/*
 * Models a company lookup response: a result code and message around a DataBean. The DataBean
 * holds a page number, a total count and a list of companies. Each CompanyListBean carries a
 * company id, the company name, province and city names, a contact name and a phone string.
 * Nothing here validates the values or computes across them; each is kept exactly as set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ParentCompanyResBean {

    /**
     * Message : 成功
     * Result : 1
     */

    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    /**
     * Each setter parameter has the same name as its field, so this. is what targets the field.
     * Without it, the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class DataBean {
        /**
         * PageNum : 1
         * TotalCount : 2
         */

        private int PageNum;
        /**
         * Kept apart from CompanyList, and its size is never checked against this count. The
         * sample shows TotalCount 2 with PageNum 1.
         */
        private int TotalCount;
        private List<CompanyListBean> CompanyList;

        public List<CompanyListBean> getCompanyList() {
            return CompanyList;
        }

        public int getPageNum() {
            return PageNum;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setCompanyList(List<CompanyListBean> CompanyList) {
            this.CompanyList = CompanyList;
        }

        public void setPageNum(int PageNum) {
            this.PageNum = PageNum;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public static class CompanyListBean {

            private int CompanyId;
            private String CompanyName;
            private String ProvinceName;
            private String CityName;
            private String LinkMan;
            private String HandSet;

            public String getCityName() {
                return CityName;
            }

            public int getCompanyId() {
                return CompanyId;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public String getHandSet() {
                return HandSet;
            }

            public String getLinkMan() {
                return LinkMan;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public void setCompanyId(int CompanyId) {
                this.CompanyId = CompanyId;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public void setHandSet(String HandSet) {
                this.HandSet = HandSet;
            }

            public void setLinkMan(String LinkMan) {
                this.LinkMan = LinkMan;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }
        }
    }
}
