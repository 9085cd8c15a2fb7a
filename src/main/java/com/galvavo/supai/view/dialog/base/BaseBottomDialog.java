/*
 * A bottom-anchored variant of BaseDialog: the window spans the full width, sits at the bottom
 * edge and uses the platform's input-method slide animation.
 */
package com.galvavo.supai.view.dialog.base;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 从底部弹出、宽度铺满的对话框
 */
public abstract class BaseBottomDialog extends BaseDialog {

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int windowAnimations() {
        return android.R.style.Animation_InputMethod;
    }
}
