/*
 * Adds no behaviour to PrepareView: each of the three constructors forwards its arguments
 * unchanged, so the view can be inflated from XML with or without a style attribute.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * 列表内播放器的准备视图：DKPlayer 的 PrepareView（封面图 R.id.thumb 与开始按钮），放在行布局里，
 * 播放时由 DKSpStandardVideoController.addControlComponent(view, true) 接管。
 */
public class DKSpPrepareView extends PrepareView {

    public DKSpPrepareView(Context context) {
        super(context);
    }

    public DKSpPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DKSpPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
