/*
 * Holds the parsed reply of a deposit request, which Gson maps from JSON through the
 * @SerializedName keys, with a Result code, a Message and a Data payload. Data carries coupon
 * figures, a paid flag and three separate deposit blocks: a project-job block with one total, a
 * standard-job block and a market-job block. The standard and market blocks share most keys, and
 * each can hold a nested StandardJobDepositDTO with its own list of per-day Lines entries. No
 * method computes anything: every getter returns the stored field and every setter replaces it.
 * Callers must parse the String amounts and check for nulls themselves.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. Every field is a wrapper or object type, so a key missing from the JSON
 * leaves the field null rather than 0 or false.
 */
public class AdvanceDepositRespBean {

    /**
     * Payload holding all deposit figures. It is null when the reply has no Data key, so check it
     * before calling any nested getter.
     */
    @SerializedName("Data")
    private DataDTO data;
    /**
     * Message text stored exactly as sent; it may be null.
     */
    @SerializedName("Message")
    private String message;
    /**
     * Status code as sent; this class does not interpret its values. Unboxing it to an int throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("Result")
    private Integer result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing AdvanceDepositRespBean
     * instance. The three deposit blocks are independent fields; nothing here picks one or
     * requires the others to be null.
     */
    public static class DataDTO {

        /**
         * Project-job block, null when the key is absent. It is set independently of the standard
         * and market blocks, so more than one block may be present at once.
         */
        @SerializedName("B2BProjectJobDeposit")
        private B2BProjectJobDeposit b2BProjectJobDeposit;

        @SerializedName("B2BStandardJobDeposit")
        private B2BStandardJobDepositDTO b2BStandardJobDeposit;
        /**
         * Gson matches the key string CouonAmountName, not the field name. The key must keep this
         * exact spelling even if the field or its accessors are renamed.
         */
        @SerializedName("CouonAmountName")
        private String couonAmountName;
        /**
         * Coupon amount as a Double, while most amounts in the nested blocks are Strings.
         */
        @SerializedName("CouponAmount")
        private Double couponAmount;
        /**
         * Boolean wrapper that may be null, true or false. Writing if (getIsPayedDeposit()) throws
         * NullPointerException when the key is absent; Boolean.TRUE.equals(...) does not.
         */
        @SerializedName("IsPayedDeposit")
        private Boolean isPayedDeposit;

        /**
         * Market-job block, null when the key is absent.
         */
        @SerializedName("MarketJobDeposit")
        private MarketJobDepositDTO marketJobDeposit;
        /**
         * Integer count, null when the key is absent. Callers must not treat it as zero without
         * checking.
         */
        @SerializedName("UsableCouponCount")
        private Integer usableCouponCount;

        public B2BProjectJobDeposit getB2BProjectJobDeposit() {
            return b2BProjectJobDeposit;
        }

        public B2BStandardJobDepositDTO getB2BStandardJobDeposit() {
            return b2BStandardJobDeposit;
        }

        public String getCouonAmountName() {
            return couonAmountName;
        }

        public Double getCouponAmount() {
            return couponAmount;
        }

        public Boolean getIsPayedDeposit() {
            return isPayedDeposit;
        }

        public MarketJobDepositDTO getMarketJobDeposit() {
            return marketJobDeposit;
        }

        public Integer getUsableCouponCount() {
            return usableCouponCount;
        }

        public void setB2BProjectJobDeposit(B2BProjectJobDeposit b2BProjectJobDeposit) {
            this.b2BProjectJobDeposit = b2BProjectJobDeposit;
        }

        public void setB2BStandardJobDeposit(B2BStandardJobDepositDTO b2BStandardJobDeposit) {
            this.b2BStandardJobDeposit = b2BStandardJobDeposit;
        }

        public void setCouonAmountName(String couonAmountName) {
            this.couonAmountName = couonAmountName;
        }

