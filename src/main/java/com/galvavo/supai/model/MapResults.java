/*
 * Carries map search results as Result and Message around a MapDetails, which holds six counters
 * and a list of MapData points. Nothing computes the counters from the list or from each other,
 * and every value is stored as given. All three classes extend BaseModel.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

import java.util.List;

public class MapResults extends BaseModel {
    private int Result;
    private String Message;
    /**
     * Null until setData runs, so readers must check it before calling getLst.
     */
    private MapDetails Data;

    public int getResult() {
        return Result;
    }
    public void setResult(int result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }
    public void setMessage(String message) {
        Message = message;
    }

    public MapDetails getData() {
        return Data;
    }
    public void setData(MapDetails data) {
        Data = data;
    }

    public static class MapDetails extends BaseModel {
        /**
         * The six counters are separate ints defaulting to 0. Nothing keeps count, allCount or the
         * near and total pairs consistent with Lst.size() or with each other, so an allCount of 5
         * beside a Lst of 3 entries is kept as is.
         */
        private int nearengineerCount;
        private int serviceStationCount;
        private int count;
        private int allCount;
        private int engineerCount;
        private int nearserviceStationCount;
        /**
         * Returned as the same reference passed to setLst, with no copy, and null until then.
         */
        private List<MapData> Lst;

        public int getNearengineerCount() {
            return nearengineerCount;
        }
        public void setNearengineerCount(int nearengineerCount) {
            this.nearengineerCount = nearengineerCount;
        }

        public int getServiceStationCount() {
            return serviceStationCount;
        }
        public void setServiceStationCount(int serviceStationCount) {
            this.serviceStationCount = serviceStationCount;
        }

        public int getCount() {
            return count;
        }
        public void setCount(int count) {
            this.count = count;
        }

        public int getAllCount() {
            return allCount;
        }
        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getEngineerCount() {
            return engineerCount;
        }
        public void setEngineerCount(int engineerCount) {
            this.engineerCount = engineerCount;
        }

        public int getNearserviceStationCount() {
            return nearserviceStationCount;
        }
        public void setNearserviceStationCount(int nearserviceStationCount) {
            this.nearserviceStationCount = nearserviceStationCount;
        }

        public List<MapData> getLst() {
            return Lst;
        }
        /**
         * The lower-case parameter keeps the bare name Lst pointing at the field, as in the outer
         * class's and MapData's setters; a parameter named Lst would make this assign the
         * parameter to itself.
         */
        public void setLst(List<MapData> lst) {
            Lst = lst;
        }

        public static class MapData extends BaseModel {
            private  String C;//城市
            private  String P;//手机号
            /**
             * La and Ln are doubles defaulting to 0.0, so a point whose values were never set
             * reads as 0.0, 0.0 and cannot be told from a real zero.
             */
            private double La;//纬度
            private String Na;//名称
            private int T;//类型
            private  double Ln;//经度
            /**
             * Id defaults to 0 if never set.
             */
            private int Id;

            public String getC() {
                return C;
            }
            public void setC(String c) {
                C = c;
            }

            public String getP() {
                return P;
            }
            public void setP(String p) {
                P = p;
            }

            public double getLa() {
                return La;
            }
            public void setLa(double la) {
                La = la;
            }

            public String getNa() {
                return Na;
            }
            public void setNa(String na) {
                Na = na;
            }

            public int getT() {
                return T;
            }
            public void setT(int t) {
                T = t;
            }

            public double getLn() {
                return Ln;
            }
            public void setLn(double ln) {
                Ln = ln;
            }

            public int getId() {
                return Id;
            }
            public void setId(int id) {
                Id = id;
            }
        }
    }
}
