/*
 * Holds a list of PersonalHomePageBean items for forum operations plus a TotalCount; the count is
 * set independently and is not derived from the list's size.
 */
package com.galvavo.supai.model;

import java.util.List;

public class UserForumOperationRespBean {

    private int TotalCount;
    private List<PersonalHomePageBean> ForumOperationList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<PersonalHomePageBean> getForumOperationList() {
        return ForumOperationList;
    }

    public void setForumOperationList(List<PersonalHomePageBean> ForumOperationList) {
        this.ForumOperationList = ForumOperationList;
    }
}
