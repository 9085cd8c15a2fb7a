/*
 * Wraps a non-cancellable dialog that shows a version number, a size, up to ten detail lines, and
 * cancel and OK buttons whose clicks go to a listener. The constructor inflates the layout and
 * binds every view at once, so all setters may be called right after construction. Each
 * setVersionDetailsN method writes one line and makes it visible; a line that is never set keeps
 * the visibility the layout gives it. Clicks only notify the listener; the dialog itself stays
 * open unless something dismisses it through the public dialog field.
 */
package com.galvavo.supai.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvavo.supai.R;

public class VersionUpdateDialog implements View.OnClickListener {

    private Context context;
    /**
     * Created once in the constructor and kept for the object's lifetime, unlike the dialog in
     * TipDialog.
     */
    public Dialog dialog;
    private TextView versionNumber;// 版本号
    private TextView versionSize; // 版本大小

    private TextView cancelButton;// 取消
    private TextView okButton;// 确定
    private TextView versionDetails1;// 版本更新详情
    private TextView versionDetails2;
    private TextView versionDetails3;
    private TextView versionDetails4;
    private TextView versionDetails5;
    private TextView versionDetails6;
    private TextView versionDetails7;
    private TextView versionDetails8;
    private TextView versionDetails9;
    private TextView versionDetails10;

    private VersionDialogListener listener;


    /**
     * Inflation and binding happen here, not in a separate show step, so the views exist before
     * any setter or setListener call.
     */
    public VersionUpdateDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.choose_dialog);
        // 填充对话框的布局
        Window window = dialog.getWindow();
        window.setContentView(R.layout.act_grade_dialog_box);
        dialog.setCanceledOnTouchOutside(false);// 点击不消失
        dialog.setCancelable(false); // Back 键不可关闭
        bindViews(window);
    }

    /**
     * Each of these twelve ids must resolve to a TextView in act_grade_dialog_box; the casts and
     * the click registrations below depend on it.
     */
    private void bindViews(Window window) {
        versionNumber = (TextView) window.findViewById(R.id.version_number);
        versionSize = (TextView) window.findViewById(R.id.version_size);
        cancelButton = (TextView) window.findViewById(R.id.version_cancel);
        okButton = (TextView) window.findViewById(R.id.version_ok);
        versionDetails1 = (TextView) window.findViewById(R.id.version_details1);
        versionDetails2 = (TextView) window.findViewById(R.id.version_details2);
        versionDetails3 = (TextView) window.findViewById(R.id.version_details3);
        versionDetails4 = (TextView) window.findViewById(R.id.version_details4);
        versionDetails5 = (TextView) window.findViewById(R.id.version_details5);
        versionDetails6 = (TextView) window.findViewById(R.id.version_details6);
        versionDetails7 = (TextView) window.findViewById(R.id.version_details7);
        versionDetails8 = (TextView) window.findViewById(R.id.version_details8);
        versionDetails9 = (TextView) window.findViewById(R.id.version_details9);
        versionDetails10 = (TextView) window.findViewById(R.id.version_details10);

        // Both buttons share this object as their click handler; onClick tells them apart by view
        // id.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }


    /**
     * Making the line visible happens on every call, so even an empty string leaves the line
     * showing.
     */
    public void setVersionDetails1(String versionDetails) {
        versionDetails1.setText(versionDetails);
        versionDetails1.setVisibility(View.VISIBLE);
    }

    /**
     * Declared out of numeric order but it fills the tenth line, version_details10.
     */
    public void setVersionDetails10(String versionDetails) {
        versionDetails10.setText(versionDetails);
        versionDetails10.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails2(String versionDetails) {
        versionDetails2.setText(versionDetails);
        versionDetails2.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails3(String versionDetails) {
        versionDetails3.setText(versionDetails);
        versionDetails3.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails4(String versionDetails) {
        versionDetails4.setText(versionDetails);
        versionDetails4.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails5(String versionDetails) {
        versionDetails5.setText(versionDetails);
        versionDetails5.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails6(String versionDetails) {
        versionDetails6.setText(versionDetails);
        versionDetails6.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails7(String versionDetails) {
        versionDetails7.setText(versionDetails);
        versionDetails7.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails8(String versionDetails) {
        versionDetails8.setText(versionDetails);
        versionDetails8.setVisibility(View.VISIBLE);
    }

    public void setVersionDetails9(String versionDetails) {
        versionDetails9.setText(versionDetails);
        versionDetails9.setVisibility(View.VISIBLE);
    }


    public void setListener(VersionDialogListener versionDialogListener) {
        this.listener = versionDialogListener;
    }

    /**
     * This changes only the label; the button still triggers onCancel.
     */
    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }

    /**
     * This changes only the label; the button still triggers onConfirm.
     */
    public void setOkText(String okText) {
        okButton.setText(okText);
    }

    /**
     * The text is shown as given; any formatting of the version string is up to the caller.
     */
    public void setVersionNumber(String versionNumberStr) {
        versionNumber.setText(versionNumberStr);
    }

    public void setVersionSize(String sizeStr) {
        versionSize.setText(sizeStr);
    }


    /**
     * setListener must be called before either button is pressed, because both branches call the
     * listener directly.
     */
    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, so closing it is left to the listener or to code
        // that holds the dialog field.
        switch (v.getId()) {
            case R.id.version_cancel:
                this.listener.onCancel();
                break;
            case R.id.version_ok:
                this.listener.onConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * onConfirm is reached from version_ok and onCancel from version_cancel.
     */
    public interface VersionDialogListener {
        void onConfirm();

        void onCancel();
    }

}
