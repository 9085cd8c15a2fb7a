package com.galvavo.supai.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import b.j0_2;
import b.k0_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.request.h_2;
import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;

public class ImageLoader2 {

    public static void loadCropped(Context context, String url, ImageView imageView, int defaultImageId) {
        h_2 options = new h_2()
                .w(defaultImageId)
                .v0(defaultImageId)
                .I0(new n_2());

        b_2.D(context)
                .load(url)
                .a(options)
                .i1(imageView);
    }

    /**
     * 加载图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadCroppedDefault(String url, ImageView imageView) {
        loadCropped(PboApplication.getContext(), url, imageView,
                R.drawable.icon_default);
    }

    /**
     * 加载图片，并设置默认图片
     *
     * @param url            包含全部链接
     * @param imageView      要显示的ImageView
     * @param defaultImageId 默认图片
     */
    public static void loadCroppedWithPlaceholder(String url, ImageView imageView, int defaultImageId) {
        loadCropped(PboApplication.getContext(), url, imageView, defaultImageId);
    }

    /**
     * 加载图片
     *
     * @param context   要在哪个Context中
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.drawable.icon_default);
    }

    /**
     * 加载图片，并设置默认图片
     *
     * @param context        要在哪个Context中
     * @param url            包含全部链接
     * @param imageView      要显示的ImageView
     * @param defaultImageId 默认图片
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int defaultImageId) {
        h_2 options = new h_2()
                .w(defaultImageId)
                .v0(defaultImageId);
        b_2.D(context)
                .load(url)
                .a(options)
                .i1(imageView);
    }

    public static void loadImageDefault(String url, ImageView imageView) {
        loadImageWithPlaceholder(PboApplication.context, url, imageView,
                R.drawable.icon_default);
    }

    /**
     * 加载图片
     *
     * @param url            包含全部链接
     * @param imageView      要显示的ImageView
     * @param defaultImageId 默认图片
     */
    public static void loadAppImageWithPlaceholder(String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(PboApplication.context, url, imageView, defaultImageId);
    }


    /**
     * 加载图片，使用默认图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadDefaultPlaceholderImage(String url, ImageView imageView) {
        loadPlaceholderImage(url, imageView, R.drawable.icon_default);
    }

    /**
     * 加载并设置默认图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadPlaceholderImage(String url, ImageView imageView, int defaultImageId) {
        h_2 options = new h_2()
                .w(defaultImageId)
                .v0(defaultImageId)
                .h();
        b_2.D(PboApplication.getContext())
                .load(url)
                .a(options)
                .i1(imageView);
    }

    /**
     * 加载图片，使用默认图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadDefaultPlaceholderCached(String url, ImageView imageView) {
        loadPlaceholderCached(url, imageView, R.drawable.icon_default);
    }

    /**
     * 加载并设置默认图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadPlaceholderCached(String url, ImageView imageView, int defaultImageId) {
        h_2 options = new h_2()
                .w(defaultImageId)
                .v0(defaultImageId)
                .i();
        b_2.D(PboApplication.getContext())
                .load(url)
                .a(options)
                .i1(imageView);
    }

    /**
     * 加载图片，作为背景
     *
     * @param context 要在哪个Context中
     * @param url     包含全部链接
     * @param view    要显示的View
     */
    public static void loadDrawableBackground(Context context, String url, final View view) {
        b_2.D(context)
                .load(url)
                .f1(new com.bumptech.glide.request.target.n_2<Drawable>() {
                    @Override
                    public void k(@j0_2 Drawable resource,
                            @k0_2 com.bumptech.glide.request.transition.f_2<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * 加载圆角图片
     *
     * @param context        要在哪个Context中
     * @param url            包含全部链接
     * @param imageView      要显示的ImageView
     * @param defaultImageId 默认图片
     */
    public static void loadRounded(final Context context, String url, ImageView imageView, int defaultImageId) {
        h_2 options = new h_2()
                .w(defaultImageId)
                .v0(defaultImageId)
                .h()
                .I0(new GlideRoundTransform());
        b_2.D(context)
                .load(url)
                .a(options)
                .i1(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedWithRadius(final Context context, String url, ImageView imageView, int imageId, int radius) {
        h_2 options = new h_2()
                .w(imageId)
                .v0(imageId)
                .h()
                .I0(new GlideRoundTransform(radius));
        b_2.D(context)
                .load(url)
                .a(options)
                .i1(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadRoundedDefault(String url, ImageView imageView) {
        h_2 options = new h_2()
                .w(R.drawable.icon_default)
                .v0(R.drawable.icon_default)
                .i()
                .I0(new GlideRoundTransform());
        b_2.D(PboApplication.getContext())
                .load(url)
                .a(options)
                .i1(imageView);
    }

    /**
     * 加载指定圆角的图片
     */
    public static void loadCornerImage(String url, ImageView imageView, boolean b1, boolean b2, boolean b3, boolean b4) {
        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(PboApplication.getContext(), DensityUtils.dpToPx(6.0F));
        roundedBitmapTransform.setSquareCorners(b1, b2, b3, b4);
        h_2 options = new h_2()
                .w(R.drawable.icon_default)
                .v0(R.drawable.icon_default)
                .I0(roundedBitmapTransform);
        b_2.D(PboApplication.getContext())
                .u()
                .F0(true)
                .load(url)
                .a(options)
                .i1(imageView);
    }
}
