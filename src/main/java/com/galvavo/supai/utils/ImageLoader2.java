/*
 * Loads remote or local images into views through Glide. Each public method either builds a
 * request or forwards to one that does: plain, circle crop, center crop, center inside, rounded
 * with GlideRoundTransform, per-corner rounding with RoundedBitmapTransform, or a background
 * target. Where used, one resource id serves as both placeholder and error image, with
 * R.drawable.icon_default as the shared default. Methods without a Context use PboApplication's
 * application context, so those requests follow the application's lifecycle rather than an
 * Activity's. The rest are alternative names that forward to these builders.
 */
package com.galvavo.supai.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;

public class ImageLoader2 {

    /**
     * Circle-crops the loaded image; Glide applies the transformation only to the loaded resource,
     * not to the placeholder or error drawable.
     */
    public static void loadCropped(Context context, String url, ImageView imageView, int defaultImageId) {
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .placeholder(defaultImageId)
                .transform(new CircleCrop());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadCroppedDefault(String url, ImageView imageView) {
        // Uses the application context and the default icon.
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
        // Application context with a drawable chosen by the caller.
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
        // Adds no transformation of its own; Glide still fits the image according to the
        // ImageView's scale type.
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
        // The central plain loader that most aliases reach; a failed load shows defaultImageId.
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .placeholder(defaultImageId);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadImageDefault(String url, ImageView imageView) {
        // Reads the application context through the field PboApplication.context rather than
        // through getContext().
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
        // Center-crops so the image fills the view; always uses the application context.
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .placeholder(defaultImageId)
                .centerCrop();
        Glide.with(PboApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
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
        // Scales the image down to fit inside the view, without cropping.
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .placeholder(defaultImageId)
                .centerInside();
        Glide.with(PboApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，作为背景
     *
     * @param context 要在哪个Context中
     * @param url     包含全部链接
     * @param view    要显示的View
     */
    public static void loadDrawableBackground(Context context, String url, final View view) {
        // Loads into a custom target instead of the view, so the drawable becomes the view's
        // background once it is ready. SimpleTarget requests the original size, and with no
        // placeholder or error drawable a failed load leaves the current background unchanged.
        Glide.with(context)
                .load(url)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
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
        // GlideRoundTransform extends CenterCrop, so the image is cropped to the view size and
        // then rounded with the default 4dp radius.
        RequestOptions options = new RequestOptions()
                .error(defaultImageId)
                .placeholder(defaultImageId)
                .centerCrop()
                .transform(new GlideRoundTransform());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedWithRadius(final Context context, String url, ImageView imageView, int imageId, int radius) {
        // radius is in dp; GlideRoundTransform converts it using the system density.
        RequestOptions options = new RequestOptions()
                .error(imageId)
                .placeholder(imageId)
                .centerCrop()
                .transform(new GlideRoundTransform(radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param url       包含全部链接
     * @param imageView 要显示的ImageView
     */
    public static void loadRoundedDefault(String url, ImageView imageView) {
        // Rounded with the default 4dp radius, using the application context.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_default)
                .placeholder(R.drawable.icon_default)
                .centerInside()
                .transform(new GlideRoundTransform());
        Glide.with(PboApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定圆角的图片
     */
    public static void loadCornerImage(String url, ImageView imageView, boolean b1, boolean b2, boolean b3, boolean b4) {
        // The corner radius is 6dp converted to pixels. The four flags go to setSquareCorners in
        // the order given, and RoundedBitmapTransform decides what each one means.
        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(PboApplication.getContext(), ResourceUtils.dpToPx(6.0F));
        roundedBitmapTransform.setSquareCorners(b1, b2, b3, b4);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_default)
                .placeholder(R.drawable.icon_default)
                .transform(roundedBitmapTransform);
        // asBitmap makes Glide decode a Bitmap for the bitmap transform. skipMemoryCache(true)
        // makes each call bypass the in-memory cache.
        Glide.with(PboApplication.getContext())
                .asBitmap()
                .skipMemoryCache(true)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    // Other names the callers use for the loads above.

    public static void load(Context context, String url, ImageView imageView) {
        // Plain load with the default icon.
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int defaultImageId) {
        // Plain load with a caller-chosen drawable; display, loadHeader, loadAvatar and the other
        // four-argument aliases below take the same path.
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadHeader(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadImageWithDrawable(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int defaultImageId) {
        loadImageWithPlaceholder(context, url, imageView, defaultImageId);
    }

    public static void loadWithPlaceholder(String url, ImageView imageView, int defaultImageId) {
        // Without a Context this variant center-crops, unlike the four-argument
        // loadWithPlaceholder, which adds no transformation.
        loadPlaceholderImage(url, imageView, defaultImageId);
    }

    public static void displayImageWithPlaceholder(String url, ImageView imageView, int defaultImageId) {
        loadPlaceholderImage(url, imageView, defaultImageId);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int imageId, int radius) {
        // radius is passed on in dp.
        loadRoundedWithRadius(context, url, imageView, imageId, radius);
    }

    public static void displayImage(String url, ImageView imageView) {
        // Application context, default icon, no extra transformation.
        loadImageDefault(url, imageView);
    }

    public static void displayImage(String url, ImageView imageView, boolean b1, boolean b2, boolean b3, boolean b4) {
        loadCornerImage(url, imageView, b1, b2, b3, b4);
    }

    public static void loadCover(String url, ImageView imageView) {
        // A cover loaded this way is circle-cropped.
        loadCroppedDefault(url, imageView);
    }

    public static void loadCover(String url, ImageView imageView, boolean b1, boolean b2, boolean b3, boolean b4) {
        // Same per-corner rounding as loadCornerImage.
        loadCornerImage(url, imageView, b1, b2, b3, b4);
    }

    public static void displayImageDefault(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void displayImageSimple(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadAvatar(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadImageFromUrl(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadImageNoContext(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadImageNoPlaceholder(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadImageUrl(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadLocalImage(String path, ImageView imageView) {
        // The local path is passed to Glide as the model, exactly as a url would be.
        loadImageDefault(path, imageView);
    }

    public static void loadSignImage(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadThumb(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadUrl(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }
}
