// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core / share-wx, not served by Maven Central).
// The platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
