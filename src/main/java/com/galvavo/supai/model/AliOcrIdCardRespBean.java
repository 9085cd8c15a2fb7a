/*
 * Models a person-identity result as an overall status string and two nested objects. The first
 * holds the person's name, number, birth and living place and issuing-organization place. The
 * second holds front and back side amount and status values. The outer class only stores and
 * returns references to the nested objects, so a caller must build each nested instance, fill it
 * through its setters and attach it before reading through the chain.
 */
package com.galvavo.supai.model;

/**
 * The implicit constructor leaves both nested references null. A chained call such as
 * getPERSON_ID_ENTITY().getPERSON_NAME() then throws NullPointerException until
 * setPERSON_ID_ENTITY has been called.
 */
public class AliOcrIdCardRespBean {
    /**
     * The getter hands back the stored instance itself, so edits made through that reference
     * change what this object holds.
     */
    private PERSONIDENTITYBean PERSON_ID_ENTITY;
    private PERSONIDSIDEENTITYBean PERSON_ID_SIDE_ENTITY;
    /**
     * The overall status is a free string with no check against the side statuses held in the
     * nested object.
     */
    private String PERSON_ID_STATUS;

    /**
     * The property name stays "PERSON_ID_ENTITY" under JavaBeans rules because the text after
     * "get" starts with two capitals, while the nested type's name is spelled without underscores.
     */
    public PERSONIDENTITYBean getPERSON_ID_ENTITY() {
        return PERSON_ID_ENTITY;
    }

    public void setPERSON_ID_ENTITY(PERSONIDENTITYBean PERSON_ID_ENTITY) {
        this.PERSON_ID_ENTITY = PERSON_ID_ENTITY;
    }

    public PERSONIDSIDEENTITYBean getPERSON_ID_SIDE_ENTITY() {
        return PERSON_ID_SIDE_ENTITY;
    }

    public void setPERSON_ID_SIDE_ENTITY(PERSONIDSIDEENTITYBean PERSON_ID_SIDE_ENTITY) {
        this.PERSON_ID_SIDE_ENTITY = PERSON_ID_SIDE_ENTITY;
    }

    public String getPERSON_ID_STATUS() {
        return PERSON_ID_STATUS;
    }

    public void setPERSON_ID_STATUS(String PERSON_ID_STATUS) {
        this.PERSON_ID_STATUS = PERSON_ID_STATUS;
    }

    /**
     * The class is static nested, so instances are created with new
     * AliOcrIdCardRespBean.PERSONIDENTITYBean() and need no outer instance. Its 23 fields are all
     * Strings that start null.
     */
    public static class PERSONIDENTITYBean {
        /**
         * The organization value and its city, country id, district and province parts are
         * independent fields. None is computed from another.
         */
        private String ORGANIZATION;
        private String ORGANIZATION_CITY;
        private String ORGANIZATION_COUNTRY_ID;
        private String ORGANIZATION_DISTRICT;
        private String ORGANIZATION_PROVINCE;
        private String PERSON_ADDRESS;
        private String PERSON_ANIMAL;
        /**
         * The birth value and the Chinese-calendar birth value are stored separately as text, and
         * no conversion runs between them.
         */
        private String PERSON_BIRTH;
        /**
         * The birth-place parts, from city to province, are kept apart from the living-place parts
         * further down. Filling one group leaves the other null.
         */
        private String PERSON_BIRTH_CITY;
        private String PERSON_BIRTH_COUNTRY_ID;
        private String PERSON_BIRTH_DISTRICT;
        private String PERSON_BIRTH_PROVINCE;
        private String PERSON_CHINESE_BIRTH;
        /**
         * The ID number is text, so leading zeros and any non-digit characters survive unchanged.
         */
        private String PERSON_ID;
        /**
         * The living city, country id, district and province do not come from PERSON_ADDRESS. That
         * address is a separate free-text field and can disagree with them.
         */
        private String PERSON_LIVING_CITY;
        private String PERSON_LIVING_COUNTRY_ID;
        private String PERSON_LIVING_DISTRICT;
        private String PERSON_LIVING_PROVINCE;
        private String PERSON_NAME;
        private String PERSON_NATION;
        private String PERSON_SEX;
        private String PERSON_SIGN;
        /**
         * The time zone is a plain string and is not turned into a zone object, so a caller must
         * parse it and handle any value it cannot read.
         */
        private String TIME_ZONE;

