/*
 * Adds nothing to the library class. Each constructor passes its arguments straight to the
 * matching super constructor, so layouts can name the view under this package.
 */
package com.galvavo.supai.baselib.widget.roundImage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角/圆形图片，绘制来自 RoundedImageView 库（com.makeramen:roundedimageview），
 * 布局里用 riv_corner_radius、riv_oval、riv_border_width 等属性。
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
