/*
 * Holds a person's profile (names, contact, home and company location, education, work data,
 * verification flags, a service list, and zone and city maps) and lets it travel through an
 * Android Parcel. writeToParcel writes the fields in one fixed order, and the Parcel constructor
 * (used by CREATOR) and readFromParcel read them back in exactly that order, so all three must be
 * edited together. Plain fields go through writeString and writeInt, the two booleans take one
 * byte each, the service list goes through GoodAtServiceBean's CREATOR, and the two maps use Java
 * serialization.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class PersonalBaseInfoBean implements Parcelable {

	private String cityName;
	private int cityid;
	private int companycityid;
	private String companyfulladdress;
	/**
	 * Coordinates are kept as Strings, as are lat and lng, so they must be parsed before any
	 * distance math. An empty or malformed value is stored without complaint.
	 */
	private String companylat;
	private String companylng;
	private String companyCityName;
	private int companyprovinceid;
	private int education;
	private String educationName;
	private String face;
	private String fulladdress;
	private String handset;
	/**
	 * Like the other ints, id is 0 until set, and 0 is read back unchanged from a Parcel.
	 */
	private int id;
	private String lat;
	private String lng;
	private String loginname;
	private String nickname;
	private String provinceName;
	private int provinceid;
	/**
	 * Each of these two flags travels as one byte: true is written as 1 and false as 0, and on
	 * reading any nonzero byte counts as true.
	 */
	private boolean realnamestatus;
	private boolean isidcardrealname;
	private String school;
	private String truename;
	private String signCreateTime;
	private int workdate;
	private String cardid;
	private String major;
	private int workstatus;
	private int servicetime;
	/**
	 * The element type must itself be Parcelable, since the list is written with writeTypedList
	 * and rebuilt through GoodAtServiceBean.CREATOR.
	 */
	private List<GoodAtServiceBean> accSerStageList;
	/**
	 * Both maps cross the Parcel through Java serialization, so every key, list and value placed
	 * in them at runtime must be Serializable, or writeSerializable throws. A nested list built as
	 * an ArrayList meets this rule.
	 */
	private HashMap<String, List<HashMap<String, String>>> ueserZoneMap;
	private HashMap<String, List<String>> cityMap;

	public String getCityName() {
		return cityName;
	}

	public int getCityid() {
		return cityid;
	}

	public int getCompanycityid() {
		return companycityid;
	}

	public String getCompanyfulladdress() {
		return companyfulladdress;
	}

	public String getCompanylat() {
		return companylat;
	}

	public String getCompanylng() {
		return companylng;
	}

	public String getCompanyCityName() {
		return companyCityName;
	}

	public int getCompanyprovinceid() {
		return companyprovinceid;
	}

	public int getEducation() {
		return education;
	}

	public String getEducationName() {
		return educationName;
	}

	public String getFace() {
		return face;
	}

	public String getFulladdress() {
		return fulladdress;
	}

	public String getHandset() {
		return handset;
	}

	public int getId() {
		return id;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public boolean isRealnamestatus() {
		return realnamestatus;
	}

	public boolean isIsidcardrealname() {
		return isidcardrealname;
	}

	public String getSchool() {
		return school;
	}

	public String getTruename() {
		return truename;
	}

	public String getSignCreateTime() {
		return signCreateTime;
	}

	public int getWorkdate() {
		return workdate;
	}

	public String getCardid() {
		return cardid;
	}

	public String getMajor() {
		return major;
	}

	public int getWorkstatus() {
		return workstatus;
	}

	public int getServicetime() {
		return servicetime;
	}

	public List<GoodAtServiceBean> getAccSerStageList() {
		return accSerStageList;
	}

	/**
	 * Returns the stored map itself, so edits made by the caller change this object's state. The
	 * same holds for getCityMap and getAccSerStageList.
	 */
	public HashMap<String, List<HashMap<String, String>>> getuESerZoneMap() {
		return ueserZoneMap;
	}

	public HashMap<String, List<String>> getCityMap() {
		return cityMap;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public void setCompanycityid(int companycityid) {
		this.companycityid = companycityid;
	}

	public void setCompanyfulladdress(String companyfulladdress) {
		this.companyfulladdress = companyfulladdress;
	}

	public void setCompanylat(String companylat) {
		this.companylat = companylat;
	}

	public void setCompanylng(String companylng) {
		this.companylng = companylng;
	}

	public void setCompanyCityName(String companyCityName) {
		this.companyCityName = companyCityName;
	}

	public void setCompanyprovinceid(int companyprovinceid) {
		this.companyprovinceid = companyprovinceid;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public void setEducationName(String educationName) {
		this.educationName = educationName;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setFulladdress(String fulladdress) {
		this.fulladdress = fulladdress;
	}

	public void setHandset(String handset) {
		this.handset = handset;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public void setRealnamestatus(boolean realnamestatus) {
		this.realnamestatus = realnamestatus;
	}

	public void setIsidcardrealname(boolean isidcardrealname) {
		this.isidcardrealname = isidcardrealname;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setSignCreateTime(String signCreateTime) {
		this.signCreateTime = signCreateTime;
	}

	public void setWorkdate(int workdate) {
		this.workdate = workdate;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setWorkstatus(int workstatus) {
		this.workstatus = workstatus;
	}

	public void setServicetime(int servicetime) {
		this.servicetime = servicetime;
	}

	public void setAccSerStageList(List<GoodAtServiceBean> accSerStageList) {
		this.accSerStageList = accSerStageList;
	}

	public void setuESerZoneMap(HashMap<String, List<HashMap<String, String>>> ueserZoneMap) {
		this.ueserZoneMap = ueserZoneMap;
	}

	public void setCityMap(HashMap<String, List<String>> cityMap) {
		this.cityMap = cityMap;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Refills an existing instance from a Parcel in the same order as the Parcel constructor,
	 * overwriting every field, including the list and the maps, with what was read.
	 */
	public void readFromParcel(Parcel source) {
		this.cityName = source.readString();
		this.cityid = source.readInt();
		this.companycityid = source.readInt();
		this.companyfulladdress = source.readString();
		this.companylat = source.readString();
		this.companylng = source.readString();
		this.companyCityName = source.readString();
		this.companyprovinceid = source.readInt();
		this.education = source.readInt();
		this.educationName = source.readString();
		this.face = source.readString();
		this.fulladdress = source.readString();
		this.handset = source.readString();
		this.id = source.readInt();
		this.lat = source.readString();
		this.lng = source.readString();
		this.loginname = source.readString();
		this.nickname = source.readString();
		this.provinceName = source.readString();
		this.provinceid = source.readInt();
		// Reads back the byte written for realnamestatus. Reading it as any other type would shift
		// every field that follows.
		this.realnamestatus = source.readByte() != 0;
		this.isidcardrealname = source.readByte() != 0;
		this.school = source.readString();
		this.truename = source.readString();
		this.signCreateTime = source.readString();
		this.workdate = source.readInt();
		this.cardid = source.readString();
		this.major = source.readString();
		this.workstatus = source.readInt();
		this.servicetime = source.readInt();
		// If writeTypedList was given null, this yields null rather than an empty list.
		this.accSerStageList = source.createTypedArrayList(GoodAtServiceBean.CREATOR);
		// The raw HashMap cast is unchecked: the inner generic types are not verified here, so a
		// wrong element type surfaces only when an entry is used.
		this.ueserZoneMap = (HashMap) source.readSerializable();
		this.cityMap = (HashMap<String, List<String>>) source.readSerializable();
	}

	/**
	 * Builds a one-line description field by field. The service list and the zone map appear
	 * through their own toString output.
	 */
	@Override
	public String toString() {
		return "PersonalBaseInfoBean{" +
				"cityName='" + cityName + '\'' +
				", cityid=" + cityid +
				", companycityid=" + companycityid +
				", companyfulladdress='" + companyfulladdress + '\'' +
				", companylat='" + companylat + '\'' +
				", companylng='" + companylng + '\'' +
				", companyCityName='" + companyCityName + '\'' +
				", companyprovinceid=" + companyprovinceid +
				", education=" + education +
				", educationName='" + educationName + '\'' +
				", face='" + face + '\'' +
				", fulladdress='" + fulladdress + '\'' +
				", handset='" + handset + '\'' +
				", id=" + id +
				", lat='" + lat + '\'' +
				", lng='" + lng + '\'' +
				", loginname='" + loginname + '\'' +
				", nickname='" + nickname + '\'' +
				", provinceName='" + provinceName + '\'' +
				", provinceid=" + provinceid +
				", realnamestatus=" + realnamestatus +
				", isidcardrealname=" + isidcardrealname +
				", school='" + school + '\'' +
				", truename='" + truename + '\'' +
				", signCreateTime='" + signCreateTime + '\'' +
				", workdate=" + workdate +
				", cardid='" + cardid + '\'' +
				", major='" + major + '\'' +
				", workstatus=" + workstatus +
				", servicetime=" + servicetime +
				", accSerStageList=" + accSerStageList +
				", ueserZoneMap=" + ueserZoneMap +
				'}';
	}

	/**
	 * The order of these writes is the layout of the Parcel. For example, swapping the cityid and
	 * companycityid writes without swapping the reads would silently exchange the two ids, and
	 * swapping a writeInt with a writeString would misread everything after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cityName);
		dest.writeInt(this.cityid);
		dest.writeInt(this.companycityid);
		dest.writeString(this.companyfulladdress);
		dest.writeString(this.companylat);
		dest.writeString(this.companylng);
		dest.writeString(this.companyCityName);
		dest.writeInt(this.companyprovinceid);
		dest.writeInt(this.education);
		dest.writeString(this.educationName);
		dest.writeString(this.face);
		dest.writeString(this.fulladdress);
		dest.writeString(this.handset);
		dest.writeInt(this.id);
		dest.writeString(this.lat);
		dest.writeString(this.lng);
		dest.writeString(this.loginname);
		dest.writeString(this.nickname);
		dest.writeString(this.provinceName);
		dest.writeInt(this.provinceid);
		dest.writeByte(this.realnamestatus ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isidcardrealname ? (byte) 1 : (byte) 0);
		dest.writeString(this.school);
		dest.writeString(this.truename);
		dest.writeString(this.signCreateTime);
		dest.writeInt(this.workdate);
		dest.writeString(this.cardid);
		dest.writeString(this.major);
		dest.writeInt(this.workstatus);
		dest.writeInt(this.servicetime);
		// A null list is recorded as a null marker and read back as null. Each element is written
		// by its own writeToParcel.
		dest.writeTypedList(this.accSerStageList);
		// Serialization writes the whole map graph, so a large zone map makes the Parcel
		// correspondingly large.
		dest.writeSerializable(this.ueserZoneMap);
		dest.writeSerializable(this.cityMap);
	}

	public PersonalBaseInfoBean() {
	}

	/**
	 * CREATOR.createFromParcel uses this constructor. It mirrors readFromParcel field for field,
	 * so any change to the parcel layout must be made here too.
	 */
	protected PersonalBaseInfoBean(Parcel in) {
		this.cityName = in.readString();
		this.cityid = in.readInt();
		this.companycityid = in.readInt();
		this.companyfulladdress = in.readString();
		this.companylat = in.readString();
		this.companylng = in.readString();
		this.companyCityName = in.readString();
		this.companyprovinceid = in.readInt();
		this.education = in.readInt();
		this.educationName = in.readString();
		this.face = in.readString();
		this.fulladdress = in.readString();
		this.handset = in.readString();
		this.id = in.readInt();
		this.lat = in.readString();
		this.lng = in.readString();
		this.loginname = in.readString();
		this.nickname = in.readString();
		this.provinceName = in.readString();
		this.provinceid = in.readInt();
		this.realnamestatus = in.readByte() != 0;
		this.isidcardrealname = in.readByte() != 0;
		this.school = in.readString();
		this.truename = in.readString();
		this.signCreateTime = in.readString();
		this.workdate = in.readInt();
		this.cardid = in.readString();
		this.major = in.readString();
		this.workstatus = in.readInt();
		this.servicetime = in.readInt();
		// Builds a new ArrayList from the typed entries, so the result does not share element
		// objects with the list that was written.
		this.accSerStageList = in.createTypedArrayList(GoodAtServiceBean.CREATOR);
		this.ueserZoneMap = (HashMap) in.readSerializable();
		this.cityMap = (HashMap<String, List<String>>) in.readSerializable();
	}

	/**
	 * Android requires this static field to rebuild instances from a Parcel and to allocate arrays
	 * of this type.
	 */
	public static final Creator<PersonalBaseInfoBean> CREATOR = new Creator<PersonalBaseInfoBean>() {
		@Override
		public PersonalBaseInfoBean createFromParcel(Parcel source) {
			return new PersonalBaseInfoBean(source);
		}

		@Override
		public PersonalBaseInfoBean[] newArray(int size) {
			return new PersonalBaseInfoBean[size];
		}
	};
}
