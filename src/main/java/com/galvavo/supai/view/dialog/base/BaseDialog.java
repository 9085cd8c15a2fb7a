/*
 * A DialogFragment base that turns overridable hooks into dialog window settings. onCreate sets a
 * no-title style, onCreateView inflates bindLayout(), and onViewCreated passes the view to
 * dialogBusiness. Subclasses that build their views in onCreateView still reach dialogBusiness.
 * onStart applies the background, size, gravity, offset, dim and animation hooks to the window
 * after it exists.
 */
package com.galvavo.supai.view.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框基类：子类给出布局 (bindLayout) 并在 dialogBusiness 里处理视图；
 * 宽高、位置、背景暗度、点外部是否关闭可重写。
 */
public abstract class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate because the style has to be set before DialogFragment creates
        // the dialog; STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Guarded because getDialog() is null when the fragment is not being shown as a
            // dialog.
            dialog.setCanceledOnTouchOutside(getCancelOutside());
        }
        return inflater.inflate(bindLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogBusiness(view);
    }

    @Override
    public void onStart() {
        // Window attributes are set here, after the dialog window exists, and again each time the
        // fragment starts.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background means only the content view's own background, such as a
        // rounded card, is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getWidth();
        params.height = getHeight();
        params.gravity = gravity();
        params.y = marginTop();
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        // Without FLAG_DIM_BEHIND the dimAmount set above would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        int animations = windowAnimations();
        // A value of 0 keeps the window's default animations.
        if (animations != 0) {
            window.setWindowAnimations(animations);
        }
    }

    /**
     * 以类名为 tag 显示
     */
    public void show(FragmentManager manager) {
        // Using the simple class name as the tag lets callers look this dialog up again with
        // findFragmentByTag.
        show(manager, getClass().getSimpleName());
    }

    /**
     * 对话框布局
     */
    @LayoutRes
    protected abstract int bindLayout();

    /**
     * 视图创建后处理控件和业务
     */
    protected abstract void dialogBusiness(View view);

    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected abstract int gravity();

    /**
     * 窗口离 gravity 所在边的偏移（像素）
     */
    protected int marginTop() {
        return 0;
    }

    /**
     * 背景变暗程度 0~1
     */
    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * 点击对话框外部是否关闭
     */
    protected boolean getCancelOutside() {
        return true;
    }

    /**
     * 对话框主题，0 为默认
     */
    protected int getDialogStyle() {
        return 0;
    }

    protected int windowAnimations() {
        return 0;
    }

    /**
     * Starts the activity with the bundle as one extra under the key "data" (as BaseFragment does).
     */
    protected void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }
}
