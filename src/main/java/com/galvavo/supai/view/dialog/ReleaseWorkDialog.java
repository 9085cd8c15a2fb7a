/*
 * Offers two release sources as left and right buttons, labelled from the first two integer codes
 * in the list given to setData. Each code goes through the same switch to a fixed label, with a
 * fallback label for codes the switch does not list. Tapping a button hands that button's code to
 * its listener and dismisses.
 */
package com.galvavo.supai.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

import java.util.List;

/**
 * @Description: 选择发布的来源
 */
public class ReleaseWorkDialog extends BaseCenterDialog {

    TextView tvLeft;
    TextView tvRight;
    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;
    /**
     * Must be set through setData with at least two entries before the view is built; index 0
     * feeds the left button and index 1 the right.
     */
    private List<Integer> data;
    public ReleaseWorkDialog() {
    }

    public static ReleaseWorkDialog newInstance() {
        return new ReleaseWorkDialog();
    }

    @Override
    protected void dialogBusiness(View view) {
        tvLeft = view.findViewById(R.id.tvLeft);
        tvRight = view.findViewById(R.id.tvRight);

        // Codes 1003, 1001 and 1005 each get their own label; for example 1001 takes the second
        // case, while 2000 falls to the default label.
        switch (data.get(0)) {
            case 1003:
                tvLeft.setText("B2B工单");
                break;
            case 1001:
                tvLeft.setText("众包平台");
                break;
            case 1005:
                tvLeft.setText("内部工单");
                break;
            default:
                tvLeft.setText("未知");
                break;
        }
        tvLeft.setOnClickListener(v -> {
            if (leftClickListener != null) {
                // The listener gets the raw code, not the label, so an unlisted code is still
                // passed through unchanged.
                leftClickListener.onLeftClick(data.get(0));
            }
            dismiss();
        });

        // Same mapping as for the left button, applied to the second entry.
        switch (data.get(1)) {
            case 1003:
                tvRight.setText("B2B工单");
                break;
            case 1001:
                tvRight.setText("众包平台");
                break;
            case 1005:
                tvRight.setText("内部工单");
                break;
            default:
                tvRight.setText("未知");
                break;
        }
        tvRight.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onRightClick(data.get(1));
            }
            dismiss();
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_release_work;
    }

    /**
     * The list is stored as given and is read only when the view is built and when a button is
     * clicked.
     */
    public ReleaseWorkDialog setData(List<Integer> data) {
        this.data = data;
        return this;
    }

    public ReleaseWorkDialog setLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public ReleaseWorkDialog setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public interface OnLeftClickListener {
        void onLeftClick(int value);
    }

    public interface OnRightClickListener {
        void onRightClick(int value);
    }
}
