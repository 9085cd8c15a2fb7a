/*
 * Wraps a response as a result code, a message and a data record. The data record carries a bid
 * count, a max-bid flag, price bounds, a tax rate and an address. Values are stored exactly as
 * set. Data stays null until setData is called, so a reader that checks Result must still
 * null-check Data before reading from it.
 */
package com.galvavo.supai.model;

public class BidInitParamsRespBean {

    private DataBean Data;
    private String Message;
    /**
     * Defaults to 0. The class gives no meaning to any code value.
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

    /**
     * Its fields are a subset of BidDefaultInfoBean's, with no job type, percentage, price parts
     * or project flag. It is a separate type, and nothing here converts between the two.
     */
    public static class DataBean {

        /**
         * Null until setAddressVO runs. It refers to the outer class's AddressVOBean, not
         * BidDefaultInfoBean's.
         */
        private AddressVOBean AddressVO;
        private int BidNum;
        private boolean IsMaxBidNum;
        private String MaxPrice;
        private String MinPrice;
        private String TaxRate;

        public AddressVOBean getAddressVO() {
            return AddressVO;
        }

        public int getBidNum() {
            return BidNum;
        }

        public String getMaxPrice() {
            return MaxPrice;
        }

        public String getMinPrice() {
            return MinPrice;
        }

        public String getTaxRate() {
            return TaxRate;
        }

        /**
         * Together with setMaxBidNum this forms the JavaBeans property maxBidNum. Unlike
         * BidDefaultInfoBean, there is no isIsMaxBidNum alias.
         */
        public boolean isMaxBidNum() {
            return IsMaxBidNum;
        }

        public void setAddressVO(AddressVOBean AddressVO) {
            this.AddressVO = AddressVO;
        }

        public void setBidNum(int BidNum) {
            this.BidNum = BidNum;
        }

        public void setMaxBidNum(boolean IsMaxBidNum) {
            this.IsMaxBidNum = IsMaxBidNum;
        }

        public void setMaxPrice(String MaxPrice) {
            this.MaxPrice = MaxPrice;
        }

        public void setMinPrice(String MinPrice) {
            this.MinPrice = MinPrice;
        }

        public void setTaxRate(String TaxRate) {
            this.TaxRate = TaxRate;
        }
    }

    /**
     * Declared in the outer class beside DataBean, which names it directly. It has no account
     * address id field.
     */
    public static class AddressVOBean {

        private int CityId;
        private String CityName;
        private String JobDistance;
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
}
