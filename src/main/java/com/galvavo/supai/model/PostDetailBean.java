/*
 * Describes one post in full and makes it Parcelable, so an Android Parcel can carry it between
 * components, together with its nested list types. writeToParcel emits every field in one fixed
 * sequence, and the protected Parcel constructor reads them back in exactly that sequence; the
 * static CREATOR is the entry point the platform calls to rebuild an instance. The nested
 * AccountIdentityListBean and ForumPostTopicListBean follow the same pattern, and the two file
 * lists reuse VideoInfoBean's CREATOR, so each element type's own write and read order must stay
 * matched as well.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PostDetailBean implements Parcelable {

    /**
     * The counters are plain ints with no lower bound; a setter can store a negative value, and
     * nothing here keeps them in step with the other fields.
     */
    private int CollectCount;
    private int CommentCount;
    private String Content;
    private String CreateTime;
    private String HeaderImgUrl;
    private int Id;
    /**
     * Six boolean flags follow; in a Parcel each travels as one byte, 1 for true and 0 for false,
     * and is read back as byte != 0.
     */
    private boolean IsBpoMember;
    private boolean IsBpoOfficial;
    private boolean IsCollect;
    private boolean IsExpert;
    private boolean IsFocusUser;
    private boolean IsThumbUp;
    private int PostCategoryId;
    private String PostCategoryName;
    private String PostH5Url;
    private String ShortContent;
    private int ThumbUpCount;
    private String Title;
    private String UserCode;
    private String UserName;
    private boolean LoginUserIsBpoMember;
    /**
     * The four lists start as null, and the getters return the stored reference itself, so a
     * caller that changes a returned list changes this object's list.
     */
    private List<AccountIdentityListBean> AccountIdentityList;
    private List<ForumPostTopicListBean> ForumPostTopicList;
    /**
     * Image and video entries both use VideoInfoBean, so its CREATOR rebuilds each element when
     * the post is unparceled.
     */
    private List<VideoInfoBean> PostImgFileList;
    private List<VideoInfoBean> PostVideoFileList;

    public int getCollectCount() {
        return CollectCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public int getId() {
        return Id;
    }

    public boolean isIsBpoMember() {
        return IsBpoMember;
    }

    public boolean isIsBpoOfficial() {
        return IsBpoOfficial;
    }

    public boolean isIsCollect() {
        return IsCollect;
    }

    public boolean isIsExpert() {
        return IsExpert;
    }

    public boolean isIsFocusUser() {
        return IsFocusUser;
    }

    public boolean isIsThumbUp() {
        return IsThumbUp;
    }

    public int getPostCategoryId() {
        return PostCategoryId;
    }

    public String getPostCategoryName() {
        return PostCategoryName;
    }

    public String getPostH5Url() {
        return PostH5Url;
    }

    public String getShortContent() {
        return ShortContent;
    }

    public int getThumbUpCount() {
        return ThumbUpCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isLoginUserIsBpoMember() {
        return LoginUserIsBpoMember;
    }

    public List<AccountIdentityListBean> getAccountIdentityList() {
        return AccountIdentityList;
    }

    public List<ForumPostTopicListBean> getForumPostTopicList() {
        return ForumPostTopicList;
    }

    public List<VideoInfoBean> getPostImgFileList() {
        return PostImgFileList;
    }

    public List<VideoInfoBean> getPostVideoFileList() {
        return PostVideoFileList;
    }

    public void setCollectCount(int CollectCount) {
        this.CollectCount = CollectCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setHeaderImgUrl(String HeaderImgUrl) {
        this.HeaderImgUrl = HeaderImgUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsBpoMember(boolean IsBpoMember) {
        this.IsBpoMember = IsBpoMember;
    }

    public void setIsBpoOfficial(boolean IsBpoOfficial) {
        this.IsBpoOfficial = IsBpoOfficial;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public void setIsExpert(boolean IsExpert) {
        this.IsExpert = IsExpert;
    }

    public void setIsFocusUser(boolean IsFocusUser) {
        this.IsFocusUser = IsFocusUser;
    }

    public void setIsThumbUp(boolean IsThumbUp) {
        this.IsThumbUp = IsThumbUp;
    }

    public void setPostCategoryId(int PostCategoryId) {
        this.PostCategoryId = PostCategoryId;
    }

    public void setPostCategoryName(String PostCategoryName) {
        this.PostCategoryName = PostCategoryName;
    }

    public void setPostH5Url(String PostH5Url) {
        this.PostH5Url = PostH5Url;
    }

    public void setShortContent(String ShortContent) {
        this.ShortContent = ShortContent;
    }

    public void setThumbUpCount(int ThumbUpCount) {
        this.ThumbUpCount = ThumbUpCount;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setLoginUserIsBpoMember(boolean LoginUserIsBpoMember) {
        this.LoginUserIsBpoMember = LoginUserIsBpoMember;
    }

    public void setAccountIdentityList(List<AccountIdentityListBean> AccountIdentityList) {
        this.AccountIdentityList = AccountIdentityList;
    }

    public void setForumPostTopicList(List<ForumPostTopicListBean> ForumPostTopicList) {
        this.ForumPostTopicList = ForumPostTopicList;
    }

    public void setPostImgFileList(List<VideoInfoBean> PostImgFileList) {
        this.PostImgFileList = PostImgFileList;
    }

    public void setPostVideoFileList(List<VideoInfoBean> PostVideoFileList) {
        this.PostVideoFileList = PostVideoFileList;
    }


    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this empty
     * one keeps new PostDetailBean() available; every field then holds its default of 0, false or
     * null.
     */
    public PostDetailBean() {
    }

    /**
     * A static nested Parcelable with its own CREATOR; PostDetailBean writes a list of these with
     * writeTypedList and reads them back with createTypedArrayList.
     */
    public static class AccountIdentityListBean implements Parcelable {


        /**
         * The platform calls createFromParcel to rebuild one element and newArray to size arrays;
         * newArray only allocates, so its slots start null.
         */
        public static final Creator<AccountIdentityListBean> CREATOR = new Creator<AccountIdentityListBean>() {
            @Override
            public AccountIdentityListBean createFromParcel(Parcel in) {
                return new AccountIdentityListBean(in);
            }

            @Override
            public AccountIdentityListBean[] newArray(int size) {
                return new AccountIdentityListBean[size];
            }
        };

        private int AuthAccRecordId;
        private int AuthConfigId;
        private int Id;
        private String IdentityName;
        private int IdentityType;

        /**
         * An explicit no-arg constructor, needed because the protected Parcel constructor
         * otherwise removes the implicit one.
         */
        public AccountIdentityListBean() {
        }

        public int getAuthAccRecordId() {
            return AuthAccRecordId;
        }

        public int getAuthConfigId() {
            return AuthConfigId;
        }

        public int getId() {
            return Id;
        }

        public String getIdentityName() {
            return IdentityName;
        }

        public int getIdentityType() {
            return IdentityType;
        }

        public void setAuthAccRecordId(int AuthAccRecordId) {
            this.AuthAccRecordId = AuthAccRecordId;
        }

        public void setAuthConfigId(int AuthConfigId) {
            this.AuthConfigId = AuthConfigId;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setIdentityName(String IdentityName) {
            this.IdentityName = IdentityName;
        }

        public void setIdentityType(int IdentityType) {
            this.IdentityType = IdentityType;
        }


        /**
         * Reads in the order Id, IdentityType, IdentityName, AuthAccRecordId, AuthConfigId. That
         * is not declaration order, but it must match writeToParcel below; swapping two int reads
         * would silently exchange their values rather than fail.
         */
        protected AccountIdentityListBean(Parcel in) {
            Id = in.readInt();
            IdentityType = in.readInt();
            IdentityName = in.readString();
            AuthAccRecordId = in.readInt();
            AuthConfigId = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 declares that the written values include no special contents such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same sequence the Parcel constructor reads; any new field must be
            // added at the same position in both methods.
            dest.writeInt(Id);
            dest.writeInt(IdentityType);
            dest.writeString(IdentityName);
            dest.writeInt(AuthAccRecordId);
            dest.writeInt(AuthConfigId);
        }
    }

    /**
     * The same Parcelable pattern with two fields: Id is written and then TopicTitle, and the
     * Parcel constructor reads them back in that order.
     */
    public static class ForumPostTopicListBean implements Parcelable {
        public static final Creator<ForumPostTopicListBean> CREATOR = new Creator<ForumPostTopicListBean>() {
            @Override
            public ForumPostTopicListBean createFromParcel(Parcel in) {
                return new ForumPostTopicListBean(in);
            }

            @Override
            public ForumPostTopicListBean[] newArray(int size) {
                return new ForumPostTopicListBean[size];
            }
        };

        private int Id;
        private String TopicTitle;

        /**
         * Kept so callers can still create an empty instance, since the Parcel constructor
         * suppresses the implicit default.
         */
        public ForumPostTopicListBean() {
        }

        public int getId() {
            return Id;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }


        /**
         * Reads Id and then TopicTitle, mirroring writeToParcel; any mismatch in order would
         * misread values instead of raising an error.
         */
        protected ForumPostTopicListBean(Parcel in) {
            Id = in.readInt();
            TopicTitle = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(TopicTitle);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the protected constructor: identity and text
        // fields, three counters, CreateTime, six flag bytes, the account-identity list,
        // PostH5Url, the topic list, the image and video lists, then LoginUserIsBpoMember.
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeInt(this.PostCategoryId);
        dest.writeString(this.PostCategoryName);
        dest.writeString(this.Content);
        dest.writeString(this.ShortContent);
        dest.writeString(this.UserCode);
        dest.writeString(this.UserName);
        dest.writeString(this.HeaderImgUrl);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.ThumbUpCount);
        dest.writeInt(this.CollectCount);
        dest.writeString(this.CreateTime);
        // Each boolean goes out as one byte; for example, IsCollect true writes 1, and the
        // reader's 1 != 0 turns it back into true.
        dest.writeByte(this.IsFocusUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsThumbUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBpoOfficial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBpoMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsExpert ? (byte) 1 : (byte) 0);
        // writeTypedList writes the list size and then each element through that element's own
        // writeToParcel; a null list is written as a marker that createTypedArrayList turns back
        // into null.
        dest.writeTypedList(this.AccountIdentityList);
        dest.writeString(this.PostH5Url);
        dest.writeTypedList(this.ForumPostTopicList);
        dest.writeTypedList(this.PostImgFileList);
        dest.writeTypedList(this.PostVideoFileList);
        // Written last, so the constructor must read it last; inserting a field before it in only
        // one of the two methods shifts every later read.
        dest.writeByte(this.LoginUserIsBpoMember ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a post by reading fields in exactly writeToParcel's order; Parcel reads carry no
     * field names, so each read takes whatever value sits at its position.
     */
    protected PostDetailBean(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.PostCategoryId = in.readInt();
        this.PostCategoryName = in.readString();
        this.Content = in.readString();
        this.ShortContent = in.readString();
        this.UserCode = in.readString();
        this.UserName = in.readString();
        this.HeaderImgUrl = in.readString();
        this.CommentCount = in.readInt();
        this.ThumbUpCount = in.readInt();
        this.CollectCount = in.readInt();
        this.CreateTime = in.readString();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        this.IsFocusUser = in.readByte() != 0;
        this.IsCollect = in.readByte() != 0;
        this.IsThumbUp = in.readByte() != 0;
        this.IsBpoOfficial = in.readByte() != 0;
        this.IsBpoMember = in.readByte() != 0;
        this.IsExpert = in.readByte() != 0;
        // Each list is rebuilt as a new ArrayList through the element type's CREATOR, so the
        // unparceled post shares no list instances with the one that was written.
        this.AccountIdentityList = in.createTypedArrayList(AccountIdentityListBean.CREATOR);
        this.PostH5Url = in.readString();
        this.ForumPostTopicList = in.createTypedArrayList(ForumPostTopicListBean.CREATOR);
        this.PostImgFileList = in.createTypedArrayList(VideoInfoBean.CREATOR);
        this.PostVideoFileList = in.createTypedArrayList(VideoInfoBean.CREATOR);
        this.LoginUserIsBpoMember = in.readByte() != 0;
    }

    /**
     * The public static CREATOR field is the name the Parcelable contract requires the platform to
     * find; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PostDetailBean> CREATOR = new Parcelable.Creator<PostDetailBean>() {
        @Override
        public PostDetailBean createFromParcel(Parcel source) {
            return new PostDetailBean(source);
        }

        @Override
        public PostDetailBean[] newArray(int size) {
            return new PostDetailBean[size];
        }
    };
}
