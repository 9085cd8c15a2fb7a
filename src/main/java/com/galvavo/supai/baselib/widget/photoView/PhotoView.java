/*
 * Extends the library PhotoView and maps the package's two-callback listener onto the library's
 * photo-tap and view-tap listeners. Taps on the image reach onPhotoTap. View taps that fall
 * outside the current display rect, or that come when no rect exists, reach onOutsidePhotoTap.
 */
package com.galvavo.supai.baselib.widget.photoView;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 可双指缩放、拖动的图片控件，缩放手势来自 PhotoView 库（uk.co.senab.photoview）；
 * 点在图片上回调 onPhotoTap，点在图片外回调 onOutsidePhotoTap。
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPhotoTapListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
        // A null listener clears both underlying listeners.
        if (listener == null) {
            super.setOnPhotoTapListener(null);
            setOnViewTapListener(null);
            return;
        }
        super.setOnPhotoTapListener(listener::onPhotoTap);
        setOnViewTapListener((view, x, y) -> {
            RectF rect = getDisplayRect();
            // The contains check stops taps on the image from also counting as outside taps.
            if (rect == null || !rect.contains(x, y)) {
                listener.onOutsidePhotoTap();
            }
        });
    }
}
