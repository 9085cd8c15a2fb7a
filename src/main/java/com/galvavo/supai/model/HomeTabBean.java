/*
 * Holds tab state as plain data: whether a recommend tab exists, which tab index to select, two
 * counts and an optional RecommendJobInfoBean. Only the nested RecommendJobInfoBean implements
 * Parcelable. It writes its five fields to a Parcel in a fixed order and reads them back in the
 * same order through its protected constructor, so it can travel through Android intents and
 * bundles. The outer bean itself cannot.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeTabBean {

    /**
     * False until set. It is read through isIsHasRecommendTab.
     */
    private boolean IsHasRecommendTab;
    /**
     * The index is stored as given and is 0 if never set. Nothing checks it against the number of
     * tabs.
     */
    private int SelectTabIndex;
    private int WaitConfirmJobCount;
    private int HotNewsCount;
    /**
     * Null until set, so callers must check it before reading the recommended job.
     */
    private RecommendJobInfoBean RecommendJobInfo;

    public boolean isIsHasRecommendTab() {
        return IsHasRecommendTab;
    }

    public void setIsHasRecommendTab(boolean IsHasRecommendTab) {
        this.IsHasRecommendTab = IsHasRecommendTab;
    }

    public int getSelectTabIndex() {
        return SelectTabIndex;
    }

    public void setSelectTabIndex(int SelectTabIndex) {
        this.SelectTabIndex = SelectTabIndex;
    }

    public int getWaitConfirmJobCount() {
        return WaitConfirmJobCount;
    }

    public void setWaitConfirmJobCount(int WaitConfirmJobCount) {
        this.WaitConfirmJobCount = WaitConfirmJobCount;
    }

    public int getHotNewsCount() {
        return HotNewsCount;
    }

    public void setHotNewsCount(int HotNewsCount) {
        this.HotNewsCount = HotNewsCount;
    }

    public RecommendJobInfoBean getRecommendJobInfo() {
        return RecommendJobInfo;
    }

    public void setRecommendJobInfo(RecommendJobInfoBean RecommendJobInfo) {
        this.RecommendJobInfo = RecommendJobInfo;
    }

    public static class RecommendJobInfoBean implements Parcelable {

        private int JobId;
        private String JobTitle;
        private boolean IsUrgent;
        private String UrgentAmount;
        private int AccPropCount;

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        public boolean isUrgent() {
            return IsUrgent;
        }

        /**
         * The accessors here are isUrgent and setUrgent, not the isIsUrgent pattern used in the
         * outer and search beans.
         */
        public void setUrgent(boolean urgent) {
            IsUrgent = urgent;
        }

        public String getUrgentAmount() {
            return UrgentAmount;
        }

        public void setUrgentAmount(String UrgentAmount) {
            this.UrgentAmount = UrgentAmount;
        }

        public int getAccPropCount() {
            return AccPropCount;
        }

        public void setAccPropCount(int AccPropCount) {
            this.AccPropCount = AccPropCount;
        }

        /**
         * Android looks up a public static CREATOR field to rebuild Parcelable objects.
         * createFromParcel defers to the Parcel constructor below, and newArray returns an array
         * of the given size filled with nulls.
         */
        public static final Parcelable.Creator<RecommendJobInfoBean> CREATOR = new Creator<RecommendJobInfoBean>() {
            @Override
            public RecommendJobInfoBean createFromParcel(Parcel in) {
                return new RecommendJobInfoBean(in);
            }

            @Override
            public RecommendJobInfoBean[] newArray(int size) {
                return new RecommendJobInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is JobId, JobTitle, AccPropCount, IsUrgent, UrgentAmount, which differs
            // from the field declaration order. The Parcel constructor must read in exactly this
            // order, so a new field has to be added at the same position in both methods.
            dest.writeInt(this.JobId);
            dest.writeString(this.JobTitle);
            dest.writeInt(this.AccPropCount);
            // The flag goes out as one byte, 1 for true and 0 for false.
            dest.writeByte(this.IsUrgent ? (byte) 1 : (byte) 0);
            dest.writeString(this.UrgentAmount);
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them. Any mismatch shifts every
         * later value: for example, reading AccPropCount before JobTitle would misread the
         * string's data as an int.
         */
        protected RecommendJobInfoBean(Parcel in) {
            this.JobId = in.readInt();
            this.JobTitle = in.readString();
            this.AccPropCount = in.readInt();
            // Any nonzero byte becomes true, so the 1 written for true reads back true and the 0
            // reads back false.
            this.IsUrgent = in.readByte() != 0;
            this.UrgentAmount = in.readString();
        }

        /**
         * Declaring the Parcel constructor removes the implicit no-argument one, so this
         * constructor restores it for code that builds the bean through setters.
         */
        public RecommendJobInfoBean() {
        }
    }
}
