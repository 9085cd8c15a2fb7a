/*
 * Centers BaseDialog's window, while width and height keep its wrap_content defaults.
 */
package com.galvavo.supai.view.dialog.base;

import android.view.Gravity;

/**
 * 居中显示的对话框
 */
public abstract class BaseCenterDialog extends BaseDialog {

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }
}
