/*
 * Holds a flat record of enterprise details as plain text: names, capital, business scope,
 * registered address and its parts, validity dates, identifiers, bank details and status values.
 * Every field is a private String that is reached only through its own getter and setter pair, and
 * no method converts, checks or derives a value. Nothing ties one field to another, so callers can
 * fill or read the fields in any order, and each value comes back exactly as it was stored.
 */
package com.galvavo.supai.model;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves all 38 fields null
 * until a setter runs. The class has no synchronization, so an instance filled on one thread and
 * read on another needs outside coordination.
 */
public class AliOcrCompanyLicenseRespBean {

    /**
     * Capital is kept as text, so any units, separators or an empty string pass through unchanged.
     * A caller that needs a number must parse it and handle the failure itself.
     */
    private String ENTERPRISE_CAPITAL;
    /**
     * The English and Chinese names are separate fields, and neither one is filled in from the
     * other.
     */
    private String ENTERPRISE_NAME_EN;
    private String ENTERPRISE_SCOPE;
    private String ENTERPRISE_PROVINCE;
    /**
     * The full registered address sits beside separate district, city, province, formatted-address
     * and GPS fields. Setting this one updates none of those, so they can disagree unless the
     * caller keeps them in step.
     */
    private String ENTERPRISE_REGISTER_ADDRESS;
    private String ENTERPRISE_CITY;
    private String ENTERPRISE_OWNER;
    /**
     * The status values are free strings with no enum or range check, so any spelling is accepted.
     */
    private String ENTERPRISE_BUSINESS_CARD_OCR_STATUS;
    private String ENTERPRISE_NAME_CH;
    /**
     * The start date and the end date are unparsed strings. Nothing checks their format or that
     * the start comes before the end.
     */
    private String ENTERPRISE_VALID_DATE_START;
    /**
     * Register, taxpayer and agency-code identifiers are held as text, which keeps leading zeros
     * and letters that a numeric type would drop.
     */
    private String ENTERPRISE_REGISTER_ID;
    private String ENTERPRISE_REGISTER_ADDRESS_DISTRICT;
    private String ENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS;
    private String ENTERPRISE_STATUS;
    private String ENTERPRISE_USED_NAME;
    private String ENTERPRISE_REGISTER_ADDRESS_CITY;
    private String ENTERPRISE_INSURED;
    private String ENTERPRISE_VALID_DATE_END;
    private String ENTERPRISE_PEOPLE;
    private String ENTERPRISE_TEL;
    private String ENTERPRISE_COUNTRY_ID;
    private String ENTERPRISE_TAXPAYER_REGISTER_ID;
    private String ENTERPRISE_INDUSTRY;
    private String ENTERPRISE_TIME;
    /**
     * The bank fields, from province down to bank id, form their own group and are independent of
     * the enterprise's own location fields.
     */
    private String ENTERPRISE_BANK_PROVINCE;
    private String ENTERPRISE_BANK_CITY;
    private String ENTERPRISE_BANK_COUNTRY_ID;
    private String ENTERPRISE_ID;
    private String ENTERPRISE_ORGANIZATION;
    private String ENTERPRISE_DISTRICT;
    private String ENTERPRISE_BANK_DISTRICT;
    private String ENTERPRISE_TYPE;
    private String ENTERPRISE_BANK_ADDRESS;
    private String ENTERPRISE_BANK_NAME;
    /**
     * GPS is stored as one string, not split into separate numeric coordinates, so a caller must
     * parse it before any distance math.
     */
    private String ENTERPRISE_REGISTER_ADDRESS_GPS;
    private String ENTERPRISE_REGISTER_ADDRESS_PROVINCE;
    private String ENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE;
    private String ENTERPRISE_BANK_ID;

    /**
     * Under JavaBeans naming, a getter whose name after "get" begins with two capital letters
     * keeps that name as the property. Here the property is "ENTERPRISE_CAPITAL", the same as the
     * field, and every accessor pair below follows this rule.
     */
    public String getENTERPRISE_CAPITAL() {
        return ENTERPRISE_CAPITAL;
    }

    /**
     * Each setter stores the reference it is given without a null or empty check. Passing null
     * therefore clears the field back to its initial state.
     */
    public void setENTERPRISE_CAPITAL(String ENTERPRISE_CAPITAL) {
        this.ENTERPRISE_CAPITAL = ENTERPRISE_CAPITAL;
    }

