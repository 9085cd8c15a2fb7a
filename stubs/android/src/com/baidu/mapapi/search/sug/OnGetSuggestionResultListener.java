// Stand-in for the Baidu Map search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served by Maven
// Central): receives the answer of SuggestionSearch.requestSuggestion.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