        public String getORGANIZATION() {
            return ORGANIZATION;
        }

        public void setORGANIZATION(String ORGANIZATION) {
            this.ORGANIZATION = ORGANIZATION;
        }

        public String getORGANIZATION_CITY() {
            return ORGANIZATION_CITY;
        }

        public void setORGANIZATION_CITY(String ORGANIZATION_CITY) {
            this.ORGANIZATION_CITY = ORGANIZATION_CITY;
        }

        public String getORGANIZATION_COUNTRY_ID() {
            return ORGANIZATION_COUNTRY_ID;
        }

        public void setORGANIZATION_COUNTRY_ID(String ORGANIZATION_COUNTRY_ID) {
            this.ORGANIZATION_COUNTRY_ID = ORGANIZATION_COUNTRY_ID;
        }

        public String getORGANIZATION_DISTRICT() {
            return ORGANIZATION_DISTRICT;
        }

        public void setORGANIZATION_DISTRICT(String ORGANIZATION_DISTRICT) {
            this.ORGANIZATION_DISTRICT = ORGANIZATION_DISTRICT;
        }

        public String getORGANIZATION_PROVINCE() {
            return ORGANIZATION_PROVINCE;
        }

        public void setORGANIZATION_PROVINCE(String ORGANIZATION_PROVINCE) {
            this.ORGANIZATION_PROVINCE = ORGANIZATION_PROVINCE;
        }

        public String getPERSON_ADDRESS() {
            return PERSON_ADDRESS;
        }

        public void setPERSON_ADDRESS(String PERSON_ADDRESS) {
            this.PERSON_ADDRESS = PERSON_ADDRESS;
        }

        public String getPERSON_ANIMAL() {
            return PERSON_ANIMAL;
        }

        public void setPERSON_ANIMAL(String PERSON_ANIMAL) {
            this.PERSON_ANIMAL = PERSON_ANIMAL;
        }

        public String getPERSON_BIRTH() {
            return PERSON_BIRTH;
        }

        public void setPERSON_BIRTH(String PERSON_BIRTH) {
            this.PERSON_BIRTH = PERSON_BIRTH;
        }

        public String getPERSON_BIRTH_CITY() {
            return PERSON_BIRTH_CITY;
        }

        public void setPERSON_BIRTH_CITY(String PERSON_BIRTH_CITY) {
            this.PERSON_BIRTH_CITY = PERSON_BIRTH_CITY;
        }

        public String getPERSON_BIRTH_COUNTRY_ID() {
            return PERSON_BIRTH_COUNTRY_ID;
        }

        public void setPERSON_BIRTH_COUNTRY_ID(String PERSON_BIRTH_COUNTRY_ID) {
            this.PERSON_BIRTH_COUNTRY_ID = PERSON_BIRTH_COUNTRY_ID;
        }

        public String getPERSON_BIRTH_DISTRICT() {
            return PERSON_BIRTH_DISTRICT;
        }

        public void setPERSON_BIRTH_DISTRICT(String PERSON_BIRTH_DISTRICT) {
            this.PERSON_BIRTH_DISTRICT = PERSON_BIRTH_DISTRICT;
        }

        public String getPERSON_BIRTH_PROVINCE() {
            return PERSON_BIRTH_PROVINCE;
        }

        public void setPERSON_BIRTH_PROVINCE(String PERSON_BIRTH_PROVINCE) {
            this.PERSON_BIRTH_PROVINCE = PERSON_BIRTH_PROVINCE;
        }

        public String getPERSON_CHINESE_BIRTH() {
            return PERSON_CHINESE_BIRTH;
        }

        public void setPERSON_CHINESE_BIRTH(String PERSON_CHINESE_BIRTH) {
            this.PERSON_CHINESE_BIRTH = PERSON_CHINESE_BIRTH;
        }

        public String getPERSON_ID() {
            return PERSON_ID;
        }

        public void setPERSON_ID(String PERSON_ID) {
            this.PERSON_ID = PERSON_ID;
        }

        public String getPERSON_LIVING_CITY() {
            return PERSON_LIVING_CITY;
        }

        public void setPERSON_LIVING_CITY(String PERSON_LIVING_CITY) {
            this.PERSON_LIVING_CITY = PERSON_LIVING_CITY;
        }