    public String getENTERPRISE_NAME_EN() {
        return ENTERPRISE_NAME_EN;
    }

    public void setENTERPRISE_NAME_EN(String ENTERPRISE_NAME_EN) {
        this.ENTERPRISE_NAME_EN = ENTERPRISE_NAME_EN;
    }

    public String getENTERPRISE_SCOPE() {
        return ENTERPRISE_SCOPE;
    }

    public void setENTERPRISE_SCOPE(String ENTERPRISE_SCOPE) {
        this.ENTERPRISE_SCOPE = ENTERPRISE_SCOPE;
    }

    public String getENTERPRISE_PROVINCE() {
        return ENTERPRISE_PROVINCE;
    }

    public void setENTERPRISE_PROVINCE(String ENTERPRISE_PROVINCE) {
        this.ENTERPRISE_PROVINCE = ENTERPRISE_PROVINCE;
    }

    public String getENTERPRISE_REGISTER_ADDRESS() {
        return ENTERPRISE_REGISTER_ADDRESS;
    }

    public void setENTERPRISE_REGISTER_ADDRESS(String ENTERPRISE_REGISTER_ADDRESS) {
        this.ENTERPRISE_REGISTER_ADDRESS = ENTERPRISE_REGISTER_ADDRESS;
    }

    public String getENTERPRISE_CITY() {
        return ENTERPRISE_CITY;
    }

    public void setENTERPRISE_CITY(String ENTERPRISE_CITY) {
        this.ENTERPRISE_CITY = ENTERPRISE_CITY;
    }

    public String getENTERPRISE_OWNER() {
        return ENTERPRISE_OWNER;
    }

    public void setENTERPRISE_OWNER(String ENTERPRISE_OWNER) {
        this.ENTERPRISE_OWNER = ENTERPRISE_OWNER;
    }

    public String getENTERPRISE_BUSINESS_CARD_OCR_STATUS() {
        return ENTERPRISE_BUSINESS_CARD_OCR_STATUS;
    }

    public void setENTERPRISE_BUSINESS_CARD_OCR_STATUS(String ENTERPRISE_BUSINESS_CARD_OCR_STATUS) {
        this.ENTERPRISE_BUSINESS_CARD_OCR_STATUS = ENTERPRISE_BUSINESS_CARD_OCR_STATUS;
    }

    public String getENTERPRISE_NAME_CH() {
        return ENTERPRISE_NAME_CH;
    }

    public void setENTERPRISE_NAME_CH(String ENTERPRISE_NAME_CH) {
        this.ENTERPRISE_NAME_CH = ENTERPRISE_NAME_CH;
    }

    public String getENTERPRISE_VALID_DATE_START() {
        return ENTERPRISE_VALID_DATE_START;
    }

    public void setENTERPRISE_VALID_DATE_START(String ENTERPRISE_VALID_DATE_START) {
        this.ENTERPRISE_VALID_DATE_START = ENTERPRISE_VALID_DATE_START;
    }

    public String getENTERPRISE_REGISTER_ID() {
        return ENTERPRISE_REGISTER_ID;
    }

    public void setENTERPRISE_REGISTER_ID(String ENTERPRISE_REGISTER_ID) {
        this.ENTERPRISE_REGISTER_ID = ENTERPRISE_REGISTER_ID;
    }

    public String getENTERPRISE_REGISTER_ADDRESS_DISTRICT() {
        return ENTERPRISE_REGISTER_ADDRESS_DISTRICT;
    }

    public void setENTERPRISE_REGISTER_ADDRESS_DISTRICT(String ENTERPRISE_REGISTER_ADDRESS_DISTRICT) {
        this.ENTERPRISE_REGISTER_ADDRESS_DISTRICT = ENTERPRISE_REGISTER_ADDRESS_DISTRICT;
    }

    public String getENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS() {
        return ENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS;
    }

    public void setENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS(String ENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS) {
        this.ENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS = ENTERPRISE_REGISTER_ADDRESS_FORMAT_ADDRESS;
    }

    public String getENTERPRISE_STATUS() {
        return ENTERPRISE_STATUS;
    }

