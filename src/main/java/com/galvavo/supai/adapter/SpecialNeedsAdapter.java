/*
 * Shows yes/no questions, each with a remark field that appears only while the chosen answer
 * differs from the item's defaultFlag. All state lives in the bean: defaultSelect is the current
 * choice (1 for yes, anything else for no), defaultId is the view id of the option equal to
 * defaultFlag, and remarkStr holds the saved remark. fillData derives defaultId and the radio
 * icons from the bean. The click handlers write the new choice back and toggle the remark by
 * comparing the clicked view's id with defaultId. The remark text is copied into the bean only
 * when the field loses focus.
 */
package com.galvavo.supai.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SpecialNeedsBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.TextViewValidator;
import touch.ConsumeTouchListener;

public class SpecialNeedsAdapter extends BaseRecyclerAdapter<SpecialNeedsBean> {

    public SpecialNeedsAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_special_needs);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SpecialNeedsBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tvTitle, item.getTitle());
        EditText etRemark = (EditText) holder.getView(R.id.etRemark);
        // The initial visibility comes straight from the two flags. For example, defaultFlag 1
        // with defaultSelect 0 shows the remark with its stored text. Equal values hide it and
        // blank the field, so a reused holder shows no stale remark.
        if (item.getDefaultFlag() != item.getDefaultSelect()) {
            etRemark.setVisibility(View.VISIBLE);
            etRemark.setText(item.getRemarkStr());
        } else {
            etRemark.setVisibility(View.GONE);
            etRemark.setText("");
        }
        TextView tvSelectTrue = (TextView) holder.getView(R.id.tvSelectTrue);
        TextView tvSelectFalse = (TextView) holder.getView(R.id.tvSelectFalse);
        // The title icon's visibility is whatever visibleIfType1 returns for showStatus.
        holder.getView(R.id.idIvTitle).setVisibility(TextViewValidator.Companion.getLazyInstance().visibleIfType1(item.getShowStatus()));
        if (item.getDefaultSelect() == 1) {
            // defaultId records the option equal to defaultFlag. Later clicks compare against it,
            // so the remark shows only while the choice differs from defaultFlag.
            item.setDefaultId(item.getDefaultFlag() == 1 ? tvSelectTrue.getId() : tvSelectFalse.getId());
            Drawable trueIcon = ResourceUtils.getDrawable(R.mipmap.icon_radio_button_check);
            tvSelectTrue.setCompoundDrawablesWithIntrinsicBounds(trueIcon,
                    null, null, null);
            Drawable falseIcon = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default);
            tvSelectFalse.setCompoundDrawablesWithIntrinsicBounds(falseIcon,
                    null, null, null);
        } else {
            // The defaultId rule is the same in both branches; only the icon assignment is
            // mirrored.
            item.setDefaultId(item.getDefaultFlag() == 1 ? tvSelectTrue.getId() : tvSelectFalse.getId());
            Drawable falseIcon = ResourceUtils.getDrawable(R.mipmap.icon_radio_button_check);
            tvSelectFalse.setCompoundDrawablesWithIntrinsicBounds(falseIcon,
                    null, null, null);
            Drawable trueIcon = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default);
            tvSelectTrue.setCompoundDrawablesWithIntrinsicBounds(trueIcon,
                    null, null, null);
        }
        // Listeners are reattached on every bind, so they always capture this item and this
        // holder's views rather than a previously bound item.
        tvSelectTrue.setOnClickListener((view) -> selectTrue(item, tvSelectTrue,
                etRemark, tvSelectFalse, view));
        tvSelectFalse.setOnClickListener((view) -> selectFalse(item, tvSelectFalse,
                etRemark, tvSelectTrue, view));
        etRemark.setOnFocusChangeListener((view, hasFocus) -> saveRemark(etRemark,
                item, view, hasFocus));
        etRemark.setOnTouchListener(new ConsumeTouchListener());
    }

    /**
     * 选择是：与默认选项不同时显示备注，并切换选中样式
     */
    private static void selectTrue(SpecialNeedsBean item, TextView tvSelectTrue,
                                   EditText etRemark, TextView tvSelectFalse,
                                   View view) {
        // The choice is stored in the bean first so that a later rebind shows it. With defaultFlag
        // 1, defaultId is tvSelectTrue's id and the remark hides. With defaultFlag 0 the remark
        // shows.
        item.setDefaultSelect(1);
        if (tvSelectTrue.getId() == item.getDefaultId()) {
            etRemark.setVisibility(View.GONE);
        } else {
            etRemark.setVisibility(View.VISIBLE);
        }
        Drawable trueIcon = ResourceUtils.getDrawable(R.mipmap.icon_radio_button_check);
        tvSelectTrue.setCompoundDrawablesWithIntrinsicBounds(trueIcon,
                null, null, null);
        Drawable falseIcon = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default);
        tvSelectFalse.setCompoundDrawablesWithIntrinsicBounds(falseIcon,
                null, null, null);
    }

    /**
     * Mirrors selectTrue for the "no" option. It stores 0 and shows the remark only when "no"
     * differs from defaultFlag, that is, when defaultFlag is 1.
     */
    private static void selectFalse(SpecialNeedsBean item, TextView tvSelectFalse,
                                    EditText etRemark, TextView tvSelectTrue, View view) {
        item.setDefaultSelect(0);
        if (tvSelectFalse.getId() == item.getDefaultId()) {
            etRemark.setVisibility(View.GONE);
        } else {
            etRemark.setVisibility(View.VISIBLE);
        }
        Drawable falseIcon = ResourceUtils.getDrawable(R.mipmap.icon_radio_button_check);
        tvSelectFalse.setCompoundDrawablesWithIntrinsicBounds(falseIcon,
                null, null, null);
        Drawable trueIcon = ResourceUtils.getDrawable(R.mipmap.icon_check_box_default);
        tvSelectTrue.setCompoundDrawablesWithIntrinsicBounds(trueIcon,
                null, null, null);
    }


    private static void saveRemark(EditText etRemark, SpecialNeedsBean item, View view,
                                   boolean hasFocus) {
        // Only non-empty text is saved when focus is lost. Emptying the field therefore leaves the
        // old remarkStr in place, and text is not copied to the bean until the field loses focus.
        if (!hasFocus && !StringUtils.isEmpty(etRemark.getText().toString())) {
            item.setRemarkStr(etRemark.getText().toString());
        }

    }
}
