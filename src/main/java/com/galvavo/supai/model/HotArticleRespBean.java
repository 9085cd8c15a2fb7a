/*
 * Holds a list of HotArticleBean items behind a plain getter and setter, with no copying or
 * checks.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * @描述 获取热门文章返回数据
 */
public class HotArticleRespBean {

    private List<HotArticleBean> datas;

    public List<HotArticleBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HotArticleBean> datas) {
        this.datas = datas;
    }
}
