/*
 * Builds a non-cancellable tip dialog with a message and one OK button, then reports the OK press
 * to a listener together with a caller-chosen position. show creates a fresh Dialog on each call,
 * binds the layout's views and sets the message. onClick dismisses the dialog and passes the
 * stored position back.
 */
package com.galvavo.supai.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvavo.supai.R;

public class TipDialog implements View.OnClickListener {


    /**
     * A new Dialog replaces this field on every show call; the earlier object is not reused.
     */
    public Dialog dialog;

    public TextView titleView;//标题
    public TextView messageView;//提示
    public TextView okButton;//确定

    private TipDialogListener listener;
    /**
     * Set by show and handed back unchanged to the listener when OK is pressed.
     */
    private int position = 0;
    private Context context;

    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }

    public void show(Context context, String message, int position) {
        this.position = position;
        this.context = context;
        dialog = new Dialog(this.context, R.style.choose_dialog);
        Window window = dialog.getWindow();
        // 填充对话框的布局
        window.setContentView(R.layout.my_dialog);
        dialog.setCanceledOnTouchOutside(false);// 点击不消失
        dialog.setCancelable(false); // Back 键不可关闭
        bindViews(window);
        messageView.setText(message);
        okButton.setOnClickListener(this);
    }

    /**
     * The layout has two reminder sections; this dialog hides the multi-select one and shows the
     * separate one.
     */
    private void bindViews(Window window) {
        titleView = window.findViewById(R.id.title_name);
        messageView = window.findViewById(R.id.tv_message);
        okButton = window.findViewById(R.id.tip_ok);
        LinearLayout multiSelectRemind = window.findViewById(R.id.multi_select_remind);
        LinearLayout separateRemind = window.findViewById(R.id.separate_remind);
        multiSelectRemind.setVisibility(View.GONE);
        separateRemind.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only okButton gets this listener, so this branch is the one that runs; the dialog is
        // dismissed before the listener is told.
        if (id == R.id.tip_ok) {
            this.dialog.dismiss();
            // A listener is optional; without one, pressing OK just closes the dialog.
            if(null!=listener){
                listener.isCancelDialog(position);
            }
        }
    }

    public interface TipDialogListener {
        void isCancelDialog(int position);
    }
}
