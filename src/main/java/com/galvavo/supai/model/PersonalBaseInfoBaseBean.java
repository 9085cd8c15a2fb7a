/*
 * Wraps a result code, a message and one PersonalBaseInfoBean so the whole response can travel
 * through an Android Parcel. writeToParcel, the Parcel constructor and readFromParcel all handle
 * Message, Result and Data in that order. A new field must go into all three at the same position,
 * or every later read is misaligned.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalBaseInfoBaseBean implements Parcelable {

	private String Message;
	private int Result;
	private PersonalBaseInfoBean Data;


	public PersonalBaseInfoBean getData() {
		return Data;
	}

	public String getMessage() {
		return Message;
	}

	public int getResult() {
		return Result;
	}

	public void setData(PersonalBaseInfoBean data) {
		Data = data;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setResult(int result) {
		Result = result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel source) {
		this.Message = source.readString();
		this.Result = source.readInt();
		// The nested bean is read with its own class loader so the Parcel can find
		// PersonalBaseInfoBean's CREATOR. A null Data written by writeParcelable comes back as
		// null.
		this.Data = source.readParcelable(PersonalBaseInfoBean.class.getClassLoader());
	}

	@Override
	public String toString() {
		return "PersonalBaseInfoBaseBean{" +
				"Message='" + Message + '\'' +
				", Result=" + Result +
				", Data=" + Data +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Message);
		dest.writeInt(this.Result);
		dest.writeParcelable(this.Data, flags);
	}

	public PersonalBaseInfoBaseBean() {
	}

	protected PersonalBaseInfoBaseBean(Parcel in) {
		this.Message = in.readString();
		this.Result = in.readInt();
		this.Data = in.readParcelable(PersonalBaseInfoBean.class.getClassLoader());
	}

	/**
	 * Android looks up this static field to rebuild instances from a Parcel. createFromParcel
	 * delegates to the protected constructor.
	 */
	public static final Parcelable.Creator<PersonalBaseInfoBaseBean> CREATOR = new Parcelable.Creator<PersonalBaseInfoBaseBean>() {
		@Override
		public PersonalBaseInfoBaseBean createFromParcel(Parcel source) {
			return new PersonalBaseInfoBaseBean(source);
		}

		@Override
		public PersonalBaseInfoBaseBean[] newArray(int size) {
			return new PersonalBaseInfoBaseBean[size];
		}
	};
}
