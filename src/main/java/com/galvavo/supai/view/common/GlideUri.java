/*
 * Builds image Uris: a drawable id becomes an android.resource Uri under this app's package, and a
 * URL string is parsed as it is.
 */
package com.galvavo.supai.view.common;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.galvavo.supai.PboApplication;

public class GlideUri {

    /**
     * 加载资源ID
     */
    public static Uri resUri(@DrawableRes int resId){
        // Needs the application context to be available.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE+"://" + PboApplication.getContext().getPackageName() + "/" + resId);
    }

    /**
     * 加载网络Url
     */
    public static Uri urlUri(String url){
        return Uri.parse(url);
    }
}
