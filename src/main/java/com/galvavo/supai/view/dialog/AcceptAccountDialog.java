/*
 * Center dialog that shows a message with two text buttons. Their labels, colors and click
 * callbacks come from chained setters. The message travels in the fragment arguments under "msg".
 * The other settings are plain fields, read when the base class hands the inflated layout to
 * dialogBusiness. Either button runs its callback, if one is set, and then dismisses the dialog.
 */
package com.galvavo.supai.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

public class AcceptAccountDialog extends BaseCenterDialog {

    private View.OnClickListener setDefaultClickListener;
    private View.OnClickListener deleteClickListener;

    private String leftText;
    private String rightText;

    /**
     * A color of 0 means keep the layout's own color.
     */
    private int leftTextColor;
    private int rightTextColor;

    public static AcceptAccountDialog newInstance(String message){
        AcceptAccountDialog dialog = new AcceptAccountDialog();
        Bundle args = new Bundle();
        args.putString("msg", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void dialogBusiness(View view) {
        // Assumes the arguments exist, as they do when the dialog comes from newInstance.
        String msg = getArguments().getString("msg");
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tvSetDefault = (TextView) view.findViewById(R.id.tv_set_default);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);

        tvMsg.setText(msg);

        // Blank or null labels keep the text defined in the layout.
        if(!StringUtils.isBlankOrNull(leftText)){
            tvSetDefault.setText(leftText);
        }

        if(!StringUtils.isBlankOrNull(rightText)){
            tvDelete.setText(rightText);
        }

        if(leftTextColor!=0){
            tvSetDefault.setTextColor(leftTextColor);
        }

        if(rightTextColor!=0){
            tvDelete.setTextColor(rightTextColor);
        }


        // Listener fields are read at click time, so they may be set after the view is built.
        // Labels and colors must be set before it is built.
        tvDelete.setOnClickListener(v->{
            if(deleteClickListener!=null){
                deleteClickListener.onClick(v);
            }
            dismiss();
        });

        tvSetDefault.setOnClickListener(v->{
            if(setDefaultClickListener!=null){
                setDefaultClickListener.onClick(v);
            }
            dismiss();
        });

    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_accept_account;
    }

    @Override
    public int getHeight() {
        // Scales 340 out of a 1334-unit height to the screen. For example, SCREEN_HEIGHT 1920
        // gives 340*1920/1334 = 489 after integer truncation.
        return 340 * PboApplication.SCREEN_HEIGHT / 1334;
    }

    @Override
    public int getWidth() {
        // For example, SCREEN_WIDTH 1080 gives 600*1080/750 = 864.
        return 600 * PboApplication.SCREEN_WIDTH / 750;
    }

    public AcceptAccountDialog setDefaultClickListener(View.OnClickListener setDefaultClickListener) {
        this.setDefaultClickListener = setDefaultClickListener;
        return this;
    }

    public AcceptAccountDialog setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
        return this;
    }

    public AcceptAccountDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public AcceptAccountDialog setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        return this;
    }

    public AcceptAccountDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public AcceptAccountDialog setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }
}