        public void setCouponAmount(Double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setIsPayedDeposit(Boolean isPayedDeposit) {
            this.isPayedDeposit = isPayedDeposit;
        }

        public void setMarketJobDeposit(MarketJobDepositDTO marketJobDeposit) {
            this.marketJobDeposit = marketJobDeposit;
        }

        public void setUsableCouponCount(Integer usableCouponCount) {
            this.usableCouponCount = usableCouponCount;
        }

        /**
         * Project-job block with a single total, kept as text exactly as it arrives.
         */
        public static class B2BProjectJobDeposit {
            @SerializedName("JobTotalAmount")
            private String JobTotalAmount;

            public String getJobTotalAmount() {
                return JobTotalAmount;
            }

            public void setJobTotalAmount(String jobTotalAmount) {
                JobTotalAmount = jobTotalAmount;
            }
        }

        /**
         * Standard-job block. Its amount keys match those of MarketJobDepositDTO, but it has a
         * top-level Lines list and no JobPropList; MarketJobDepositDTO has JobPropList and no
         * top-level Lines.
         */
        public static class B2BStandardJobDepositDTO {
            /**
             * Amounts in this block are Strings. Callers must parse them before doing arithmetic
             * and must handle null or non-numeric text.
             */
            @SerializedName("DepositAmount")
            private String depositAmount;
            @SerializedName("IsProjectJob")
            private Boolean isProjectJob;
            @SerializedName("JobPropAmount")
            private String jobPropAmount;
            @SerializedName("JobTotalAmount")
            private String jobTotalAmount;
            @SerializedName("JobTotalRealAmount")
            private String jobTotalRealAmount;
            @SerializedName("MarketMaxPrice")
            private String marketMaxPrice;
            @SerializedName("MarketMiniPrice")
            private String marketMiniPrice;
            @SerializedName("OfferAmount")
            private String offerAmount;
            @SerializedName("PayTotalAmount")
            private String payTotalAmount;
            @SerializedName("SelectBidAppendAmonut")
            private String selectBidAppendAmonut;
            /**
             * The element type is left open as List<?>, so Gson builds untyped values (maps,
             * lists, numbers, strings) for the elements. Callers must not cast them to a specific
             * bean without checking.
             */
            @SerializedName("AdditionalDepositList")
            private List<?> additionalDepositList;

            /**
             * Nested deposit with numeric amounts and its own lines. DepositAmount, JobTotalAmount
             * and AdditionalDepositList appear both here and in the enclosing block, read from two
             * different JSON levels.
             */
            @SerializedName("StandardJobDeposit")
            private StandardJobDepositDTO standardJobDeposit;

            /**
             * Resolves to B2BStandardJobDepositDTO.LinesDTO, the String-Money variant declared
             * later in this class, not the Double-Money class nested in StandardJobDepositDTO.
             */
            @SerializedName("Lines")
            private List<LinesDTO> lines;

            public String getDepositAmount() {
                return depositAmount;
            }

            public Boolean getIsProjectJob() {
                return isProjectJob;
            }

            public String getJobPropAmount() {
                return jobPropAmount;
            }

            public String getJobTotalAmount() {
                return jobTotalAmount;
            }

            public String getJobTotalRealAmount() {
                return jobTotalRealAmount;
            }

            public String getMarketMaxPrice() {
                return marketMaxPrice;
            }

            public String getMarketMiniPrice() {
                return marketMiniPrice;
            }

            public String getOfferAmount() {
                return offerAmount;
            }

            public String getPayTotalAmount() {
                return payTotalAmount;
            }

            public String getSelectBidAppendAmonut() {
                return selectBidAppendAmonut;
            }

            public List<?> getAdditionalDepositList() {
                return additionalDepositList;
            }

            public StandardJobDepositDTO getStandardJobDeposit() {
                return standardJobDeposit;
            }

            public List<LinesDTO> getLines() {
                return lines;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public void setIsProjectJob(Boolean isProjectJob) {
                this.isProjectJob = isProjectJob;
            }

            public void setJobPropAmount(String jobPropAmount) {
                this.jobPropAmount = jobPropAmount;
            }

            public void setJobTotalAmount(String jobTotalAmount) {
                this.jobTotalAmount = jobTotalAmount;
            }

            public void setJobTotalRealAmount(String jobTotalRealAmount) {
                this.jobTotalRealAmount = jobTotalRealAmount;
            }

            public void setMarketMaxPrice(String marketMaxPrice) {
                this.marketMaxPrice = marketMaxPrice;
            }

            public void setMarketMiniPrice(String marketMiniPrice) {
                this.marketMiniPrice = marketMiniPrice;
            }

            public void setOfferAmount(String offerAmount) {
                this.offerAmount = offerAmount;
            }

            public void setPayTotalAmount(String payTotalAmount) {
                this.payTotalAmount = payTotalAmount;
            }

            public void setSelectBidAppendAmonut(String selectBidAppendAmonut) {
                this.selectBidAppendAmonut = selectBidAppendAmonut;
            }

            public void setAdditionalDepositList(List<?> additionalDepositList) {
                this.additionalDepositList = additionalDepositList;
            }

            public void setStandardJobDeposit(StandardJobDepositDTO standardJobDeposit) {
                this.standardJobDeposit = standardJobDeposit;
            }

            public void setLines(List<LinesDTO> lines) {
                this.lines = lines;
            }

            /**
             * MarketJobDepositDTO declares its own StandardJobDepositDTO, so the two are separate
             * types. An instance of one cannot be passed to the other block's setter.
             */
            public static class StandardJobDepositDTO {
                /**
                 * Amounts here are Doubles, unlike the String amounts of the enclosing block. Gson
                 * throws while parsing when a value here cannot be read as a number.
                 */
                @SerializedName("DepositAmount")
                private Double depositAmount;
                @SerializedName("JobTotalAmount")
                private Double jobTotalAmount;
                /**
                 * This key is TraficAmount, one letter shorter than the TrafficAmount key in the
                 * line entries. Each key string must match its JSON spelling exactly.
                 */
                @SerializedName("TraficAmount")
                private Double traficAmount;
                /**
                 * Day count as an Integer, null when absent. Nothing here ties it to the size of
                 * lines.
                 */
                @SerializedName("WorkDay")
                private Integer workDay;
                @SerializedName("AdditionalDepositList")
                private List<?> additionalDepositList;

                /**
                 * Inside this class, LinesDTO means the nested class declared below, whose Money
                 * is a Double. That declaration hides the outer B2BStandardJobDepositDTO.LinesDTO
                 * here.
                 */
                @SerializedName("Lines")
                private List<LinesDTO> lines;

                public Double getDepositAmount() {
                    return depositAmount;
                }

                public Double getJobTotalAmount() {
                    return jobTotalAmount;
                }

                public Double getTraficAmount() {
                    return traficAmount;
                }

                public Integer getWorkDay() {
                    return workDay;
                }

                public List<?> getAdditionalDepositList() {
                    return additionalDepositList;
                }

                public List<LinesDTO> getLines() {
                    return lines;
                }

                public void setDepositAmount(Double depositAmount) {
                    this.depositAmount = depositAmount;
                }

                public void setJobTotalAmount(Double jobTotalAmount) {
                    this.jobTotalAmount = jobTotalAmount;
                }

                public void setTraficAmount(Double traficAmount) {
                    this.traficAmount = traficAmount;
                }

                public void setWorkDay(Integer workDay) {
                    this.workDay = workDay;
                }

                public void setAdditionalDepositList(List<?> additionalDepositList) {
                    this.additionalDepositList = additionalDepositList;
                }

                public void setLines(List<LinesDTO> lines) {
                    this.lines = lines;
                }

                /**
                 * Per-day line with a numeric Money. This is the only one of the three line
                 * classes where Money is a Double, so the same key reaches callers as a Double
                 * here but as a String in the others.
                 */
                public static class LinesDTO {
                    /**
                     * Date kept as a raw string; no format is parsed or checked.
                     */
                    @SerializedName("Date")
                    private String date;
                    /**
                     * Holiday type as an integer code; this class does not interpret its values.
                     */
                    @SerializedName("HolidayType")
                    private Integer holidayType;
                    @SerializedName("Money")
                    private Double money;
                    @SerializedName("TrafficAmount")
                    private Double trafficAmount;
                    /**
                     * Worker count for the line; as an Integer it can be null.
                     */
                    @SerializedName("WorkerNum")
                    private Integer workerNum;

                    public String getDate() {
                        return date;
                    }

                    public Integer getHolidayType() {
                        return holidayType;
                    }

                    public Double getMoney() {
                        return money;
                    }

                    public Double getTrafficAmount() {
                        return trafficAmount;
                    }

                    public Integer getWorkerNum() {
                        return workerNum;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public void setHolidayType(Integer holidayType) {
                        this.holidayType = holidayType;
                    }

                    public void setMoney(Double money) {
                        this.money = money;
                    }

                    public void setTrafficAmount(Double trafficAmount) {
                        this.trafficAmount = trafficAmount;
                    }

                    public void setWorkerNum(Integer workerNum) {
                        this.workerNum = workerNum;
                    }
                }
            }

            /**
             * Line variant used by B2BStandardJobDepositDTO.lines. It has the same keys as
             * StandardJobDepositDTO.LinesDTO, but Money is a String, so callers must parse it.
             */
            public static class LinesDTO {
                @SerializedName("Date")
                private String date;
                @SerializedName("HolidayType")
                private Integer holidayType;
                /**
                 * Money as text, while TrafficAmount in the same line is a Double.
                 */
                @SerializedName("Money")
                private String money;
                @SerializedName("TrafficAmount")
                private Double trafficAmount;
                @SerializedName("WorkerNum")
                private Integer workerNum;

                public String getDate() {
                    return date;
                }

                public Integer getHolidayType() {
                    return holidayType;
                }

                public String getMoney() {
                    return money;
                }

                public Double getTrafficAmount() {
                    return trafficAmount;
                }

                public Integer getWorkerNum() {
                    return workerNum;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setHolidayType(Integer holidayType) {
                    this.holidayType = holidayType;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public void setTrafficAmount(Double trafficAmount) {
                    this.trafficAmount = trafficAmount;
                }

                public void setWorkerNum(Integer workerNum) {
                    this.workerNum = workerNum;
                }
            }
        }

        /**
         * Market-job block. It has the same amount keys as B2BStandardJobDepositDTO plus a
         * JobPropList of property charges, and its StandardJobDepositDTO is a separate type whose
         * lines hold Money as a String.
         */
        public static class MarketJobDepositDTO {
            @SerializedName("DepositAmount")
            private String depositAmount;
            @SerializedName("IsProjectJob")
            private Boolean isProjectJob;
            @SerializedName("JobPropAmount")
            private String jobPropAmount;
            @SerializedName("JobTotalAmount")
            private String jobTotalAmount;
            @SerializedName("JobTotalRealAmount")
            private String jobTotalRealAmount;
            @SerializedName("MarketMaxPrice")
            private String marketMaxPrice;
            @SerializedName("MarketMiniPrice")
            private String marketMiniPrice;
            @SerializedName("OfferAmount")
            private String offerAmount;
            @SerializedName("PayTotalAmount")
            private String payTotalAmount;
            @SerializedName("SelectBidAppendAmonut")
            private String selectBidAppendAmonut;
            @SerializedName("AdditionalDepositList")
            private List<?> additionalDepositList;

            /**
             * Capitalized field name; the key JobPropList, not the field name, decides the JSON
             * match.
             */
            @SerializedName("JobPropList")
            private List<JobPropListBean> JobPropList;

            /**
             * Resolves to MarketJobDepositDTO.StandardJobDepositDTO declared below, not to the
             * class with the same simple name inside B2BStandardJobDepositDTO.
             */
            @SerializedName("StandardJobDeposit")
            private StandardJobDepositDTO standardJobDeposit;


            public String getDepositAmount() {
                return depositAmount;
            }

            public Boolean getIsProjectJob() {
                return isProjectJob;
            }

            public String getJobPropAmount() {
                return jobPropAmount;
            }

            public List<JobPropListBean> getJobPropList() {
                return JobPropList;
            }

            public String getJobTotalAmount() {
                return jobTotalAmount;
            }

            public String getJobTotalRealAmount() {
                return jobTotalRealAmount;
            }

            public String getMarketMaxPrice() {
                return marketMaxPrice;
            }

            public String getMarketMiniPrice() {
                return marketMiniPrice;
            }

            public String getOfferAmount() {
                return offerAmount;
            }

            public String getPayTotalAmount() {
                return payTotalAmount;
            }

            /**
             * Reads the same isProjectJob field as getIsProjectJob, so both return the same value.
             * Gson maps fields, not accessors, so this extra getter adds no JSON key.
             */
            public Boolean getProjectJob() {
                return isProjectJob;
            }

            public String getSelectBidAppendAmonut() {
                return selectBidAppendAmonut;
            }

            public List<?> getAdditionalDepositList() {
                return additionalDepositList;
            }

            public StandardJobDepositDTO getStandardJobDeposit() {
                return standardJobDeposit;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public void setIsProjectJob(Boolean isProjectJob) {
                this.isProjectJob = isProjectJob;
            }

            public void setJobPropAmount(String jobPropAmount) {
                this.jobPropAmount = jobPropAmount;
            }

            public void setJobPropList(List<JobPropListBean> jobPropList) {
                JobPropList = jobPropList;
            }

            public void setJobTotalAmount(String jobTotalAmount) {
                this.jobTotalAmount = jobTotalAmount;
            }

            public void setJobTotalRealAmount(String jobTotalRealAmount) {
                this.jobTotalRealAmount = jobTotalRealAmount;
            }

            public void setMarketMaxPrice(String marketMaxPrice) {
                this.marketMaxPrice = marketMaxPrice;
            }

            public void setMarketMiniPrice(String marketMiniPrice) {
                this.marketMiniPrice = marketMiniPrice;
            }

            public void setOfferAmount(String offerAmount) {
                this.offerAmount = offerAmount;
            }

            public void setPayTotalAmount(String payTotalAmount) {
                this.payTotalAmount = payTotalAmount;
            }

            /**
             * Writes the same field as setIsProjectJob, so whichever of the two is called last
             * sets the value.
             */
            public void setProjectJob(Boolean projectJob) {
                isProjectJob = projectJob;
            }

            public void setSelectBidAppendAmonut(String selectBidAppendAmonut) {
                this.selectBidAppendAmonut = selectBidAppendAmonut;
            }

            public void setAdditionalDepositList(List<?> additionalDepositList) {
                this.additionalDepositList = additionalDepositList;
            }

            public void setStandardJobDeposit(StandardJobDepositDTO standardJobDeposit) {
                this.standardJobDeposit = standardJobDeposit;
            }

            /**
             * Same keys as B2BStandardJobDepositDTO.StandardJobDepositDTO, but its lines use this
             * class's own LinesDTO, whose Money is a String.
             */
            public static class StandardJobDepositDTO {
                @SerializedName("DepositAmount")
                private Double depositAmount;
                @SerializedName("JobTotalAmount")
                private Double jobTotalAmount;
                @SerializedName("TraficAmount")
                private Double traficAmount;
                @SerializedName("WorkDay")
                private Integer workDay;
                @SerializedName("AdditionalDepositList")
                private List<?> additionalDepositList;
                /**
                 * Resolves to the LinesDTO declared just below in this class.
                 */
                @SerializedName("Lines")
                private List<LinesDTO> lines;

                public Double getDepositAmount() {
                    return depositAmount;
                }

                public Double getJobTotalAmount() {
                    return jobTotalAmount;
                }

                public Double getTraficAmount() {
                    return traficAmount;
                }

                public Integer getWorkDay() {
                    return workDay;
                }

                public List<?> getAdditionalDepositList() {
                    return additionalDepositList;
                }

                public List<LinesDTO> getLines() {
                    return lines;
                }

                public void setDepositAmount(Double depositAmount) {
                    this.depositAmount = depositAmount;
                }

                public void setJobTotalAmount(Double jobTotalAmount) {
                    this.jobTotalAmount = jobTotalAmount;
                }

                public void setTraficAmount(Double traficAmount) {
                    this.traficAmount = traficAmount;
                }

                public void setWorkDay(Integer workDay) {
                    this.workDay = workDay;
                }

                public void setAdditionalDepositList(List<?> additionalDepositList) {
                    this.additionalDepositList = additionalDepositList;
                }

                public void setLines(List<LinesDTO> lines) {
                    this.lines = lines;
                }

                /**
                 * Line entry with Money as a String. It has the same shape as
                 * B2BStandardJobDepositDTO.LinesDTO but is a different type, so a list of one
                 * cannot be passed where the other is expected.
                 */
                public static class LinesDTO {
                    @SerializedName("Date")
                    private String date;
                    @SerializedName("HolidayType")
                    private Integer holidayType;
                    @SerializedName("Money")
                    private String money;
                    @SerializedName("TrafficAmount")
                    private Double trafficAmount;
                    @SerializedName("WorkerNum")
                    private Integer workerNum;

                    public String getDate() {
                        return date;
                    }

                    public Integer getHolidayType() {
                        return holidayType;
                    }

                    public String getMoney() {
                        return money;
                    }

                    public Double getTrafficAmount() {
                        return trafficAmount;
                    }

                    public Integer getWorkerNum() {
                        return workerNum;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public void setHolidayType(Integer holidayType) {
                        this.holidayType = holidayType;
                    }

                    public void setMoney(String money) {
                        this.money = money;
                    }

                    public void setTrafficAmount(Double trafficAmount) {
                        this.trafficAmount = trafficAmount;
                    }

                    public void setWorkerNum(Integer workerNum) {
                        this.workerNum = workerNum;
                    }
                }
            }

            /**
             * One property charge of a market job. PropAmount is text, and PropId and PropType are
             * Integer codes that this class does not interpret.
             */
            public static class JobPropListBean {
                @SerializedName("PropAmount")
                private String PropAmount;
                @SerializedName("PropId")
                private Integer PropId;
                @SerializedName("PropName")
                private String PropName;
                @SerializedName("PropType")
                private Integer PropType;

                public String getPropAmount() {
                    return PropAmount;
                }

                public Integer getPropId() {
                    return PropId;
                }

                public String getPropName() {
                    return PropName;
                }

                public Integer getPropType() {
                    return PropType;
                }

                public void setPropAmount(String propAmount) {
                    PropAmount = propAmount;
                }

                public void setPropId(Integer propId) {
                    PropId = propId;
                }

                public void setPropName(String propName) {
                    PropName = propName;
                }

                public void setPropType(Integer propType) {
                    PropType = propType;
                }
            }
        }
    }
}
