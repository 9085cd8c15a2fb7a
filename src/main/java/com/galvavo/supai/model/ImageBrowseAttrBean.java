/*
 * Stores a rectangle as an offset plus a size rather than as two corners. The right and bottom
 * edges are therefore left + width and top + height; for example, left 20 and width 100 give a
 * right edge of 120. The four ints travel through the Parcel and nothing else.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen position and size of a thumbnail, handed to the image browser so it can animate from
 * there. Parcelable so a list of them goes into the Intent.
 */
public class ImageBrowseAttrBean implements Parcelable {
    private int left;
    private int top;
    private int width;
    private int height;

    /**
     * All four values start at 0 until the setters run.
     */
    public ImageBrowseAttrBean() {
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is left, top, width, height, and the Parcel constructor reads the same
        // order. All four are ints, so a mismatch would not fail; it would only swap values.
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected ImageBrowseAttrBean(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<ImageBrowseAttrBean> CREATOR = new Creator<ImageBrowseAttrBean>() {
        @Override
        public ImageBrowseAttrBean createFromParcel(Parcel source) {
            return new ImageBrowseAttrBean(source);
        }

        @Override
        public ImageBrowseAttrBean[] newArray(int size) {
            return new ImageBrowseAttrBean[size];
        }
    };
}
