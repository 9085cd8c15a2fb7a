/*
 * Holds two lists for a search screen: plain keyword strings and SearchTagBean entries. Both lists
 * start as null, and the getters return the stored lists themselves, so callers should check for
 * null and know that changes reach this bean.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 类描述：历史搜索、和热门搜索词回参
 */

public class HistoryHotListBean {

    private List<String> SearchKeyLogList;
    private List<SearchTagBean> JobProductList;

    public List<SearchTagBean> getJobProductList() {
        return JobProductList;
    }

    public List<String> getSearchKeyLogList() {
        return SearchKeyLogList;
    }

    public void setJobProductList(List<SearchTagBean> JobProductList) {
        this.JobProductList = JobProductList;
    }

    public void setSearchKeyLogList(List<String> SearchKeyLogList) {
        this.SearchKeyLogList = SearchKeyLogList;
    }
}
