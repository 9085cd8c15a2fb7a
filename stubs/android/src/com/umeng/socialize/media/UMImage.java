// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core / share-wx, not served by Maven Central).
// An image to share, given by URL or as encoded bytes.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final String url;
    private final byte[] bytes;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.url = null;
        this.bytes = bytes;
    }
}
