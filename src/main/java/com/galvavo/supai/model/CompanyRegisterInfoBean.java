/*
 * Carries the result of a company registration to the next screen. It holds the fields from the
 * reply plus the account name and password, which are set afterwards through setters. All five
 * fields are written to a Parcel in a fixed order and rebuilt through CREATOR, so the receiving
 * screen sees the values that were set before sending.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of the company registration reply (AppCompany/CompanyRegister): the new company id, its
 * phone and the contract file; the screen adds the account name and password before passing it on.
 * Parcelable so it goes into a Bundle.
 */
public class CompanyRegisterInfoBean implements Parcelable {
    private int companyId;
    private String handSet;
    private String contractFileUrl;
    private String username;
    private String password;

    public CompanyRegisterInfoBean() {
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getHandSet() {
        return handSet;
    }

    public void setHandSet(String handSet) {
        this.handSet = handSet;
    }

    public String getContractFileUrl() {
        return contractFileUrl;
    }

    public void setContractFileUrl(String contractFileUrl) {
        this.contractFileUrl = contractFileUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int comes first, then four strings. The Parcel constructor reads them back in this
        // exact order, so a field added here must be added there at the same position.
        dest.writeInt(this.companyId);
        dest.writeString(this.handSet);
        dest.writeString(this.contractFileUrl);
        dest.writeString(this.username);
        dest.writeString(this.password);
    }

    /**
     * CREATOR calls this. Unset strings come back null and an unset companyId comes back as 0.
     */
    protected CompanyRegisterInfoBean(Parcel in) {
        this.companyId = in.readInt();
        this.handSet = in.readString();
        this.contractFileUrl = in.readString();
        this.username = in.readString();
        this.password = in.readString();
    }

    public static final Creator<CompanyRegisterInfoBean> CREATOR = new Creator<CompanyRegisterInfoBean>() {
        @Override
        public CompanyRegisterInfoBean createFromParcel(Parcel source) {
            // Platform hook on the receiving side that delegates to the protected constructor.
            return new CompanyRegisterInfoBean(source);
        }

        @Override
        public CompanyRegisterInfoBean[] newArray(int size) {
            return new CompanyRegisterInfoBean[size];
        }
    };
}
