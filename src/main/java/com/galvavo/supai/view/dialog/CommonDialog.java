/*
 * General prompt dialog with an optional icon, a title, a plain or HTML message, and up to two
 * buttons. It is configured through chained setters and laid out in dialogBusiness. The message
 * and rich-text flag travel in the fragment arguments; all other settings are fields read when the
 * view is built. Button visibility, backgrounds and dividers depend on how many labels are
 * non-blank. Each button runs its listener and then dismisses, and onDismiss tells the dismiss
 * listener whether the right button caused the close.
 */
package com.galvavo.supai.view.dialog;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.galvavo.supai.R;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.common.GlideUri;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

public class CommonDialog extends BaseCenterDialog {

    private static final String MESSAGE_TAG = "dialog_message";
    private static final String IS_RICH_TEXT_TAG = "IS_RICH_TEXT_TAG";

    private String dialogTitle; //标题
    private String leftLabel; //取消按钮文字
    private String rightLabel;  //确认按钮文字
    @ColorInt
    private int leftTextColor; //取消按钮字体颜色
    @ColorInt
    private int rightTextColor;//确认按钮字体颜色
    private View.OnClickListener leftListener; //取消按钮监听器
    private View.OnClickListener rightListener;//继续按钮监听器

    /**
     * Null means the icon view is hidden. Each addIcon call replaces the previous icon.
     */
    private Uri dialogIcon = null;//图标

    /**
     * Counted in dialogBusiness, once for each non-blank button label, to choose backgrounds and
     * dividers.
     */
    private int dialogCount ;

    private boolean canTouchOutsizeCancle = true;
    private boolean cancleable = true;
    private boolean isShowTitleWarn = true;
    /**
     * Set only by a right-button click, so the dismiss listener can tell a confirm apart from any
     * other way of closing.
     */
    private boolean isClickConfirm = false;

    ImageView ivDialogIcon;
    TextView tvDialogTitle;
    TextView tvDialogMessage;
    TextView tvDialogOk;
    View viewDivider;
    TextView tvDialogCancle;
    View viewDialogDividerHor;

    private DialogDismissListener dismissListener;


    public static CommonDialog newInstance(String message){
        // Defaults to plain text, so HTML tags are shown as typed.
        return newInstance(message,false);
    }

