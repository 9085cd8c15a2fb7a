/*
 * Holds one payment account record for a user and company, with account codes, bank names, an
 * image string and status values. It implements Parcelable so it can be passed between Android
 * components. Every field except isSelect is public and also has a getter and setter, so callers
 * may use either path. writeToParcel and the protected Parcel constructor must handle the same
 * fields in the same sequence, and CREATOR hands each Parcel to that constructor. localResId goes
 * through the Parcel but isSelect does not, so a rebuilt copy always starts with isSelect at 0.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AbtainBankInfoData implements Parcelable {

    public int ID;
    public int UserID;
    public int CompanyID;
    public String Account;
    public String PatternCode;
    public String ValidCode;
    public int AccountType;
    public int AccountProperty;
    public int Status;
    public boolean IsDefault;
    public String CreateTime;
    public String AccountName;
    public String BankAccount;
    public String BankName;
    public String SubBankName;
    public String BankImage;
    public String CompanyName;
    public String MpValue;

    /**
     * Public like the account fields, and written last in the parcel, after MpValue.
     */
    public int localResId;
    /**
     * Selection state stored as an int that starts at 0. It is not parcelled, so any value set
     * here is lost when the object is rebuilt from a Parcel.
     */
    private int isSelect = 0;


    public int getLocalResId() {
        return localResId;
    }

    public void setLocalResId(int localResId) {
        this.localResId = localResId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getPatternCode() {
        return PatternCode;
    }

    public void setPatternCode(String PatternCode) {
        this.PatternCode = PatternCode;
    }

    public String getValidCode() {
        return ValidCode;
    }

    public void setValidCode(String ValidCode) {
        this.ValidCode = ValidCode;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public int getAccountProperty() {
        return AccountProperty;
    }

    public void setAccountProperty(int AccountProperty) {
        this.AccountProperty = AccountProperty;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * The boolean accessors are named isDefault and setDefault, not getIsDefault, and they read
     * and write the IsDefault field.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getSubBankName() {
        return SubBankName;
    }

    public void setSubBankName(String SubBankName) {
        this.SubBankName = SubBankName;
    }

    public String getBankImage() {
        return BankImage;
    }

    public void setBankImage(String BankImage) {
        this.BankImage = BankImage;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getMpValue() {
        return MpValue;
    }

    public void setMpValue(String MpValue) {
        this.MpValue = MpValue;
    }

    /**
     * Leaves all ints at 0, IsDefault false, strings null and isSelect 0, ready for filling
     * through the setters or the public fields.
     */
    public AbtainBankInfoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values in a fixed sequence, with IsDefault encoded as byte 1 for true and 0
     * for false. For example, ID 7, UserID 3 and CompanyID 0 go out as ints 7, 3 and 0 before the
     * Account string. The Parcel constructor must read them back in that same order, or every
     * later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.UserID);
        dest.writeInt(this.CompanyID);
        dest.writeString(this.Account);
        dest.writeString(this.PatternCode);
        dest.writeString(this.ValidCode);
        dest.writeInt(this.AccountType);
        dest.writeInt(this.AccountProperty);
        dest.writeInt(this.Status);
        dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateTime);
        dest.writeString(this.AccountName);
        dest.writeString(this.BankAccount);
        dest.writeString(this.BankName);
        dest.writeString(this.SubBankName);
        dest.writeString(this.BankImage);
        dest.writeString(this.CompanyName);
        dest.writeString(this.MpValue);
        dest.writeInt(this.localResId);
    }

    /**
     * Mirrors writeToParcel step for step. The IsDefault byte counts any non-zero value as true,
     * and isSelect keeps its initializer value 0 because nothing is read for it.
     */
    protected AbtainBankInfoData(Parcel in) {
        this.ID = in.readInt();
        this.UserID = in.readInt();
        this.CompanyID = in.readInt();
        this.Account = in.readString();
        this.PatternCode = in.readString();
        this.ValidCode = in.readString();
        this.AccountType = in.readInt();
        this.AccountProperty = in.readInt();
        this.Status = in.readInt();
        this.IsDefault = in.readByte() != 0;
        this.CreateTime = in.readString();
        this.AccountName = in.readString();
        this.BankAccount = in.readString();
        this.BankName = in.readString();
        this.SubBankName = in.readString();
        this.BankImage = in.readString();
        this.CompanyName = in.readString();
        this.MpValue = in.readString();
        this.localResId = in.readInt();
    }

    /**
     * Public CREATOR required by Parcelable. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<AbtainBankInfoData> CREATOR = new Creator<AbtainBankInfoData>() {
        @Override
        public AbtainBankInfoData createFromParcel(Parcel source) {
            return new AbtainBankInfoData(source);
        }

        @Override
        public AbtainBankInfoData[] newArray(int size) {
            return new AbtainBankInfoData[size];
        }
    };
}
