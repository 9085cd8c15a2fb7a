/*
 * Adds nothing to StandardVideoController; its three constructors only forward to the matching
 * superclass constructors, so code and XML layouts create it as they would the parent class.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * 论坛、培训列表内嵌播放用的控制器：DKPlayer 的 StandardVideoController，组件由调用方添加。
 */
public class DKSpStandardVideoController extends StandardVideoController {

    public DKSpStandardVideoController(Context context) {
        super(context);
    }

    public DKSpStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DKSpStandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