    public static CommonDialog newInstance(String message,boolean isRichText){
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TAG, message);
        args.putBoolean(IS_RICH_TEXT_TAG,isRichText);
        dialog.setArguments(args);
        return dialog;
    }

    public CommonDialog addIcon(String url) {
        this.dialogIcon = GlideUri.urlUri(url);
        return this;
    }

    public CommonDialog addIcon(@DrawableRes int resId) {
        this.dialogIcon = GlideUri.resUri(resId);
        return this;
    }

    /**
     * 添加左边按钮(默认灰色字体)
     *
     * @param label    取消按钮文字
     * @param listener 取消按钮监听器
     */
    public CommonDialog addLeftButton(String label, View.OnClickListener listener) {
        // Uses color_333333 as the label color.
        return addLeftButton(label, ResourceUtils.getColor(R.color.color_333333), listener);
    }

    /**
     * 添加左边按钮
     *
     * @param label    取消按钮文字
     * @param color    取消按钮字体颜色
     * @param listener 取消按钮监听器
     */
    public CommonDialog addLeftButton(String label,@ColorInt int color, View.OnClickListener listener) {
        this.leftLabel = label;
        this.leftTextColor = color;
        this.leftListener = listener;
        return this;
    }

    /**
     * 添加右边按钮（默认红色）
     *
     * @param label    继续按钮文字
     * @param listener 继续按钮监听器
     */
    public CommonDialog addRightButton(String label, View.OnClickListener listener) {
        // Uses tab_red as the label color.
        return addRightButton(label, ResourceUtils.getColor(R.color.tab_red), listener);
    }

    /**
     * 添加右边按钮
     *
     * @param label    继续按钮文字
     * @param color    继续按钮字体颜色
     * @param listener 继续按钮监听器
     */
    public CommonDialog addRightButton(String label, @ColorInt int color, View.OnClickListener listener) {
        this.rightLabel = label;
        this.rightTextColor = color;
        this.rightListener = listener;
        return this;
    }


    @Override
    public void dialogBusiness(View view) {
        // Without arguments none of the views are set up, and the cancel settings below are not
        // applied.
        if (getArguments() == null) {
            return;
        }

        tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        ivDialogIcon = view.findViewById(R.id.iv_dialog_icon);
        tvDialogMessage = view.findViewById(R.id.tv_dialog_message);
        tvDialogOk = view.findViewById(R.id.tv_dialog_ok);
        viewDivider = view.findViewById(R.id.view_dialog_divider_vertical);
        tvDialogCancle = view.findViewById(R.id.tv_dialog_cancle);
        viewDialogDividerHor = view.findViewById(R.id.view_dialog_divider_hor);
        String message = getArguments().getString(MESSAGE_TAG);
        message = StringUtils.orEmptyIfBlank(message);
        boolean isRichText = getArguments().getBoolean(IS_RICH_TEXT_TAG);
        if(isRichText){
            // When rich text is on, HTML tags in the message are rendered as styled text.
            tvDialogMessage.setText(Html.fromHtml(message));
        }else{
            tvDialogMessage.setText(message);
        }
        tvDialogMessage.setGravity(Gravity.CENTER);
        if (dialogIcon != null) {
            ivDialogIcon.setVisibility(View.VISIBLE);
            ResourceUtils.loadImage(ivDialogIcon,dialogIcon);
        } else {
            ivDialogIcon.setVisibility(View.GONE);
        }

        if(isShowTitleWarn) {
            tvDialogTitle.setVisibility(View.VISIBLE);
            // A blank or null title falls back to "温馨提示".
            tvDialogTitle.setText(StringUtils.defaultIfBlank(dialogTitle, "温馨提示"));
        }else{
            tvDialogTitle.setVisibility(View.GONE);
        }

        //设置右侧按钮（确认按钮）
        if(!StringUtils.isBlank(rightLabel)){
            tvDialogOk.setVisibility(View.VISIBLE);
            tvDialogOk.setText(rightLabel);
            dialogCount++;
        }else{
            tvDialogOk.setVisibility(View.GONE);
        }

        // Color 0 keeps the layout's default.
        if (rightTextColor != 0) {
            tvDialogOk.setTextColor(rightTextColor);
        }

        tvDialogOk.setOnClickListener(v -> {
            // Set before the listener and dismiss run, so onDismiss already sees true.
            isClickConfirm = true;
            if(rightListener!=null){
                rightListener.onClick(v);
            }
            dismiss();
        });

        //设置左侧按钮（取消按钮）
        if(!StringUtils.isBlank(leftLabel)){
            tvDialogCancle.setVisibility(View.VISIBLE);
            tvDialogCancle.setText(leftLabel);
            dialogCount++;
        }else{
            tvDialogCancle.setVisibility(View.GONE);
        }
        if(leftTextColor!=0) {
            tvDialogCancle.setTextColor(leftTextColor);
        }

        // With one button or none, both buttons get the rounded-bottom background and the vertical
        // divider is hidden. For example, only a right label gives a count of 1, a rounded OK
        // button and no divider.
        if(dialogCount<=1){
            tvDialogCancle.setBackgroundResource(R.drawable.dialog_bg_circle_rect_radius_bottom);
            tvDialogOk.setBackgroundResource(R.drawable.dialog_bg_circle_rect_radius_bottom);
            viewDivider.setVisibility(View.GONE);
        }

        // With no buttons the horizontal divider becomes invisible but keeps its space.
        if(dialogCount==0){
            viewDialogDividerHor.setVisibility(View.INVISIBLE);
        }

        tvDialogCancle.setOnClickListener(v -> {
            if(leftListener!=null){
                leftListener.onClick(v);
            }
            dismiss();
        });


        // Applied from fields, so setCanTouchOutsizeCancle and setDialogCancelable must be called
        // before the view is built.
        getDialog().setCanceledOnTouchOutside(canTouchOutsizeCancle);
        setCancelable(cancleable);
    }


    @Override
    public int bindLayout() {
        return R.layout.dialog_normal_layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including back presses and outside touches. isClickConfirm
        // stays false unless the right button was pressed.
        super.onDismiss(dialog);
        if(dismissListener!=null){
            dismissListener.dialogDismiss(isClickConfirm);
        }
    }

    /**
     * Like the other setters, returns this for chaining and takes effect only if called before
     * dialogBusiness runs.
     */
    public CommonDialog setCanTouchOutsizeCancle(boolean canTouchOutsizeCancle) {
        this.canTouchOutsizeCancle = canTouchOutsizeCancle;
        return this;
    }

    public CommonDialog setDialogCancelable(boolean cancleable) {
        this.cancleable = cancleable;
        return this;
    }

    public CommonDialog setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public CommonDialog setShowTitleWarn(boolean isShowTitleWarn) {
        this.isShowTitleWarn = isShowTitleWarn;
        return this;
    }

    public CommonDialog setTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public interface DialogDismissListener{
        void dialogDismiss(boolean isClickConfirm);
    }
}
