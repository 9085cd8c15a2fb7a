// Stand-in for the Baidu Map search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served by Maven
// Central): what to look up, a keyword within a city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
