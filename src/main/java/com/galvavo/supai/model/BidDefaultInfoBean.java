/*
 * Holds default values for a bid in a mutable bean. Its top-level values are counts, price bounds,
 * a tax rate and a percentage as text, plus two nested records: one for an address with
 * coordinates and one for price parts. The nested records are held by reference and stay null
 * until setAddressVO or setPriceDto runs, so readers must null-check before chaining into them.
 * Each of the two boolean fields is exposed under two getter names and two setter names that all
 * read or write the same field.
 */
package com.galvavo.supai.model;

public class BidDefaultInfoBean {

    private AddressVOBean AddressVO;
    private int BidNum;
    private int JobType;
    /**
     * MaxPrice and MinPrice are Strings with no ordering check between them. For example, MinPrice
     * "500" with MaxPrice "100" is stored as is.
     */
    private String MaxPrice;
    private String MinPrice;
    /**
     * PersonAuthPercent and TaxRate are text. Any numeric parsing, and handling of null or
     * malformed values, is left to the reader.
     */
    private String PersonAuthPercent;
    /**
     * Defaults to false, as does IsProjectJob.
     */
    private boolean IsMaxBidNum;
    private String TaxRate;
    private PriceDtoBean PriceDto;
    private boolean IsProjectJob;


    public AddressVOBean getAddressVO() {
        return AddressVO;
    }

    public int getBidNum() {
        return BidNum;
    }

    public int getJobType() {
        return JobType;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public String getPersonAuthPercent() {
        return PersonAuthPercent;
    }

    public PriceDtoBean getPriceDto() {
        return PriceDto;
    }

    public String getTaxRate() {
        return TaxRate;
    }

    /**
     * This getter and isIsProjectJob below both return IsProjectJob. JavaBeans introspection
     * therefore sees two properties, projectJob and isProjectJob, backed by one value.
     */
    public boolean isProjectJob() {
        return IsProjectJob;
    }

    public boolean isMaxBidNum() {
        return IsMaxBidNum;
    }

    /**
     * Duplicates isMaxBidNum, so the properties maxBidNum and isMaxBidNum always read the same
     * value.
     */
    public boolean isIsMaxBidNum() {
        return IsMaxBidNum;
    }

    public boolean isIsProjectJob() {
        return IsProjectJob;
    }

    public void setAddressVO(AddressVOBean AddressVO) {
        this.AddressVO = AddressVO;
    }

    public void setBidNum(int BidNum) {
        this.BidNum = BidNum;
    }

    public void setJobType(int JobType) {
        this.JobType = JobType;
    }

    public void setMaxPrice(String MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public void setMinPrice(String MinPrice) {
        this.MinPrice = MinPrice;
    }

    public void setPersonAuthPercent(String PersonAuthPercent) {
        this.PersonAuthPercent = PersonAuthPercent;
    }

    public void setPriceDto(PriceDtoBean PriceDto) {
        this.PriceDto = PriceDto;
    }

    /**
     * This setter and setIsProjectJob both write IsProjectJob, so the last call wins. For example,
     * setProjectJob(true) followed by setIsProjectJob(false) leaves isProjectJob() returning
     * false.
     */
    public void setProjectJob(boolean projectJob) {
        IsProjectJob = projectJob;
    }

    /**
     * Shares its field with setIsMaxBidNum in the same way.
     */
    public void setMaxBidNum(boolean maxBidNum) {
        IsMaxBidNum = maxBidNum;
    }

    /**
     * The parameter is lower-case, so the bare name TaxRate on the left resolves to the field
     * without needing this.
     */
    public void setTaxRate(String taxRate) {
        TaxRate = taxRate;
    }

    public void setIsMaxBidNum(boolean isMaxBidNum) {
        IsMaxBidNum = isMaxBidNum;
    }

    public void setIsProjectJob(boolean isProjectJob) {
        IsProjectJob = isProjectJob;
    }

    /**
     * Static nested, so it is created without an outer instance. Unlike
     * BidInitParamsRespBean.AddressVOBean it carries AccountAdderssId, and the two types are
     * distinct and not interchangeable.
     */
    public static class AddressVOBean {

        private int AccountAdderssId;
        private int CityId;
        private String CityName;
        /**
         * Held as text, with no unit or numeric check applied.
         */
        private String JobDistance;
        /**
         * Lat and Lng are Strings with no range or format check. They stay null until set.
         */
        private String Lat;
        private String Lng;
        private int ProvinceId;
        private String ProvinceName;
        private String StartingAddress;


        public int getAccountAdderssId() {
            return AccountAdderssId;
        }

        public int getCityId() {
            return CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public String getLat() {
            return Lat;
        }

        public String getLng() {
            return Lng;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getStartingAddress() {
            return StartingAddress;
        }

        public void setAccountAdderssId(int AccountAdderssId) {
            this.AccountAdderssId = AccountAdderssId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public void setStartingAddress(String StartingAddress) {
            this.StartingAddress = StartingAddress;
        }
    }

    /**
     * All amounts here are Strings, and the bean does no arithmetic. TotalAmount and
     * TotalAmountTax are therefore never checked against the parts.
     */
    public static class PriceDtoBean {

        private String ExtraAmountTax;
        private String HousingAmountTax;
        private String SubsidyAmountTax;
        private String TaxAmount;
        private String TotalAmount;
        private String TotalAmountTax;
        private String TrafficAmountTax;
        private String WorkLogAmountTax;
        /**
         * The only numeric field in this record. It defaults to 0.
         */
        private int WorkLogDayCount;

        public String getExtraAmountTax() {
            return ExtraAmountTax;
        }

        public String getHousingAmountTax() {
            return HousingAmountTax;
        }

        public String getSubsidyAmountTax() {
            return SubsidyAmountTax;
        }

        public String getTaxAmount() {
            return TaxAmount;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getTotalAmountTax() {
            return TotalAmountTax;
        }

        public String getTrafficAmountTax() {
            return TrafficAmountTax;
        }

        public String getWorkLogAmountTax() {
            return WorkLogAmountTax;
        }

        public int getWorkLogDayCount() {
            return WorkLogDayCount;
        }

        public void setExtraAmountTax(String ExtraAmountTax) {
            this.ExtraAmountTax = ExtraAmountTax;
        }

        public void setHousingAmountTax(String HousingAmountTax) {
            this.HousingAmountTax = HousingAmountTax;
        }

        public void setSubsidyAmountTax(String SubsidyAmountTax) {
            this.SubsidyAmountTax = SubsidyAmountTax;
        }

        public void setTaxAmount(String TaxAmount) {
            this.TaxAmount = TaxAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setTotalAmountTax(String TotalAmountTax) {
            this.TotalAmountTax = TotalAmountTax;
        }

        public void setTrafficAmountTax(String TrafficAmountTax) {
            this.TrafficAmountTax = TrafficAmountTax;
        }

        public void setWorkLogAmountTax(String WorkLogAmountTax) {
            this.WorkLogAmountTax = WorkLogAmountTax;
        }

        /**
         * Negative values are stored unchanged.
         */
        public void setWorkLogDayCount(int WorkLogDayCount) {
            this.WorkLogDayCount = WorkLogDayCount;
        }
    }
}
