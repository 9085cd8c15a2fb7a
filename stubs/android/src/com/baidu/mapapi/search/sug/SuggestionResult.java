// Stand-in for the Baidu Map search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served by Maven
// Central): the answer to a suggestion request.
package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> allSuggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
    }
}
