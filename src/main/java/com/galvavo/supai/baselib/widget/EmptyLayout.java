/*
 * Wraps a single content child in a FrameLayout and, once inflation finishes, adds four sibling
 * state views: no network, empty, error and loading. Those views are styled from one static
 * Builder shared by every instance. setStatus then shows one of the five views by toggling
 * visibility. The reload buttons on the error and no-network views both forward to one listener,
 * and the empty view's button forwards to another. The per-instance setters restyle views created
 * in onFinishInflate, so they need it to have run first.
 */
package com.galvavo.supai.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvavo.supai.baselib.R;

/**
 * 空数据视图
 */
public class EmptyLayout extends FrameLayout {
    /**
     * Status codes accepted by setStatus; a value outside 0x00 to 0x04 matches no case there, so
     * it is stored but changes no visibility.
     */
    public static final int STATUS_CONTENT = 0X00;
    public static final int STATUS_EMPTY = 0X01;
    public static final int STATUS_ERROR = 0X02;
    public static final int STATUS_NO_NETWORK = 0X03;
    public static final int STATUS_LOADING = 0X04;

    /**
     * Applied to setStatus's parameter; it declares no members or constraints, so any int still
     * compiles.
     */
    public @interface EmptyStatus {
    }

    private TextView emptyText, errorText, noNetworkText;
    private TextView errorReloadBtn, noNetworkReloadBtn;
    private ImageView emptyImage, errorImage, noNetworkImage;
    private TextView emptyBtn;
    private View emptyView, errorView, noNetworkView, contentView, customView;
    private OnLayoutClickListener reloadListener;
    private OnLayoutClickListener emptyBtnClickListener;
    /**
     * Last value passed to setStatus; it starts at STATUS_CONTENT, but this class sets no
     * visibility until setStatus is first called.
     */
    private int status = STATUS_CONTENT;

    /**
     * Holds the styling every EmptyLayout reads in initViews. Each setter writes into the static
     * defaults instance rather than its receiver and returns defaults, so a chain started from any
     * Builder changes what all layouts inflated afterwards get. Layouts already inflated keep
     * their old styling.
     */
    public static class Builder {
        String emptyMessage = "暂无数据";
        String errorMessage = "加载失败,请点击重试...";
        String noNetworkMessage = "无网络连接,请检查网络...";
        String reloadText = "点击重试";
        int emptyImage = R.mipmap.icon_empty;
        int errorImage = R.mipmap.icon_error;
        int noNetworkImage = R.mipmap.icon_error;
        int reloadBackground = R.drawable.shape_round_rect_hollow_f75959;
        /**
         * Applied through TextView.setTextSize(float), so these are sp; the instance setters
         * further down use dp instead.
         */
        int textSize = 14;
        int reloadTextSize = 14;
        int textColor = R.color.color_666666;
        int reloadTextColor = R.color.color_f75959;
        /**
         * -1 keeps the reload buttons' size from their layout; any other value is dp, converted by
         * dp2px.
         */
        int width = -1;
        int height = -1;
        private int loadingLayoutId = R.layout.view_loading;
        /**
         * Used as the loading view in place of loadingLayoutId; since a View can have only one
         * parent, initViews hands it to a single layout and clears it.
         */
        View customView = null;
        int backgroundColor = android.R.color.white;

        public Builder setBackgroundColor(@ColorRes int backgroundColor) {
            EmptyLayout.defaults.backgroundColor = backgroundColor;
            return EmptyLayout.defaults;
        }

        public Builder setTextColor(@ColorRes int textColor) {
            EmptyLayout.defaults.textColor = textColor;
            return EmptyLayout.defaults;
        }

        public Builder setTextSize(int textSize) {
            EmptyLayout.defaults.textSize = textSize;
            return EmptyLayout.defaults;
        }

        public Builder setEmptyImage(@DrawableRes int emptyImage) {
            EmptyLayout.defaults.emptyImage = emptyImage;
            return EmptyLayout.defaults;
        }

