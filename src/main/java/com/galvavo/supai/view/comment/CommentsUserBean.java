/*
 * Holds a user's code and display name, set only through the constructor since there are no
 * setters; CommentsView shows userName and passes the whole object to name-click listeners.
 */
package com.galvavo.supai.view.comment;

/**
 * 评论里的一个用户：编码与名字。
 */
public class CommentsUserBean {
    private String userCode;
    private String userName;

    public CommentsUserBean(String userCode, String userName) {
        this.userCode = userCode;
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }
}
