/*
 * Looks up app resources and converts sizes, always through the application context from
 * PboApplication.getContext(), so every helper works without an Activity. The size converters
 * scale by display density or font scale and round to the nearest pixel, while getDimensionPx
 * truncates. The EditText helpers switch both focus flags together. The image loaders show
 * DEFAULT_IMAGE_RES while loading, on failure and for a null Uri.
 */
package com.galvavo.supai.utils;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;

/**
 * 资源工具类
 */

public class ResourceUtils {

    /**
     * 获取资源
     *
     * @param id
     * @return
     */
    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(PboApplication.getContext(), id);
    }

    /**
     * 获取颜色
     *
     * @param id
     * @return
     */
    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(PboApplication.getContext(), id);
    }

    /**
     * 获取资源uri
     *
     * @param resId
     * @return
     */
    public static String getResourceUri(int resId) {
        Resources r = PboApplication.getContext().getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(resId) + "/" +
                r.getResourceTypeName(resId) + "/" +
                r.getResourceEntryName(resId)).toString();
    }

    /**
     * 获取dimension
     *
     * @param id
     * @return
     */
    public static int getDimensionPx(@DimenRes int id) {
        // getDimension already returns density-scaled pixels; the int cast truncates, so 10.9px
        // becomes 10, unlike dpToPx, which rounds.
        return (int) PboApplication.getContext().getResources().getDimension(id);
    }

    /**
     * 获取资源
     *
     * @param id
     * @return
     */
    public static String getString2(@StringRes int id) {
        return PboApplication.getContext().getString(id);
    }

    public static String getString(@StringRes int id) {
        return getString2(id);
    }

    public static int getDimens(@DimenRes int id) {
        return getDimensionPx(id);
    }

    /**
     * 读取Manifest中的UMENG_CHANNEL值
     *
     * @return
     */
    public static String getUmengChannel() {
        try {
            ApplicationInfo appInfo = PboApplication.getContext().getPackageManager()
                    .getApplicationInfo(PboApplication.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing UMENG_CHANNEL entry yields null here, not ""; "" is returned only when the
            // package lookup throws.
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");

            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void enableFocus(EditText editText) {
        editText.setFocusable(true);
        // Both flags are set because setFocusable(true) alone does not let a touch focus the
        // field.
        editText.setFocusableInTouchMode(true);
    }

    public static void disableFocus(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * 设置提示文字的大小
     *
     * @param text
     * @param textSize
     */
    public static void setHintSize(EditText text, int textSize) {
        SpannableString ss = new SpannableString(text.getHint());
        // The true flag makes textSize a dp value, so setHintSize(et, 12) gives a 12dp hint on any
        // screen; the span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setHint(ss);
    }

    /**
     * 设置EditText不可编辑
     *
     * @param text
     */
    public static void disableEditText(EditText text) {
        // Only the background and focus change here; enableFocus brings focus back but not the
        // original background.
        text.setBackgroundColor(ResourceUtils.getColor(R.color.color_f5f5f5));
        text.setFocusable(false);
        text.setFocusableInTouchMode(false);
    }

    public static int dpToPx(float dp) {
        float density = PboApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 2.75 is 13.75,
        // plus 0.5 is 14.25, giving 14.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(float px) {
        float density = PboApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }


    public static int spToPx(float sp) {
        // scaledDensity includes the user's system font size, so results grow when the font is
        // enlarged.
        float fontScale = PboApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public static int pxToSp(float px) {
        float fontScale = PboApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    public static final int DEFAULT_IMAGE_RES = R.drawable.icon_default;

    /**
     * 加载网络图片
     *
     * @param imageView
     * @param result
     */
    public static void loadImage(ImageView imageView, Uri result) {
        loadImageOrPlaceholder(imageView, result, true);
    }

    /**
     * 加载图片，加载中、失败或uri为空时显示默认图
     *
     * @param isLoadDefaultImage 未使用
     */
    public static void loadImageOrPlaceholder(ImageView imageView, Uri result, boolean isLoadDefaultImage) {
        // With no view there is nothing to load into.
        if (imageView == null) return;
        if (result != null) {
            // Glide is bound to the application context, so this load is not tied to the lifecycle
            // of the screen showing the view.
            Glide.with(PboApplication.getContext())
                    .load(result)
                    .placeholder(DEFAULT_IMAGE_RES)
                    .error(DEFAULT_IMAGE_RES)
                    .into(imageView);
        } else {
            // A null Uri skips Glide and shows the default image at once.
            imageView.setImageResource(DEFAULT_IMAGE_RES);
        }
    }
}