        public Builder setEmptyMessage(String emptyMessage) {
            EmptyLayout.defaults.emptyMessage = emptyMessage;
            return EmptyLayout.defaults;
        }

        public Builder setErrorImage(@DrawableRes int errorImage) {
            EmptyLayout.defaults.errorImage = errorImage;
            return EmptyLayout.defaults;
        }

        public Builder setErrorMessage(String errorMessage) {
            EmptyLayout.defaults.errorMessage = errorMessage;
            return EmptyLayout.defaults;
        }

        public Builder setLoadingLayout(@LayoutRes int loadingLayoutId) {
            EmptyLayout.defaults.loadingLayoutId = loadingLayoutId;
            return EmptyLayout.defaults;
        }

        public Builder setCustomView(View customView) {
            EmptyLayout.defaults.customView = customView;
            return EmptyLayout.defaults;
        }

        public Builder setNoNetworkImage(@DrawableRes int noNetworkImage) {
            EmptyLayout.defaults.noNetworkImage = noNetworkImage;
            return EmptyLayout.defaults;
        }

        public Builder setNoNetworkMessage(String noNetworkMessage) {
            EmptyLayout.defaults.noNetworkMessage = noNetworkMessage;
            return EmptyLayout.defaults;
        }

        public Builder setReloadText(String reloadText) {
            EmptyLayout.defaults.reloadText = reloadText;
            return EmptyLayout.defaults;
        }

        public Builder setReloadBackground(@DrawableRes int reloadBackground) {
            EmptyLayout.defaults.reloadBackground = reloadBackground;
            return EmptyLayout.defaults;
        }

        public Builder setReloadTextColor(@ColorRes int reloadTextColor) {
            EmptyLayout.defaults.reloadTextColor = reloadTextColor;
            return EmptyLayout.defaults;
        }

        public Builder setReloadTextSize(int reloadTextSize) {
            EmptyLayout.defaults.reloadTextSize = reloadTextSize;
            return EmptyLayout.defaults;
        }

        /**
         * Both values are dp; pass -1 for either one to leave that dimension as the layout defines
         * it.
         */
        public Builder setSize(int width, int height) {
            EmptyLayout.defaults.height = height;
            EmptyLayout.defaults.width = width;
            return EmptyLayout.defaults;
        }
    }

    /**
     * Shared by all instances and never replaced; every Builder setter mutates this one object.
     */
    private static Builder defaults = new Builder();

    /**
     * The single child declared in XML, shown for STATUS_CONTENT; it is null if the layout
     * declared no child.
     */
    private View childView;

    private Context context;

    public EmptyLayout(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A second declared child throws here. With none, getChildAt(0) returns null, so
        // setStatus's first call on childView throws inside its try and is swallowed.
        if (getChildCount() > 1) {
            throw new IllegalStateException("EmptyLayout can host only one direct child");
        } else {
            childView = getChildAt(0);
        }
        // Runs after the XML child is attached, so the state views are added after it and drawn
        // above it.
        initViews();

    }

