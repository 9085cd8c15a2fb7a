/*
 * Models the service stage list response in two levels: Data holds a list of domain groups, and
 * each group holds its own list of stages. Each stage repeats its domain id and name, so a stage
 * can be read apart from its group. Nothing here checks that a stage's DomainId matches the group
 * it sits in, and neither list is sorted or deduplicated. Readers walk getData(), then
 * getServiceStageList(), then each group's getServiceStageList(), checking each for null.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ServiceStageRespBean {

    /**
     * Data : {"ServiceStageList":[{"DomainId":1,"DomainName":"设备领域","ServiceStageList":[{"ServiceStageId":1,"ServiceStageName":"故障确认","ServiceStageType":1,"IsProject":false,"DomainId":1,"DomainName":"设备领域"}]}]}
     * Message :
     * Result : 1
     */

    private DataBean Data;
    private String Message;
    /**
     * Int result code defaulting to 0; it is not interpreted here.
     */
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
         * Outer list of domain groups, null until set. Its elements are the X-suffixed group
         * class, which differs from the inner stage type despite the shared field name.
         */
        private List<ServiceStageListBeanX> ServiceStageList;

        public List<ServiceStageListBeanX> getServiceStageList() {
            return ServiceStageList;
        }

        public void setServiceStageList(List<ServiceStageListBeanX> ServiceStageList) {
            this.ServiceStageList = ServiceStageList;
        }

        /**
         * One domain group: its id and name, plus the stages listed under it.
         */
        public static class ServiceStageListBeanX {
            /**
             * DomainId : 1
             * DomainName : 设备领域
             * ServiceStageList : [{"ServiceStageId":1,"ServiceStageName":"故障确认","ServiceStageType":1,"IsProject":false,"DomainId":1,"DomainName":"设备领域"}]
             */

            private int DomainId;
            private String DomainName;
            /**
             * Same name as the outer list's field, but it holds stage entries, not groups; null
             * until set.
             */
            private List<ServiceStageListBean> ServiceStageList;

            public int getDomainId() {
                return DomainId;
            }

            public String getDomainName() {
                return DomainName;
            }

            public List<ServiceStageListBean> getServiceStageList() {
                return ServiceStageList;
            }

            public void setDomainId(int DomainId) {
                this.DomainId = DomainId;
            }

            public void setDomainName(String DomainName) {
                this.DomainName = DomainName;
            }

            public void setServiceStageList(List<ServiceStageListBean> ServiceStageList) {
                this.ServiceStageList = ServiceStageList;
            }

            /**
             * One stage. The int fields default to 0 and IsProject to false when absent, so an
             * unset stage id cannot be told apart from a real 0.
             */
            public static class ServiceStageListBean {
                /**
                 * ServiceStageId : 1
                 * ServiceStageName : 故障确认
                 * ServiceStageType : 1
                 * IsProject : false
                 * DomainId : 1
                 * DomainName : 设备领域
                 */

                private int ServiceStageId;
                private String ServiceStageName;
                private int ServiceStageType;
                /**
                 * Read through isIsProject() and written through setIsProject().
                 */
                private boolean IsProject;
                /**
                 * Copy of a domain id, with DomainName below; the two are set independently, and
                 * nothing keeps them equal to the enclosing group's values.
                 */
                private int DomainId;
                private String DomainName;

                public int getServiceStageId() {
                    return ServiceStageId;
                }

                public String getServiceStageName() {
                    return ServiceStageName;
                }

                public int getServiceStageType() {
                    return ServiceStageType;
                }

                public boolean isIsProject() {
                    return IsProject;
                }

                public int getDomainId() {
                    return DomainId;
                }

                public String getDomainName() {
                    return DomainName;
                }

                public void setServiceStageId(int ServiceStageId) {
                    this.ServiceStageId = ServiceStageId;
                }

                public void setServiceStageName(String ServiceStageName) {
                    this.ServiceStageName = ServiceStageName;
                }

                public void setServiceStageType(int ServiceStageType) {
                    this.ServiceStageType = ServiceStageType;
                }

                public void setIsProject(boolean IsProject) {
                    this.IsProject = IsProject;
                }

                public void setDomainId(int DomainId) {
                    this.DomainId = DomainId;
                }

                public void setDomainName(String DomainName) {
                    this.DomainName = DomainName;
                }
            }
        }
    }
}
