/*
 * Builds a title-less confirm dialog entirely in code: a white rounded panel with a centred
 * message, a thin divider, and a row holding two buttons split by a one-pixel line. The
 * constructor does all the layout. The confirm handler reads the listener field when it is
 * clicked, so setMessage and setConfirmListener work whether they are called before or after the
 * dialog is shown. dp turns dip values into whole pixels for the corner radius and paddings.
 */
package com.galvavo.supai.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：一条提示和「取消」「确定」两个按钮。构造时建好对话框但不显示，
 * 调用方通过 dialog 字段显示/关闭；点确定回调 OnConfirmListener（不自动关闭），点取消关闭。
 */
public class ConfirmDialog {

    public Dialog dialog;
    private final TextView messageView;
    /**
     * Read only when confirm is clicked, so while it is null a confirm click does nothing.
     */
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        content.setBackground(background);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(context, 24);
        messageView.setPadding(padding, padding, padding, padding);
        content.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Height 1 is one raw pixel, not dp, so the divider stays a hairline at every screen
        // density.
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView confirm = button(context, "确定", Color.parseColor("#F75959"));
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        // Both buttons have width 0 and weight 1, so they share the width left after the 1 px
        // split equally; a 300 px row gives each about 149 px.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View split = new View(context);
        split.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the default dialog frame and size stay.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent background lets the panel's rounded corners show instead of the
            // default frame. The width is 4/5 of the screen width in pixels, e.g. 1080 gives 864;
            // multiplying before the integer division keeps rounding to the last step.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int padding = dp(context, 14);
        tv.setPadding(0, padding, 0, padding);
        return tv;
    }

    /**
     * applyDimension returns a float and the cast truncates it, e.g. 10 dp at density 2.75 is 27.5
     * and becomes 27 px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
