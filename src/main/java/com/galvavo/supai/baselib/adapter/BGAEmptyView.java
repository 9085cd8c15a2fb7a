/*
 * Lets a screen switch between its content child and an empty-state view that shows text, an icon
 * or both. Setup happens once in onFinishInflate, which fixes which child is which, finds the
 * message and icon by fixed ids, wires their clicks to an optional delegate and starts on the
 * content. Each show method then sets icon and message visibility and hides the content.
 */
package com.galvavo.supai.baselib.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.galvavo.supai.baselib.R;

/**
 * 空数据页，实现显示文本、或仅图标的空页面效果。
 * 当有且只有一个子布局时，自动添加一个空数据视图；当有两个子布局时，取第一个子布局作为空数据视图
 */
public class BGAEmptyView extends FrameLayout {
    private View emptyView;
    private ImageView iconView;
    private TextView messageView;
    private View contentView;
    private EmptyViewDelegate delegate;

    /**
     * All setup waits for onFinishInflate, when the children from the layout exist.
     */
    public BGAEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        if (getChildCount() == 1) {
            contentView = getChildAt(0);
            // Inflating with this as root appends the built-in empty layout after the content,
            // making it the second child.
            inflate(getContext(), R.layout.bga_baseadapter_empty_view, this);
            emptyView = findView(R.id.ll_bga_adapter_empty_view_root);
        } else {
            // With two children, the first one must contain views with the message and icon ids
            // below, or those fields are null and setting their listeners fails.
            emptyView = getChildAt(0);
            contentView = getChildAt(1);
        }

        // findViewById searches this whole layout, content included, and returns a matching view.
        messageView = findView(R.id.tv_bga_adapter_empty_view_msg);
        iconView = findView(R.id.iv_bga_adapter_empty_view_icon);
    }

    private void initListeners() {
        emptyView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The delegate is read at click time, so setDelegate works whether called before
                // or after inflation; with none set, clicks do nothing.
                if (delegate != null) {
                    delegate.onEmptyViewClick(BGAEmptyView.this);
                }
            }
        });

        iconView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (delegate != null) {
                    delegate.onIconClick(BGAEmptyView.this);
                }
            }
        });

        messageView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (delegate != null) {
                    delegate.onMessageClick(BGAEmptyView.this);
                }
            }
        });
    }

    private void showEmptyView() {
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Unchecked cast: the type the caller expects decides VT, and a wrong type fails with
     * ClassCastException where the result is used.
     */
    protected <VT extends View> VT findView(@IdRes int resId) {
        return (VT) findViewById(resId);
    }

    /**
     * 显示内容
     */
    public void showContentView() {
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空视图，文本和图标
     */
    public void showTextResAndIcon(@StringRes int textResId, @DrawableRes int iconResId) {
        showTextAndIcon(getResources().getString(textResId), iconResId);
    }

    /**
     * 显示空视图，文本和图标
     */
    public void showTextAndIcon(String text, @DrawableRes int iconResId) {
        iconView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        iconView.setImageResource(iconResId);
        messageView.setText(text);
        showEmptyView();
    }

    /**
     * 显示空视图，仅图标
     */
    public void showIconOnly(@DrawableRes int iconResId) {
        iconView.setVisibility(View.VISIBLE);
        // Hides the message so only the icon shows; showText or showTextAndIcon makes it visible
        // again.
        messageView.setVisibility(View.GONE);
        iconView.setImageResource(iconResId);
        showEmptyView();
    }

    /**
     * 显示空视图，仅文本
     */
    public void showTextRes(@StringRes int textResId) {
        showText(getResources().getString(textResId));
    }

    /**
     * 显示空视图，仅文本
     */
    public void showText(String text) {
        iconView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        showEmptyView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked before initViews, which reads children 0 and 1, so zero or three children fail
        // here with a clear message.
        if (getChildCount() < 1 || getChildCount() > 2) {
            throw new IllegalStateException(BGAEmptyView.class.getSimpleName() + "只能有一个或两个子控件");
        }
        initViews();
        initListeners();
        showContentView();
    }

    public void setDelegate(EmptyViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface EmptyViewDelegate {
        void onMessageClick(BGAEmptyView emptyView);

        void onEmptyViewClick(BGAEmptyView emptyView);

        void onIconClick(BGAEmptyView emptyView);
    }

    /**
     * No-op implementation so callers override only the callbacks they need.
     */
    public static class SimpleEmptyViewDelegate implements EmptyViewDelegate {

        @Override
        public void onMessageClick(BGAEmptyView emptyView) {

        }

        @Override
        public void onEmptyViewClick(BGAEmptyView emptyView) {

        }

        @Override
        public void onIconClick(BGAEmptyView emptyView) {

        }
    }
}