    private void initViews() {
        // contentView is the loading view. It is the Builder's custom view if one is set, which
        // only the next layout inflated takes; otherwise it is inflated from loadingLayoutId.
        if (defaults.customView == null) {
            contentView = LayoutInflater.from(context).inflate(defaults.loadingLayoutId, null);
        } else {
            contentView = defaults.customView;
            defaults.customView = null;
        }
        // Inflated without a parent, so the views are attached only by the addView calls at the
        // end of this method.
        errorView = LayoutInflater.from(context).inflate(R.layout.view_error, null);
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        noNetworkView = LayoutInflater.from(context).inflate(R.layout.view_network_error, null);
        customView = null;
        // All four state views take one background color from defaults, covering childView beneath
        // them when shown.
        contentView.setBackgroundColor(getColor(defaults.backgroundColor));
        errorView.setBackgroundColor(getColor(defaults.backgroundColor));
        emptyView.setBackgroundColor(getColor(defaults.backgroundColor));
        noNetworkView.setBackgroundColor(getColor(defaults.backgroundColor));
        errorText = findView(errorView, R.id.error_text);
        errorImage = findView(errorView, R.id.error_img);
        emptyText = findView(emptyView, R.id.empty_text);
        emptyImage = findView(emptyView, R.id.empty_img);
        emptyBtn = findView(emptyView, R.id.empty_btn);
        noNetworkText = findView(noNetworkView, R.id.no_network_text);
        noNetworkImage = findView(noNetworkView, R.id.no_network_img);
        errorReloadBtn = findView(errorView, R.id.error_reload_btn);
        noNetworkReloadBtn = findView(noNetworkView, R.id.no_network_reload_btn);

        // The lambdas call private handlers that read the listener fields at click time, so
        // listeners set later with setReloadListener or setEmptyBtnClickListener still take
        // effect.
        errorReloadBtn.setOnClickListener(v -> onErrorReloadClick(v));
        noNetworkReloadBtn.setOnClickListener(v -> onNoNetworkReloadClick(v));
        emptyBtn.setOnClickListener(v -> onEmptyButtonClick(v));

        errorText.setText(defaults.errorMessage);
        // This float overload is sp, so a textSize of 14 renders as 14 sp.
        errorText.setTextSize(defaults.textSize);
        errorText.setTextColor(getColor(defaults.textColor));

        errorImage.setImageResource(defaults.errorImage);
        emptyText.setText(defaults.emptyMessage);
        emptyText.setTextSize(defaults.textSize);
        emptyText.setTextColor(getColor(defaults.textColor));

        emptyImage.setImageResource(defaults.emptyImage);
        noNetworkText.setText(defaults.noNetworkMessage);
        noNetworkText.setTextSize(defaults.textSize);
        noNetworkText.setTextColor(getColor(defaults.textColor));
        noNetworkImage.setImageResource(defaults.noNetworkImage);

        errorReloadBtn.setText(defaults.reloadText);
        errorReloadBtn.setTextSize(defaults.reloadTextSize);
        errorReloadBtn.setTextColor(getColor(defaults.reloadTextColor));
        errorReloadBtn.setBackgroundResource(defaults.reloadBackground);
        noNetworkReloadBtn.setBackgroundResource(defaults.reloadBackground);
        noNetworkReloadBtn.setText(defaults.reloadText);
        noNetworkReloadBtn.setTextSize(defaults.reloadTextSize);
        noNetworkReloadBtn.setTextColor(getColor(defaults.reloadTextColor));
        // With a height of 40 and a density of 2.0, dp2px gives 80 px for both reload buttons.
        if (defaults.height != -1) {
            errorReloadBtn.setHeight(dp2px(defaults.height));
            noNetworkReloadBtn.setHeight(dp2px(defaults.height));
        }
        if (defaults.width != -1) {
            errorReloadBtn.setWidth(dp2px(defaults.width));
            noNetworkReloadBtn.setWidth(dp2px(defaults.width));
        }
        // FrameLayout draws later children on top, so from bottom to top the order is childView,
        // no network, empty, error, then loading.
        addView(noNetworkView);
        addView(emptyView);
        addView(errorView);
        addView(contentView);
    }

    /**
     * Rounds to the nearest pixel: 14.5 dp at density 1.5 is 21.75, giving 22 px.
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * Replaces the loading view for this instance only. contentView leaves the layout but stays in
     * its field, and the new view is added last (on top) and hidden until STATUS_LOADING.
     */
    public EmptyLayout setLoadingLayout(@LayoutRes int layoutId) {
        removeView(contentView);
        customView = LayoutInflater.from(context).inflate(layoutId, null);
        customView.setVisibility(GONE);
        addView(customView);
        return this;
    }

