/*
 * Carries a video's cover image URL and file URL, and lets Android pass them between components
 * through a Parcel. writeToParcel writes FileUrl and then CoverImgUrl, and the Parcel constructor
 * reads them back in that same order. CREATOR is the hook the platform calls to rebuild instances
 * and arrays on the receiving side.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频信息显示的bean
 */
public class VideoInfoBean implements Parcelable {
    /**
     * The public no-argument constructor lets callers build an empty bean and fill it through the
     * setters; the Parcel constructor is protected.
     */
    public VideoInfoBean() {
    }

    /**
     * 视频封面
     */
    private String   CoverImgUrl; // 	视频封面

    /**
     * 视频地址
     */
    private String   FileUrl; // 	视频地址


    public String getCoverImgUrl() {
        return CoverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        CoverImgUrl = coverImgUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only two Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; swapping one side swaps the
        // two URLs on arrival. Null strings are carried through as null.
        dest.writeString(this.FileUrl);
        dest.writeString(this.CoverImgUrl);
    }

    protected VideoInfoBean(Parcel in) {
        this.FileUrl = in.readString();
        this.CoverImgUrl = in.readString();
    }

    public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
        @Override
        public VideoInfoBean createFromParcel(Parcel source) {
            return new VideoInfoBean(source);
        }

        @Override
        public VideoInfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it.
            return new VideoInfoBean[size];
        }
    };
}
