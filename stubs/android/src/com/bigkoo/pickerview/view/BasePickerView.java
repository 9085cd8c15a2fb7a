// Stand-in for com.bigkoo.pickerview.view.BasePickerView (Android-PickerView 3.x, not served by Maven
// Central). The pickers here are plain dialogs at the bottom of the screen: a bar with cancel, title
// and submit, above the wheels (platform NumberPickers). show(Activity) opens it over that activity;
// closing it in any way tells the OnDismissListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected static final int DEFAULT_BUTTON_COLOR = 0xFF057DFF;
    protected static final int DEFAULT_TITLE_COLOR = 0xFF000000;

    protected final Context context;
    protected String titleText = "";
    protected int titleColor = DEFAULT_TITLE_COLOR;
    protected String submitText = "确定";
    protected int submitColor = DEFAULT_BUTTON_COLOR;
    protected String cancelText = "取消";
    protected int cancelColor = DEFAULT_BUTTON_COLOR;

    private Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels, built for the dialog's context. */
    protected abstract View createWheels(Context context);

    /** Submit was pressed: report the chosen values. */
    protected abstract void returnData();

    /** Cancel was pressed, before the dialog closes. */
    protected void onCancelClicked(View v) {
    }

    public void show(Activity activity) {
        if (isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(activity, cancelText, cancelColor);
        TextView title = barText(activity, titleText, titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(activity, submitText, submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(createWheels(activity));

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setOnDismissListener(di -> {
            dialog = null;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(BasePickerView.this);
            }
        });
        cancel.setOnClickListener(v -> {
            onCancelClicked(v);
            dismiss();
        });
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        dialog = d;
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** One wheel column; the values are shown as given. */
    protected static NumberPicker wheel(Context context, String[] values, int selected, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, values, selected);
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    protected static void setValues(NumberPicker picker, String[] values, int selected) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    protected static LinearLayout.LayoutParams columnParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