    /**
     * Same as setLoadingLayout but with a ready-made view; addView throws IllegalStateException if
     * the view already has a parent.
     */
    public EmptyLayout setLoadingView(View view) {
        customView = view;
        removeView(contentView);
        customView.setVisibility(GONE);
        addView(customView);
        return this;
    }

    private <T extends View> T findView(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    private int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public interface OnLayoutClickListener {
        void onClick(View v);
    }

    /**
     * The error and no-network reload buttons share reloadListener; while it is null, a click does
     * nothing.
     */
    private void onErrorReloadClick(View view) {
        if (null != reloadListener) {
            reloadListener.onClick(view);
        }
    }

    private void onNoNetworkReloadClick(View view) {
        if (null != reloadListener) {
            reloadListener.onClick(view);
        }
    }

    private void onEmptyButtonClick(View view) {
        if (null != emptyBtnClickListener) {
            emptyBtnClickListener.onClick(view);
        }
    }

    /**
     * The "custom view" setters all act on the empty view's button, emptyBtn.
     */
    public EmptyLayout setCustomViewBackground(@DrawableRes int bgId) {
        emptyBtn.setBackgroundResource(bgId);
        return this;
    }

    /**
     * Null or empty text leaves the button's text and visibility unchanged; otherwise the text is
     * set and the button is made visible.
     */
    public EmptyLayout setCustomViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            emptyBtn.setText(text);
            emptyBtn.setVisibility(VISIBLE);
        }
        return this;
    }

    public EmptyLayout setCustomViewTextColor(@ColorRes int colorId) {
        emptyBtn.setTextColor(getColor(colorId));
        return this;
    }

    public EmptyLayout setReloadButtonBackground(@DrawableRes int bgId) {
        errorReloadBtn.setBackgroundResource(bgId);
        noNetworkReloadBtn.setBackgroundResource(bgId);
        return this;
    }

    public EmptyLayout setReloadButtonText(@NonNull String text) {
        errorReloadBtn.setText(text);
        noNetworkReloadBtn.setText(text);
        return this;
    }


    public EmptyLayout setReloadButtonTextColor(@ColorRes int colorId) {
        errorReloadBtn.setTextColor(getColor(colorId));
        noNetworkReloadBtn.setTextColor(getColor(colorId));
        return this;
    }


    /**
     * Size is in dp here, unlike the sp used for Builder.reloadTextSize at inflation.
     */
    public EmptyLayout setReloadButtonTextSize(int textSize) {
        errorReloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        noNetworkReloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }


    public EmptyLayout setNoNetworkImage(@DrawableRes int resId) {
        noNetworkImage.setImageResource(resId);
        return this;
    }


    /**
     * Null or empty text is ignored, keeping the current message.
     */
    public EmptyLayout setNoNetworkText(String text) {
        if (!TextUtils.isEmpty(text)) {
            noNetworkText.setText(text);
        }
        return this;
    }


    public EmptyLayout setNoNetworkImageVisible(boolean visible) {
        if (visible) {
            noNetworkImage.setVisibility(VISIBLE);
        } else {
            noNetworkImage.setVisibility(GONE);
        }

        return this;
    }


    /**
     * Size is in dp, unlike the sp used for Builder.textSize.
     */
    public EmptyLayout setNoNetworkTextSize(int textSize) {
        noNetworkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }

    public void setReloadListener(OnLayoutClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setEmptyBtnClickListener(OnLayoutClickListener emptyBtnClickListener) {
        this.emptyBtnClickListener = emptyBtnClickListener;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each case makes one view visible and hides the rest, including childView. The loading slot
     * is customView when setLoadingLayout or setLoadingView supplied one, otherwise contentView.
     * Any exception thrown during the switch is caught and discarded, after status has already
     * been stored.
     */
    public void setStatus(@EmptyStatus int status) {
        try {
            this.status = status;
            switch (status) {
                case STATUS_EMPTY:
                    childView.setVisibility(GONE);
                    emptyView.setVisibility(VISIBLE);
                    errorView.setVisibility(GONE);
                    noNetworkView.setVisibility(GONE);
                    if (customView != null) {
                        customView.setVisibility(GONE);
                    } else {
                        contentView.setVisibility(GONE);
                    }
                    break;
                case STATUS_NO_NETWORK:
                    childView.setVisibility(GONE);
                    emptyView.setVisibility(GONE);
                    errorView.setVisibility(GONE);
                    noNetworkView.setVisibility(VISIBLE);
                    if (customView != null) {
                        customView.setVisibility(GONE);
                    } else {
                        contentView.setVisibility(GONE);
                    }
                    break;
                case STATUS_ERROR:
                    childView.setVisibility(GONE);
                    emptyView.setVisibility(GONE);
                    errorView.setVisibility(VISIBLE);
                    noNetworkView.setVisibility(GONE);
                    if (customView != null) {
                        customView.setVisibility(GONE);
                    } else {
                        contentView.setVisibility(GONE);
                    }
                    break;
                // childView is hidden too, so the loading view replaces the content rather than
                // overlaying it.
                case STATUS_LOADING:
                    childView.setVisibility(GONE);
                    emptyView.setVisibility(GONE);
                    errorView.setVisibility(GONE);
                    noNetworkView.setVisibility(GONE);
                    if (customView != null) {
                        customView.setVisibility(VISIBLE);
                    } else {
                        contentView.setVisibility(VISIBLE);
                    }
                    break;
                case STATUS_CONTENT:
                    childView.setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                    errorView.setVisibility(GONE);
                    noNetworkView.setVisibility(GONE);
                    if (customView != null) {
                        customView.setVisibility(GONE);
                    } else {
                        contentView.setVisibility(GONE);
                    }
                    break;
            }
        } catch (Exception ignore) {
            ignore.getMessage();
        }
    }

    /**
     * Colors the same loading slot that setStatus uses, plus the three state views; childView
     * keeps its own background.
     */
    public EmptyLayout setContentBackgroundColor(@ColorRes int colorId) {
        if (customView == null) {
            contentView.setBackgroundColor(getColor(colorId));
        } else {
            customView.setBackgroundColor(getColor(colorId));
        }
        errorView.setBackgroundColor(getColor(colorId));
        emptyView.setBackgroundColor(getColor(colorId));
        noNetworkView.setBackgroundColor(getColor(colorId));
        return this;
    }

    /**
     * Size is in dp, unlike the sp used for Builder.textSize.
     */
    public EmptyLayout setEmptyTextSize(int textSize) {
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }

    /**
     * Null or empty text is ignored, keeping the current message.
     */
    public EmptyLayout setEmptyText(String text) {
        if (!TextUtils.isEmpty(text)) {
            emptyText.setText(text);
        }
        return this;
    }

    public EmptyLayout setEmptyImage(@DrawableRes int resId) {
        emptyImage.setImageResource(resId);
        return this;
    }

    public EmptyLayout setEmptyImageVisible(boolean visible) {
        if (visible) {
            emptyImage.setVisibility(VISIBLE);
        } else {
            emptyImage.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Size is in dp, unlike the sp used for Builder.textSize.
     */
    public EmptyLayout setErrorTextSize(int textSize) {
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }

    /**
     * Null or empty text is ignored, keeping the current message.
     */
    public EmptyLayout setErrorText(String text) {
        if (!TextUtils.isEmpty(text)) {
            errorText.setText(text);
        }
        return this;
    }

    public EmptyLayout setErrorImage(@DrawableRes int resId) {
        errorImage.setImageResource(resId);
        return this;
    }

    public EmptyLayout setErrorImageVisible(boolean visible) {
        if (visible) {
            errorImage.setVisibility(VISIBLE);
        } else {
            errorImage.setVisibility(GONE);
        }

        return this;
    }

}
