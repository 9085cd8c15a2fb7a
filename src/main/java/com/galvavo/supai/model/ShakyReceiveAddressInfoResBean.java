/*
 * Models a server reply that returns one shipping address: a result code, a message and a DataBean
 * wrapping a single ShippingAddressBean. The address keeps recipient and contact text, each place
 * level (province, city, county) as both a name and an id, a detailed address line, a creation
 * time string and an activity user id. Callers reach the address through
 * getData().getShippingAddress(), and either step returns null when that part was never set.
 */
package com.galvavo.supai.model;

public class ShakyReceiveAddressInfoResBean {

    private int Result;
    private String Message;
    private DataBean Data;

    /**
     * Null until setData is called, so check it before reading the address.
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
     * Each place level is stored twice, as text and as an int id, through separate setters.
     * Nothing here checks that a name matches its id, so both must be updated together whenever
     * either changes.
     */
    public static class ShippingAddressBean {

        private int ID;
        private int ActivityUser;
        private String RecipientUser;
        private String Contact;
        private String Provinces;
        private int ProvincesID;
        private String City;
        private int CityID;
        private String County;
        private int CountyID;
        private String DetailedAddress;
        /**
         * Kept as an unparsed string.
         */
        private String CreateTime;

        public int getActivityUser() {
            return ActivityUser;
        }

        public String getCity() {
            return City;
        }

        public int getCityID() {
            return CityID;
        }

        public String getContact() {
            return Contact;
        }

        public String getCounty() {
            return County;
        }

        public int getCountyID() {
            return CountyID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public int getID() {
            return ID;
        }

        public String getProvinces() {
            return Provinces;
        }

        public int getProvincesID() {
            return ProvincesID;
        }

        public String getRecipientUser() {
            return RecipientUser;
        }

        public void setActivityUser(int ActivityUser) {
            this.ActivityUser = ActivityUser;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }

        public void setCounty(String County) {
            this.County = County;
        }

        public void setCountyID(int CountyID) {
            this.CountyID = CountyID;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setDetailedAddress(String DetailedAddress) {
            this.DetailedAddress = DetailedAddress;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setProvinces(String Provinces) {
            this.Provinces = Provinces;
        }

        public void setProvincesID(int ProvincesID) {
            this.ProvincesID = ProvincesID;
        }

        public void setRecipientUser(String RecipientUser) {
            this.RecipientUser = RecipientUser;
        }
    }

    /**
     * Wraps a single address rather than a list.
     */
    public static class DataBean {

        private ShippingAddressBean ShippingAddress;

        public ShippingAddressBean getShippingAddress() {
            return ShippingAddress;
        }

        public void setShippingAddress(ShippingAddressBean ShippingAddress) {
            this.ShippingAddress = ShippingAddress;
        }
    }
}
