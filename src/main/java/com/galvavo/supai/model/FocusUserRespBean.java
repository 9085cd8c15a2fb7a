/*
 * Holds a total count and a list of FollowListBean; the count is set separately and need not match
 * the list size.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

public class FocusUserRespBean {

    private int TotalCount;
    private ArrayList<FollowListBean> UserList;

    public int getTotalCount() {
        return TotalCount;
    }

    public ArrayList<FollowListBean> getUserList() {
        return UserList;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setUserList(ArrayList<FollowListBean> UserList) {
        this.UserList = UserList;
    }

}
