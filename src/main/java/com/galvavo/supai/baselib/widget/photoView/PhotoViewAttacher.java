/*
 * A non-instantiable holder for the OnPhotoTapListener type, which this package's PhotoView
 * accepts in setOnPhotoTapListener.
 */
package com.galvavo.supai.baselib.widget.photoView;

import android.view.View;

/**
 * PhotoView 的点击回调类型
 */
public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    public interface OnPhotoTapListener {
        /**
         * 点在图片上；x、y 为在图片内的相对位置 0~1
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * 点在图片外
         */
        void onOutsidePhotoTap();
    }
}
