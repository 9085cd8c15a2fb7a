package com.galvavo.supai.wxapi;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.h_2;
import com.galvavo.supai.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        h_2 options = new h_2()
                .v0(R.mipmap.default_image)
                .w(R.mipmap.default_image)
                .q(com.bumptech.glide.load.engine.j_2.a);

        Uri uri = Uri.fromFile(new File(path));
        com.bumptech.glide.b_2.B(activity)
                .d(uri)
                .a(options)
                .i1(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
