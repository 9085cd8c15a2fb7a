/*
 * Lets the image picker library show pictures through Glide. The path is treated as a local file,
 * default_image is shown while loading and on error, and both original and transformed images are
 * cached on disk.
 */
package com.galvavo.supai.wxapi;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.galvavo.supai.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // Uri.fromFile adds the file scheme, so path must be a filesystem path.
        Uri uri = Uri.fromFile(new File(path));
        com.bumptech.glide.Glide.with(activity)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
