/*
 * Holds a service-station lookup response: an outer envelope with a Message string, an int Result
 * and a DataBean payload. The payload carries one company's contact fields, role, logo and two
 * lists of authorisation entries. The classes only store and return values, with no validation or
 * computation, so every getter returns whatever was last set, or the Java default (null, 0, false)
 * if nothing was. Field names match the capitalised keys of the sample payloads in the doc
 * comments. The two authorisation lists use separate nested classes with the same three fields, so
 * code that handles both must treat them as distinct types.
 */
package com.galvavo.supai.model;

import java.util.List;

public class MapServiceStationResBean{


    /**
     * Message :
     * Result : 0
     */

    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so a response without this key reads back as 0, the same value the sample
     * shows; an absent key and an explicit 0 cannot be told apart.
     */
    private int Result;

    /**
     * Returns null until setData is called, so a chained getData().getX() needs a null check
     * wherever the payload may be missing.
     */
    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Static nested class, so an instance can be created and filled without an outer response
     * object and attached later through setData.
     */
    public static class DataBean {
        /**
         * IsExistSafeTrainServiceStandardAuth : true
         * ProductAuthList : [{"AuthNameList":["机床-卧式加工中心","机床-立式车削中心","机床-工具磨床","机床-珩磨机","机床-立式镗铣床","机床-台式钻床","机床-内圆磨床","机床-其它车床","机床-其它铣床","机床-落地镗铣床","机床-摇臂钻床"],"AuthType":1,"AuthTypeName":"能提供产品报价"},{"AuthNameList":["机床-外圆磨床","机床-坐标镗床","机床-双面铣端面钻中心孔机","机床-立式车削中心","机床-卧式加工中心","机床-立式镗铣床","机床-内圆磨床","机床-摇臂钻床","机床-台式钻床","机床-立式加工中心","机床-镗床","机床-仿形磨床","机床-端面打中心孔机","机床-其它铣床"],"AuthType":2,"AuthTypeName":"仅能提供认证产品报价"}]
         */

        private String Address;
        private String CompanyFullName;
        private String CompanyName;
        private String HandSet;
        /**
         * Because the getter is named isIsExistSafeTrainServiceStandardAuth, the JavaBean property
         * name keeps the doubled Is prefix; renaming the getter changes the property that bean
         * introspection reports.
         */
        private boolean IsExistSafeTrainServiceStandardAuth;
        private String LogoUrl;
        /**
         * Each entry pairs an AuthType code with its display text and a list of product names. In
         * the sample, type 1 lists eleven names and type 2 lists fourteen, and the same name can
         * appear under both types, as several do.
         */
        private List<ProductAuthListBean> ProductAuthList;
        private int RoleCode;
        private String RoleName;
        /**
         * Same shape as ProductAuthList but typed with ServiceTypeAuthListBean, so the two lists
         * cannot be assigned to each other.
         */
        private List<ServiceTypeAuthListBean> ServiceTypeAuthList;

        public String getAddress() {
            return Address;
        }

        public String getCompanyFullName() {
            return CompanyFullName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getHandSet() {
            return HandSet;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public List<ProductAuthListBean> getProductAuthList() {
            return ProductAuthList;
        }

        public int getRoleCode() {
            return RoleCode;
        }

        public String getRoleName() {
            return RoleName;
        }

        public List<ServiceTypeAuthListBean> getServiceTypeAuthList() {
            return ServiceTypeAuthList;
        }

        public boolean isIsExistSafeTrainServiceStandardAuth() {
            return IsExistSafeTrainServiceStandardAuth;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setCompanyFullName(String CompanyFullName) {
            this.CompanyFullName = CompanyFullName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public void setIsExistSafeTrainServiceStandardAuth(boolean IsExistSafeTrainServiceStandardAuth) {
            this.IsExistSafeTrainServiceStandardAuth = IsExistSafeTrainServiceStandardAuth;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }

        /**
         * Stores the caller's list reference itself rather than a copy, so later changes to that
         * list show through getProductAuthList.
         */
        public void setProductAuthList(List<ProductAuthListBean> ProductAuthList) {
            this.ProductAuthList = ProductAuthList;
        }

        public void setRoleCode(int RoleCode) {
            this.RoleCode = RoleCode;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public void setServiceTypeAuthList(List<ServiceTypeAuthListBean> ServiceTypeAuthList) {
            this.ServiceTypeAuthList = ServiceTypeAuthList;
        }

        /**
         * One authorisation tier: AuthType and AuthTypeName are kept together, and AuthNameList
         * holds the product names listed under that tier.
         */
        public static class ProductAuthListBean {
            /**
             * AuthNameList : ["机床-卧式加工中心","机床-立式车削中心","机床-工具磨床","机床-珩磨机","机床-立式镗铣床","机床-台式钻床","机床-内圆磨床","机床-其它车床","机床-其它铣床","机床-落地镗铣床","机床-摇臂钻床"]
             * AuthType : 1
             * AuthTypeName : 能提供产品报价
             */

            private List<String> AuthNameList;
            private int AuthType;
            private String AuthTypeName;

            public List<String> getAuthNameList() {
                return AuthNameList;
            }

            public int getAuthType() {
                return AuthType;
            }

            public String getAuthTypeName() {
                return AuthTypeName;
            }

            public void setAuthNameList(List<String> AuthNameList) {
                this.AuthNameList = AuthNameList;
            }

            public void setAuthType(int AuthType) {
                this.AuthType = AuthType;
            }

            public void setAuthTypeName(String AuthTypeName) {
                this.AuthTypeName = AuthTypeName;
            }
        }

        /**
         * Matches ProductAuthListBean field for field but is a separate class, so a change to one
         * does not carry over to the other.
         */
        public static class ServiceTypeAuthListBean {

            private List<String> AuthNameList;
            private int AuthType;
            private String AuthTypeName;

            public List<String> getAuthNameList() {
                return AuthNameList;
            }

            public int getAuthType() {
                return AuthType;
            }

            public String getAuthTypeName() {
                return AuthTypeName;
            }

            public void setAuthNameList(List<String> AuthNameList) {
                this.AuthNameList = AuthNameList;
            }

            public void setAuthType(int AuthType) {
                this.AuthType = AuthType;
            }

            public void setAuthTypeName(String AuthTypeName) {
                this.AuthTypeName = AuthTypeName;
            }
        }
    }
}
