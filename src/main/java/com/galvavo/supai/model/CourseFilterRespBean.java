/*
 * Models a filter-options response as a two-level tree. The envelope holds a result code, a
 * message and a data object; the data object holds a list of first-level groups; and each group
 * holds its own list of second-level options. Each level is a static nested class with only
 * getters and setters, so callers build or walk the tree themselves, by iterating PropertyLv1s and
 * then each group's PropertyLv2s. In the sample above, second-level Id values continue across
 * groups (1 to 12, then 13 to 22, then 23 to 29) rather than restarting at 1.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CourseFilterRespBean {

    /**
     * Data : {"PropertyLv1s":[{"Id":1,"Name":"设备","PropertyLv2s":[{"Id":1,"Name":"起重设备"},{"Id":2,"Name":"叉车"},{"Id":3,"Name":"装载机"},{"Id":4,"Name":"压实机械"},{"Id":5,"Name":"土方机械"},{"Id":6,"Name":"起升设备"},{"Id":7,"Name":"井下设备"},{"Id":8,"Name":"电梯"},{"Id":9,"Name":"安全检测仪器"},{"Id":10,"Name":"电工检测仪器"},{"Id":11,"Name":"机械检测仪器"},{"Id":12,"Name":"其它"}]},{"Id":2,"Name":"专业","PropertyLv2s":[{"Id":13,"Name":"生产机械"},{"Id":14,"Name":"起重机械"},{"Id":15,"Name":"压力容器"},{"Id":16,"Name":"土木建筑"},{"Id":17,"Name":"机电设备安装"},{"Id":18,"Name":"机电设备维护"},{"Id":19,"Name":"热力管网仪表"},{"Id":20,"Name":"管道工程"},{"Id":21,"Name":"工程监理"},{"Id":22,"Name":"工程造价"}]},{"Id":3,"Name":"类型","PropertyLv2s":[{"Id":23,"Name":"基础入门"},{"Id":24,"Name":"技能提升"},{"Id":25,"Name":"案例分析"},{"Id":26,"Name":"最新动态"},{"Id":27,"Name":"国内外技术对比"},{"Id":28,"Name":"技术交流会"},{"Id":29,"Name":"售后服务"}]}]}
     * Result : 0
     * Message : string
     */

    private DataBean Data;
    /**
     * Field names keep the capitalised spelling of the sample's keys (Data, Result, Message)
     * rather than Java field convention.
     */
    private int Result;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Wraps only the first-level list; a null Data means there is no list to read, so check it
     * before calling getPropertyLv1s.
     */
    public static class DataBean {
        private List<PropertyLv1sBean> PropertyLv1s;

        public List<PropertyLv1sBean> getPropertyLv1s() {
            return PropertyLv1s;
        }

        public void setPropertyLv1s(List<PropertyLv1sBean> PropertyLv1s) {
            this.PropertyLv1s = PropertyLv1s;
        }

        /**
         * One first-level group, such as the entry with Id 1 in the sample, which lists 12
         * second-level options.
         */
        public static class PropertyLv1sBean {
            /**
             * Id : 1
             * Name : 设备
             * PropertyLv2s : [{"Id":1,"Name":"起重设备"},{"Id":2,"Name":"叉车"},{"Id":3,"Name":"装载机"},{"Id":4,"Name":"压实机械"},{"Id":5,"Name":"土方机械"},{"Id":6,"Name":"起升设备"},{"Id":7,"Name":"井下设备"},{"Id":8,"Name":"电梯"},{"Id":9,"Name":"安全检测仪器"},{"Id":10,"Name":"电工检测仪器"},{"Id":11,"Name":"机械检测仪器"},{"Id":12,"Name":"其它"}]
             */

            private int Id;
            private String Name;
            /**
             * Null when the group was built without children; both null and empty lists are
             * possible and must be handled when iterating.
             */
            private List<PropertyLv2sBean> PropertyLv2s;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<PropertyLv2sBean> getPropertyLv2s() {
                return PropertyLv2s;
            }

            public void setPropertyLv2s(List<PropertyLv2sBean> PropertyLv2s) {
                this.PropertyLv2s = PropertyLv2s;
            }

            /**
             * Leaf of the tree with just an Id and a Name; it holds no link back to its parent
             * group, so keep the group object if both are needed.
             */
            public static class PropertyLv2sBean {
                /**
                 * Id : 1
                 * Name : 起重设备
                 */

                private int Id;
                private String Name;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }
    }
}
