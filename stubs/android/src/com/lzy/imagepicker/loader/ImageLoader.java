// Stand-in for com.lzy.imagepicker.loader.ImageLoader (com.lzy.widget:imagepicker, not served by Maven
// Central): the app supplies the image loading (GlideImageLoader); ImageGridActivity calls it for
// each thumbnail.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
