package com.galvavo.supai.view.player.view;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.TitleView;

/**
 * 播放器标题栏：DKPlayer 的 TitleView（返回键与 setTitle 标题）。
 */
public class MyTitleView extends TitleView {

    public MyTitleView(Context context) {
        super(context);
    }

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
