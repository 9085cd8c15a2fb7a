// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core / share-wx, not served by Maven Central).
// A WeChat mini program page to share: its web fallback URL, page path and original id.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
