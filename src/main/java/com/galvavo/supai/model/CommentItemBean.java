/*
 * Holds one comment with its author, like state, parent reference and nested replies, and carries
 * it between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR calls that constructor
 * when the system rebuilds the object. ChildCommentList is parceled recursively, so a whole reply
 * tree travels in one parcel. Getters and setters only read and assign fields and do no checks.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论实体
 */
public class CommentItemBean implements Parcelable{
    private int Id; //评论ID
    private String Content; //评论内容
    private String UserCode;
    private String UserName;
    private String HeadImgUrl; //用户头像
    /**
     * Defaults to false on a new instance, and also comes back false when a 0 byte is read from a
     * parcel.
     */
    private boolean IsThumbUp; //是否点赞 默认false
    private int ThumbUpCount; //点赞总数
    /**
     * ParentId, ParentUserCode and ParentUserName are stored separately, and nothing here checks
     * that they match each other or any comment in ChildCommentList.
     */
    private int ParentId; //父类评论Id
    private String ParentUserCode;
    private String ParentUserName;
    private int Grade; //评论层级
    private boolean IsAuthorReply;
    private boolean IsAuthor;
    private boolean IsBpoMember; //是否是bpo会员
    private boolean IsDelete;
    private String CreateTime;
    private int DeleteOperatorUser;
    /**
     * Stays null on an instance built with the no-arg constructor until setImgList is called.
     */
    private List<String> ImgList; //评论图片
    /**
     * Elements are CommentItemBean themselves, so the comments form a tree. The getter returns
     * this same list reference and the setter stores the given one, so a change made through
     * either side shows up in both.
     */
    private List<CommentItemBean> ChildCommentList; //子类评论

    /**
     * Leaves every field at its Java default: 0 for the ints, false for the flags and null for the
     * strings and both lists.
     */
    public CommentItemBean() {
    }

    public List<CommentItemBean> getChildCommentList() {
        return ChildCommentList;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDeleteOperatorUser() {
        return DeleteOperatorUser;
    }

    public int getGrade() {
        return Grade;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public int getId() {
        return Id;
    }

    public List<String> getImgList() {
        return ImgList;
    }

    public int getParentId() {
        return ParentId;
    }

    public String getParentUserCode() {
        return ParentUserCode;
    }

    public String getParentUserName() {
        return ParentUserName;
    }

    public int getThumbUpCount() {
        return ThumbUpCount;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isAuthor() {
        return IsAuthor;
    }

    public boolean isAuthorReply() {
        return IsAuthorReply;
    }

    public boolean isBpoMember() {
        return IsBpoMember;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public boolean isThumbUp() {
        return IsThumbUp;
    }

    public void setAuthor(boolean author) {
        IsAuthor = author;
    }

    public void setAuthorReply(boolean authorReply) {
        IsAuthorReply = authorReply;
    }

    public void setBpoMember(boolean bpoMember) {
        IsBpoMember = bpoMember;
    }

    public void setChildCommentList(List<CommentItemBean> childCommentList) {
        ChildCommentList = childCommentList;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    public void setDeleteOperatorUser(int deleteOperatorUser) {
        DeleteOperatorUser = deleteOperatorUser;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImgList(List<String> imgList) {
        ImgList = imgList;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public void setParentUserCode(String parentUserCode) {
        ParentUserCode = parentUserCode;
    }

    public void setParentUserName(String parentUserName) {
        ParentUserName = parentUserName;
    }

    public void setThumbUp(boolean thumbUp) {
        IsThumbUp = thumbUp;
    }

    public void setThumbUpCount(int thumbUpCount) {
        ThumbUpCount = thumbUpCount;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below, field
        // for field. If a field is added, removed or moved in only one of the two places, every
        // later value is read into the wrong field.
        dest.writeInt(this.Id);
        dest.writeString(this.Content);
        dest.writeString(this.UserCode);
        dest.writeString(this.UserName);
        dest.writeString(this.HeadImgUrl);
        // Each flag is written as byte 1 for true or 0 for false. For example, IsThumbUp true
        // writes 1, and the constructor reads it back as 1 != 0, which is true.
        dest.writeByte(this.IsThumbUp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ThumbUpCount);
        dest.writeInt(this.ParentId);
        dest.writeString(this.ParentUserCode);
        dest.writeString(this.ParentUserName);
        dest.writeInt(this.Grade);
        dest.writeByte(this.IsAuthorReply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsAuthor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBpoMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsDelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.DeleteOperatorUser);
        dest.writeStringList(this.ImgList);
        // writeList writes each child through the generic value path, which calls the child's own
        // writeToParcel. Each level of replies is therefore nested inside its parent's data, and
        // the parcel grows with the depth of the tree.
        dest.writeList(this.ChildCommentList);
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through
     * CREATOR. It must read values in exactly the order writeToParcel wrote them.
     */
    protected CommentItemBean(Parcel in) {
        this.Id = in.readInt();
        this.Content = in.readString();
        this.UserCode = in.readString();
        this.UserName = in.readString();
        this.HeadImgUrl = in.readString();
        this.IsThumbUp = in.readByte() != 0;
        this.ThumbUpCount = in.readInt();
        this.ParentId = in.readInt();
        this.ParentUserCode = in.readString();
        this.ParentUserName = in.readString();
        this.Grade = in.readInt();
        this.IsAuthorReply = in.readByte() != 0;
        this.IsAuthor = in.readByte() != 0;
        this.IsBpoMember = in.readByte() != 0;
        this.IsDelete = in.readByte() != 0;
        this.CreateTime = in.readString();
        this.DeleteOperatorUser = in.readInt();
        this.ImgList = in.createStringArrayList();
        // A new list is assigned before readList appends into it, so ChildCommentList is a
        // non-null list after unparceling.
        this.ChildCommentList = new ArrayList<CommentItemBean>();
        // The class loader lets the parcel find CommentItemBean when it recreates each nested
        // child comment.
        in.readList(this.ChildCommentList, CommentItemBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object.
     * createFromParcel forwards to the Parcel constructor, and newArray builds typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<CommentItemBean> CREATOR = new Parcelable.Creator<CommentItemBean>() {
        @Override
        public CommentItemBean createFromParcel(Parcel source) {
            return new CommentItemBean(source);
        }

        @Override
        public CommentItemBean[] newArray(int size) {
            return new CommentItemBean[size];
        }
    };
}
