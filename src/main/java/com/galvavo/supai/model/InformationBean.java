/*
 * Models a news list result in three nested levels. The outer bean holds a message, a result code
 * and one DataBean. DataBean holds a total count and a list of NewsListBean. Each NewsListBean
 * holds one news item's body, id, image URL, title and link. Callers reach an item through
 * getData().getNewsList(), and either step returns null until it has been set.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * @描述 获取资讯列表
 */
public class InformationBean {

    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data=Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message=Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result=Result;
    }

    public static class DataBean {

        /**
         * TotalCount is stored apart from NewsList and is not derived from its size, so a count of
         * 40 can sit beside a list of 10 items.
         */
        private int TotalCount;
        private List<NewsListBean> NewsList;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount=TotalCount;
        }

        public List<NewsListBean> getNewsList() {
            return NewsList;
        }

        public void setNewsList(List<NewsListBean> NewsList) {
            this.NewsList=NewsList;
        }

        public static class NewsListBean {

            /**
             * NewsBody, NewsImgUrl, NewsTitle and NewsUrl are plain strings with no format checks,
             * and NewsId defaults to 0 when never set.
             */
            private String NewsBody;
            private int NewsId;
            private String NewsImgUrl;
            private String NewsTitle;
            private String NewsUrl;

            public String getNewsBody() {
                return NewsBody;
            }

            public void setNewsBody(String NewsBody) {
                this.NewsBody=NewsBody;
            }

            public int getNewsId() {
                return NewsId;
            }

            public void setNewsId(int NewsId) {
                this.NewsId=NewsId;
            }

            public String getNewsImgUrl() {
                return NewsImgUrl;
            }

            public void setNewsImgUrl(String NewsImgUrl) {
                this.NewsImgUrl=NewsImgUrl;
            }

            public String getNewsTitle() {
                return NewsTitle;
            }

            public void setNewsTitle(String NewsTitle) {
                this.NewsTitle=NewsTitle;
            }

            public String getNewsUrl() {
                return NewsUrl;
            }

            public void setNewsUrl(String NewsUrl) {
                this.NewsUrl=NewsUrl;
            }
        }
    }
}
