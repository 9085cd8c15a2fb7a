/*
 * Bundles an image count, an optional cutout size and two boolean flags so they can travel as one
 * Parcelable. The outer writeToParcel writes the count, then the nested CutoutBean through its own
 * writeToParcel, then each flag as a byte. The Parcel constructor reads them in the same order.
 * CutoutBean carries a width and a height and parcels itself the same way.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageChooseBean implements Parcelable {
    private int imageCount;
    private CutoutBean cutoutBean;
    /**
     * Both flags start true, so a bean built with the no-argument constructor reports true until a
     * setter clears them.
     */
    private boolean isNoTackPic=true;
    private boolean isNotTackFile=true;

    public ImageChooseBean() {

    }


    public CutoutBean getCutoutBean() {
        return cutoutBean;
    }

    public int getImageCount() {
        return imageCount;
    }

    public boolean isNoTackPic() {
        return isNoTackPic;
    }

    public boolean isNotTackFile() {
        return isNotTackFile;
    }

    public void setCutoutBean(CutoutBean cutoutBean) {
        this.cutoutBean = cutoutBean;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setNoTackPic(boolean noTackPic) {
        isNoTackPic = noTackPic;
    }

    public void setNotTackFile(boolean notTackFile) {
        isNotTackFile = notTackFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imageCount);
        // A null cutoutBean is allowed here. The parcel records it as null, and readParcelable
        // returns null on the other side.
        dest.writeParcelable(this.cutoutBean, flags);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isNoTackPic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotTackFile ? (byte) 1 : (byte) 0);
    }

    protected ImageChooseBean(Parcel in) {
        this.imageCount = in.readInt();
        // The class loader of CutoutBean is passed so that the nested object's class can be
        // resolved while unmarshalling.
        this.cutoutBean = in.readParcelable(CutoutBean.class.getClassLoader());
        this.isNoTackPic = in.readByte() != 0;
        this.isNotTackFile = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ImageChooseBean> CREATOR = new Parcelable.Creator<ImageChooseBean>() {
        @Override
        public ImageChooseBean createFromParcel(Parcel source) {
            return new ImageChooseBean(source);
        }

        @Override
        public ImageChooseBean[] newArray(int size) {
            return new ImageChooseBean[size];
        }
    };

    public static class CutoutBean implements Parcelable {
        private int height;
        private int width;

        public CutoutBean() {

        }


        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Width is written before height, the reverse of the field declarations. The Parcel
            // constructor below reads in the same width-then-height order, so the two must change
            // together.
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        protected CutoutBean(Parcel in) {
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Creator<CutoutBean> CREATOR = new Creator<CutoutBean>() {
            @Override
            public CutoutBean createFromParcel(Parcel source) {
                return new CutoutBean(source);
            }

            @Override
            public CutoutBean[] newArray(int size) {
                return new CutoutBean[size];
            }
        };
    }


}
