/*
 * Describes one file entry: name, icon URL, file URL, uploader name and an int type. It implements
 * Parcelable, so writeToParcel and the Parcel constructor must use the same order: FileName,
 * IconUrl, FileUrl, FileType, UserName. Changing one side without the other shifts every field
 * read after the change.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileListBean implements Parcelable {

    private String FileName;
    private String IconUrl;
    private String FileUrl;//原图地址或视频地址
    private String UserName;
    private int FileType;//0:图片,1:视频

    /**
     * Leaves FileName, FileUrl and UserName null.
     */
    public FileListBean(String iconUrl, int fileType) {
        IconUrl = iconUrl;
        FileType = fileType;
    }

    public String getFileName() {
        return FileName;
    }

    public int getFileType() {
        return FileType;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getUserName() {
        return UserName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public FileListBean(String iconUrl, String fileUrl, int fileType) {
        IconUrl = iconUrl;
        FileUrl = fileUrl;
        FileType = fileType;
    }

    public FileListBean() {
    }

    /**
     * Reads in write order; the int sits between the third and fourth strings.
     */
    protected FileListBean(Parcel in) {
        FileName = in.readString();
        IconUrl = in.readString();
        FileUrl = in.readString();
        FileType = in.readInt();
        UserName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FileName);
        dest.writeString(IconUrl);
        dest.writeString(FileUrl);
        dest.writeInt(FileType);
        dest.writeString(UserName);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR field; newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<FileListBean> CREATOR = new Creator<FileListBean>() {
        @Override
        public FileListBean createFromParcel(Parcel in) {
            return new FileListBean(in);
        }

        @Override
        public FileListBean[] newArray(int size) {
            return new FileListBean[size];
        }
    };
}