    public void setENTERPRISE_STATUS(String ENTERPRISE_STATUS) {
        this.ENTERPRISE_STATUS = ENTERPRISE_STATUS;
    }

    public String getENTERPRISE_USED_NAME() {
        return ENTERPRISE_USED_NAME;
    }

    public void setENTERPRISE_USED_NAME(String ENTERPRISE_USED_NAME) {
        this.ENTERPRISE_USED_NAME = ENTERPRISE_USED_NAME;
    }

    public String getENTERPRISE_REGISTER_ADDRESS_CITY() {
        return ENTERPRISE_REGISTER_ADDRESS_CITY;
    }

    public void setENTERPRISE_REGISTER_ADDRESS_CITY(String ENTERPRISE_REGISTER_ADDRESS_CITY) {
        this.ENTERPRISE_REGISTER_ADDRESS_CITY = ENTERPRISE_REGISTER_ADDRESS_CITY;
    }

    public String getENTERPRISE_INSURED() {
        return ENTERPRISE_INSURED;
    }

    public void setENTERPRISE_INSURED(String ENTERPRISE_INSURED) {
        this.ENTERPRISE_INSURED = ENTERPRISE_INSURED;
    }

    public String getENTERPRISE_VALID_DATE_END() {
        return ENTERPRISE_VALID_DATE_END;
    }

    public void setENTERPRISE_VALID_DATE_END(String ENTERPRISE_VALID_DATE_END) {
        this.ENTERPRISE_VALID_DATE_END = ENTERPRISE_VALID_DATE_END;
    }

    public String getENTERPRISE_PEOPLE() {
        return ENTERPRISE_PEOPLE;
    }

    public void setENTERPRISE_PEOPLE(String ENTERPRISE_PEOPLE) {
        this.ENTERPRISE_PEOPLE = ENTERPRISE_PEOPLE;
    }

    public String getENTERPRISE_TEL() {
        return ENTERPRISE_TEL;
    }

    public void setENTERPRISE_TEL(String ENTERPRISE_TEL) {
        this.ENTERPRISE_TEL = ENTERPRISE_TEL;
    }

    public String getENTERPRISE_COUNTRY_ID() {
        return ENTERPRISE_COUNTRY_ID;
    }

    public void setENTERPRISE_COUNTRY_ID(String ENTERPRISE_COUNTRY_ID) {
        this.ENTERPRISE_COUNTRY_ID = ENTERPRISE_COUNTRY_ID;
    }

    public String getENTERPRISE_TAXPAYER_REGISTER_ID() {
        return ENTERPRISE_TAXPAYER_REGISTER_ID;
    }

    public void setENTERPRISE_TAXPAYER_REGISTER_ID(String ENTERPRISE_TAXPAYER_REGISTER_ID) {
        this.ENTERPRISE_TAXPAYER_REGISTER_ID = ENTERPRISE_TAXPAYER_REGISTER_ID;
    }

    public String getENTERPRISE_INDUSTRY() {
        return ENTERPRISE_INDUSTRY;
    }

    public void setENTERPRISE_INDUSTRY(String ENTERPRISE_INDUSTRY) {
        this.ENTERPRISE_INDUSTRY = ENTERPRISE_INDUSTRY;
    }

    public String getENTERPRISE_TIME() {
        return ENTERPRISE_TIME;
    }

    public void setENTERPRISE_TIME(String ENTERPRISE_TIME) {
        this.ENTERPRISE_TIME = ENTERPRISE_TIME;
    }

    public String getENTERPRISE_BANK_PROVINCE() {
        return ENTERPRISE_BANK_PROVINCE;
    }

    public void setENTERPRISE_BANK_PROVINCE(String ENTERPRISE_BANK_PROVINCE) {
        this.ENTERPRISE_BANK_PROVINCE = ENTERPRISE_BANK_PROVINCE;
    }

    public String getENTERPRISE_BANK_CITY() {
        return ENTERPRISE_BANK_CITY;
    }

    public void setENTERPRISE_BANK_CITY(String ENTERPRISE_BANK_CITY) {
        this.ENTERPRISE_BANK_CITY = ENTERPRISE_BANK_CITY;
    }

