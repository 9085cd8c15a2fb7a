// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core / share-wx, not served by Maven Central).
// A web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
