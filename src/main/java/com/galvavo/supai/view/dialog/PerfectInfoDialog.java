/*
 * Shows a message with one confirm button and a close icon, and tells the caller on dismissal
 * whether confirm caused it. The setters store the message and confirm text, and dialogBusiness
 * applies them. Confirm sets isClickConfirm, runs the optional click listener and dismisses, while
 * the close icon only dismisses. onDismiss then passes isClickConfirm to the
 * DialogDismissListener.
 */
package com.galvavo.supai.view.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

/**
 * @Description: 完善资料弹框
 */
public class PerfectInfoDialog extends BaseCenterDialog {
    ImageView ivClose;
    TextView tvWarn;
    TextView tvConfirm;
    private String message;
    private String confirmText;
    /**
     * Stays false for dismissals other than confirm, such as the close icon.
     */
    private boolean isClickConfirm = false;

    private View.OnClickListener confirmListener;
    private DialogDismissListener dismissListener;

    public PerfectInfoDialog() {

    }

    public static PerfectInfoDialog newInstance() {
        return new PerfectInfoDialog();
    }


    @Override
    protected void dialogBusiness(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        tvWarn = view.findViewById(R.id.tv_warn);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(message)) {
            tvWarn.setText(message);
        } else {
            // An empty or null message clears any text the layout provides.
            tvWarn.setText("");
        }
        // A label that StringUtils treats as blank or null keeps the layout's confirm text.
        if (!StringUtils.isBlankOrNull(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvConfirm.setOnClickListener(v -> {
            // Set before dismiss so that onDismiss reports true.
            isClickConfirm = true;
            if (confirmListener != null) confirmListener.onClick(v);
            dismiss();
        });

        ivClose.setOnClickListener(e -> dismiss());

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the base dismissal handling, for any dismissal that reaches
        // onDismiss.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.dialogDismiss(isClickConfirm);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_perfect_info;
    }


    public PerfectInfoDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public PerfectInfoDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public PerfectInfoDialog setDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public PerfectInfoDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public interface DialogDismissListener {
        void dialogDismiss(boolean isClickConfirm);
    }
}
