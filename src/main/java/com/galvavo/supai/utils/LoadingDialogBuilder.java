/*
 * Builds a loading dialog in code. setMessage stores optional text on the builder, and buildDialog
 * lays out a translucent black rounded panel with a ProgressBar and, when text is set, a white
 * label beneath it. Each buildDialog call makes a new Dialog, so one builder can produce several.
 * newInstance and createLoadingDialog only forward to create and buildDialog. All sizes come from
 * ResourceUtils.dpToPx, which rounds to the nearest pixel.
 */
package com.galvavo.supai.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Describe:加载中对话框
 * A centred spinner with an optional message below it. It cannot be closed by touching outside;
 * the caller shows and dismisses it.
 */
public class LoadingDialogBuilder {

    /**
     * Stays null until setMessage is called. It is read only inside buildDialog, so setting it
     * later does not change a dialog that is already built.
     */
    private String message;

    public static LoadingDialogBuilder create() {
        return new LoadingDialogBuilder();
    }

    public static LoadingDialogBuilder newInstance() {
        return create();
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public Dialog buildDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = ResourceUtils.dpToPx(16f);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        // The 100 dp minimum width keeps the panel from shrinking to the spinner's width when
        // there is no message.
        content.setMinimumWidth(ResourceUtils.dpToPx(100f));
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC is 204 of 255, so the black is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(ResourceUtils.dpToPx(8f));
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        // isEmpty covers both null and "", and either one gives a spinner with no label.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, ResourceUtils.dpToPx(8f), 0, 0);
            content.addView(text);
        }

        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind undimmed. The transparent background
            // removes the default frame so only the rounded panel shows.
            dialog.getWindow().setDimAmount(0f);
        }
        // Only outside touches are blocked. setCancelable keeps its default, so the back key can
        // still close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public Dialog createLoadingDialog(Context context) {
        return buildDialog(context);
    }
}
