/*
 * Holds one quote as plain mutable data: the outer bean carries the tender and limit fields and
 * owns two static nested holders, AddressVOBean for place and distance and PriceDtoBean for the
 * money breakdown, reached through getAddressVO and getPriceDto. No method computes or validates
 * anything; each getter returns whatever its setter stored last. Until set, String and object
 * fields read null and int fields read 0. Money, distance and coordinate values are all Strings,
 * so any arithmetic or comparison needs the caller to parse them and to handle null or non-numeric
 * text.
 */
package com.galvavo.supai.model;

public class QuotedPriceBean {
    /**
     * Null until setAddressVO runs, so a chained call such as getAddressVO().getCityName() throws
     * NullPointerException on a bean whose address was never filled.
     */
    private AddressVOBean AddressVO;
    /**
     * Text, not a number: comparing it with an amount from PriceDto means parsing both, since a
     * plain String comparison ranks "90" above "100".
     */
    private String MaxPrice;
    private PriceDtoBean PriceDto;
    private String TenderName;
    /**
     * An unset int reads 0, so 0 here cannot be told apart from a value that was never provided.
     */
    private int TenderUserId;
    private int TenderUserType;
    private int UsableCouponCount;

    public AddressVOBean getAddressVO() {
        return AddressVO;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public PriceDtoBean getPriceDto() {
        return PriceDto;
    }

    public String getTenderName() {
        return TenderName;
    }

    public int getTenderUserId() {
        return TenderUserId;
    }

    public int getTenderUserType() {
        return TenderUserType;
    }

    public int getUsableCouponCount() {
        return UsableCouponCount;
    }

    /**
     * Stores the passed reference itself; changes made later to that AddressVOBean object show up
     * through this bean too.
     */
    public void setAddressVO(AddressVOBean AddressVO) {
        this.AddressVO = AddressVO;
    }

    public void setMaxPrice(String MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public void setPriceDto(PriceDtoBean PriceDto) {
        this.PriceDto = PriceDto;
    }

    public void setTenderName(String TenderName) {
        this.TenderName = TenderName;
    }

    public void setTenderUserId(int TenderUserId) {
        this.TenderUserId = TenderUserId;
    }

    public void setTenderUserType(int TenderUserType) {
        this.TenderUserType = TenderUserType;
    }

    public void setUsableCouponCount(int UsableCouponCount) {
        this.UsableCouponCount = UsableCouponCount;
    }

    /**
     * Static nested class, so it can be created and filled without any QuotedPriceBean instance
     * and then attached with setAddressVO.
     */
    public static class AddressVOBean {
        private int CityId;
        private String CityName;
        private String JobDistance;
        /**
         * Coordinates as Strings: Double.parseDouble turns "31.2" into 31.2 but throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String Lat;
        private String Lng;
        private int ProvinceId;
        private String ProvinceName;
        private String StartingAddress;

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
     * Every field here is a String, including the day count, and none is derived from another; the
     * bean neither sums the per-item tax fields nor checks them against TotalAmountTax, so a total
     * and its parts pass through exactly as set.
     */
    public static class PriceDtoBean {
        /**
         * DepositAmount : 100
         * ExtraAmountTax : 0
         * HousingAmountTax : 0
         * SubsidyAmountTax : 100
         * TaxAmount : 100
         * TotalAmount : 100
         * TotalAmountTax : 100
         * TrafficAmountTax : 0
         * WorkLogAmountTax : 0
         * WorkLogDayCount : 1
         */

        private String DepositAmount;
        private String ExtraAmountTax;
        private String HousingAmountTax;
        private String SubsidyAmountTax;
        private String TaxAmount;
        private String TotalAmount;
        private String TotalAmountTax;
        private String TrafficAmountTax;
        private String WorkLogAmountTax;
        /**
         * A count kept as text: Integer.parseInt("1") yields 1, while a null value makes it throw
         * NumberFormatException, so callers parse and check before using it as a number.
         */
        private String WorkLogDayCount;

        public String getDepositAmount() {
            return DepositAmount;
        }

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

        public String getWorkLogDayCount() {
            return WorkLogDayCount;
        }

        public void setDepositAmount(String DepositAmount) {
            this.DepositAmount = DepositAmount;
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

        public void setWorkLogDayCount(String WorkLogDayCount) {
            this.WorkLogDayCount = WorkLogDayCount;
        }
    }
}