        public String getPERSON_LIVING_COUNTRY_ID() {
            return PERSON_LIVING_COUNTRY_ID;
        }

        public void setPERSON_LIVING_COUNTRY_ID(String PERSON_LIVING_COUNTRY_ID) {
            this.PERSON_LIVING_COUNTRY_ID = PERSON_LIVING_COUNTRY_ID;
        }

        public String getPERSON_LIVING_DISTRICT() {
            return PERSON_LIVING_DISTRICT;
        }

        public void setPERSON_LIVING_DISTRICT(String PERSON_LIVING_DISTRICT) {
            this.PERSON_LIVING_DISTRICT = PERSON_LIVING_DISTRICT;
        }

        public String getPERSON_LIVING_PROVINCE() {
            return PERSON_LIVING_PROVINCE;
        }

        public void setPERSON_LIVING_PROVINCE(String PERSON_LIVING_PROVINCE) {
            this.PERSON_LIVING_PROVINCE = PERSON_LIVING_PROVINCE;
        }

        public String getPERSON_NAME() {
            return PERSON_NAME;
        }

        public void setPERSON_NAME(String PERSON_NAME) {
            this.PERSON_NAME = PERSON_NAME;
        }

        public String getPERSON_NATION() {
            return PERSON_NATION;
        }

        public void setPERSON_NATION(String PERSON_NATION) {
            this.PERSON_NATION = PERSON_NATION;
        }

        public String getPERSON_SEX() {
            return PERSON_SEX;
        }

        public void setPERSON_SEX(String PERSON_SEX) {
            this.PERSON_SEX = PERSON_SEX;
        }

        public String getPERSON_SIGN() {
            return PERSON_SIGN;
        }

        public void setPERSON_SIGN(String PERSON_SIGN) {
            this.PERSON_SIGN = PERSON_SIGN;
        }

        public String getTIME_ZONE() {
            return TIME_ZONE;
        }

        public void setTIME_ZONE(String TIME_ZONE) {
            this.TIME_ZONE = TIME_ZONE;
        }
    }

    /**
     * This second static nested type holds a front-side pair and a back-side pair, each an amount
     * and a status. All four are Strings that start null.
     */
    public static class PERSONIDSIDEENTITYBean {
        /**
         * The amounts are stored as text, so any arithmetic on them needs a parse step that can
         * fail on an empty or non-numeric value.
         */
        private String PERSON_ID_BACK_SIDE_AMOUNT;
        private String PERSON_ID_BACK_SIDE_STATUS;
        private String PERSON_ID_FRONT_SIDE_AMOUNT;
        private String PERSON_ID_FRONT_SIDE_STATUS;

        public String getPERSON_ID_BACK_SIDE_AMOUNT() {
            return PERSON_ID_BACK_SIDE_AMOUNT;
        }

        public void setPERSON_ID_BACK_SIDE_AMOUNT(String PERSON_ID_BACK_SIDE_AMOUNT) {
            this.PERSON_ID_BACK_SIDE_AMOUNT = PERSON_ID_BACK_SIDE_AMOUNT;
        }

        public String getPERSON_ID_BACK_SIDE_STATUS() {
            return PERSON_ID_BACK_SIDE_STATUS;
        }

        public void setPERSON_ID_BACK_SIDE_STATUS(String PERSON_ID_BACK_SIDE_STATUS) {
            this.PERSON_ID_BACK_SIDE_STATUS = PERSON_ID_BACK_SIDE_STATUS;
        }

        public String getPERSON_ID_FRONT_SIDE_AMOUNT() {
            return PERSON_ID_FRONT_SIDE_AMOUNT;
        }

        public void setPERSON_ID_FRONT_SIDE_AMOUNT(String PERSON_ID_FRONT_SIDE_AMOUNT) {
            this.PERSON_ID_FRONT_SIDE_AMOUNT = PERSON_ID_FRONT_SIDE_AMOUNT;
        }

        public String getPERSON_ID_FRONT_SIDE_STATUS() {
            return PERSON_ID_FRONT_SIDE_STATUS;
        }

        /**
         * Front and back values are set independently, so a result can carry one side without the
         * other.
         */
        public void setPERSON_ID_FRONT_SIDE_STATUS(String PERSON_ID_FRONT_SIDE_STATUS) {
            this.PERSON_ID_FRONT_SIDE_STATUS = PERSON_ID_FRONT_SIDE_STATUS;
        }
    }
}