    public String getENTERPRISE_BANK_COUNTRY_ID() {
        return ENTERPRISE_BANK_COUNTRY_ID;
    }

    public void setENTERPRISE_BANK_COUNTRY_ID(String ENTERPRISE_BANK_COUNTRY_ID) {
        this.ENTERPRISE_BANK_COUNTRY_ID = ENTERPRISE_BANK_COUNTRY_ID;
    }

    public String getENTERPRISE_ID() {
        return ENTERPRISE_ID;
    }

    public void setENTERPRISE_ID(String ENTERPRISE_ID) {
        this.ENTERPRISE_ID = ENTERPRISE_ID;
    }

    public String getENTERPRISE_ORGANIZATION() {
        return ENTERPRISE_ORGANIZATION;
    }

    public void setENTERPRISE_ORGANIZATION(String ENTERPRISE_ORGANIZATION) {
        this.ENTERPRISE_ORGANIZATION = ENTERPRISE_ORGANIZATION;
    }

    public String getENTERPRISE_DISTRICT() {
        return ENTERPRISE_DISTRICT;
    }

    public void setENTERPRISE_DISTRICT(String ENTERPRISE_DISTRICT) {
        this.ENTERPRISE_DISTRICT = ENTERPRISE_DISTRICT;
    }

    public String getENTERPRISE_BANK_DISTRICT() {
        return ENTERPRISE_BANK_DISTRICT;
    }

    public void setENTERPRISE_BANK_DISTRICT(String ENTERPRISE_BANK_DISTRICT) {
        this.ENTERPRISE_BANK_DISTRICT = ENTERPRISE_BANK_DISTRICT;
    }

    public String getENTERPRISE_TYPE() {
        return ENTERPRISE_TYPE;
    }

    public void setENTERPRISE_TYPE(String ENTERPRISE_TYPE) {
        this.ENTERPRISE_TYPE = ENTERPRISE_TYPE;
    }

    public String getENTERPRISE_BANK_ADDRESS() {
        return ENTERPRISE_BANK_ADDRESS;
    }

    public void setENTERPRISE_BANK_ADDRESS(String ENTERPRISE_BANK_ADDRESS) {
        this.ENTERPRISE_BANK_ADDRESS = ENTERPRISE_BANK_ADDRESS;
    }

    public String getENTERPRISE_BANK_NAME() {
        return ENTERPRISE_BANK_NAME;
    }

    public void setENTERPRISE_BANK_NAME(String ENTERPRISE_BANK_NAME) {
        this.ENTERPRISE_BANK_NAME = ENTERPRISE_BANK_NAME;
    }

    public String getENTERPRISE_REGISTER_ADDRESS_GPS() {
        return ENTERPRISE_REGISTER_ADDRESS_GPS;
    }

    public void setENTERPRISE_REGISTER_ADDRESS_GPS(String ENTERPRISE_REGISTER_ADDRESS_GPS) {
        this.ENTERPRISE_REGISTER_ADDRESS_GPS = ENTERPRISE_REGISTER_ADDRESS_GPS;
    }

    public String getENTERPRISE_REGISTER_ADDRESS_PROVINCE() {
        return ENTERPRISE_REGISTER_ADDRESS_PROVINCE;
    }

    public void setENTERPRISE_REGISTER_ADDRESS_PROVINCE(String ENTERPRISE_REGISTER_ADDRESS_PROVINCE) {
        this.ENTERPRISE_REGISTER_ADDRESS_PROVINCE = ENTERPRISE_REGISTER_ADDRESS_PROVINCE;
    }

    /**
     * Like the other identifiers, this code is returned exactly as stored, with no normalising of
     * case or whitespace.
     */
    public String getENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE() {
        return ENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE;
    }

    public void setENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE(String ENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE) {
        this.ENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE = ENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE;
    }

    public String getENTERPRISE_BANK_ID() {
        return ENTERPRISE_BANK_ID;
    }

    /**
     * This last pair follows the same shape as the rest. A new field needs a getter and setter
     * whose names repeat its spelling exactly if the property name is to stay the same as the
     * field name.
     */
    public void setENTERPRISE_BANK_ID(String ENTERPRISE_BANK_ID) {
        this.ENTERPRISE_BANK_ID = ENTERPRISE_BANK_ID;
    }
}
