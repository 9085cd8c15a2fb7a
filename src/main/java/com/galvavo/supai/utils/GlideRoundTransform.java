/*
 * Rounds the corners of images loaded through Glide. CenterCrop's transform first scales and crops
 * the source to the requested size. roundBitmap then paints the result through a BitmapShader into
 * an ARGB_8888 bitmap as a rounded rectangle. The pixel radius is fixed at construction and is
 * part of the cache key, equals and hashCode, so transforms with different radii are cached
 * separately.
 */
package com.galvavo.supai.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    /**
     * In pixels, converted from dp using the system display density.
     */
    private float cornerRadius = 0f; // 圆角半径

    public GlideRoundTransform() {
        // Default radius of 4dp.
        this(4);
    }

    public GlideRoundTransform(int dp) {
        // Example: density 3.0 with 4dp gives 12px.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * dp;//dp --> px
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((GlideRoundTransform.class.getName() + cornerRadius).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode() {
        return (GlideRoundTransform.class.getName() + cornerRadius).hashCode();
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        // Takes a bitmap of the cropped size from Glide's pool when one is available, otherwise
        // allocates one. ARGB_8888 keeps an alpha channel, so the corners that are cut off can
        // stay transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == result) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The clamped shader maps the bitmap over the whole rectangle, but only the rounded area
        // is painted.
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return result;
    }
}
