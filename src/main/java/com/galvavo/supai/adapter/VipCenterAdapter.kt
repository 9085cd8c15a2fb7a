/*
 * Renders membership plan cards in a RecyclerView. The selected plan gets a different card
 * background, and the discount tag and struck-through original price appear only when those values
 * exist. Each text field is cleared when blank, so recycled cards never show another plan's data.
 */
package com.galvavo.supai.adapter

import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.SpVipCenterBean
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.StringUtils

import org.jetbrains.anko.backgroundResource

class VipCenterAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<SpVipCenterBean>(recyclerView, R.layout.item_sp_vip_center) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: SpVipCenterBean) {
        // Only the last card shows idViewGuideRight; every other card hides it with GONE.
        if (position == mData.size - 1) {
            helper.getView<View>(R.id.idViewGuideRight).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.idViewGuideRight).visibility = View.GONE
        }

        val clBg = helper.getView<View>(R.id.clBg)
        // Only isSelect 1 gives the fef7f1 shadowed background; any other value gives the ffffff
        // one.
        if (model.isSelect == 1) {
            clBg.backgroundResource = R.drawable.shape_round_rect_hollow_fef7f1_10_shadow
        } else {
            clBg.backgroundResource = R.drawable.shape_round_rect_hollow_ffffff_10_shadow
        }

        val tvTag = helper.getTextView(R.id.tvTag)
        // With no discountRate the tag is removed with GONE, so it takes no space in the card.
        if (!StringUtils.isBlankOrNull(model.discountRate)) {
            tvTag.text = model.discountRate
            tvTag.visibility = View.VISIBLE
        } else {
            tvTag.text = ""
            tvTag.visibility = View.GONE
        }

        if (!StringUtils.isBlankOrNull(model.setMealTypeName)) {
            helper.setText(R.id.tvName, model.setMealTypeName)
        } else {
            helper.setText(R.id.tvName, "")
        }

        if (!StringUtils.isBlankOrNull(model.realAmount)) {
            helper.setText(R.id.tvAmount, model.realAmount)
        } else {
            helper.setText(R.id.tvAmount, "")
        }

        val tvOrgAmount = helper.getTextView(R.id.tvOrgAmount)
        if (!StringUtils.isBlankOrNull(model.originalAmount)) {
            // Assigning flags replaces the paint's whole flag set with just strike-through and
            // anti-aliasing. The amount is formatted by applyIntegerStartFormat, while realAmount
            // above is shown as given.
            tvOrgAmount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvOrgAmount.text = MoneyFormat.applyIntegerStartFormat(model.originalAmount)
            tvOrgAmount.visibility = View.VISIBLE
        } else {
            tvOrgAmount.text = ""
            // INVISIBLE keeps the price's space, so the card layout does not shift when a plan has
            // no original amount.
            tvOrgAmount.visibility = View.INVISIBLE
        }

        if (!StringUtils.isBlankOrNull(model.remark)) {
            helper.setText(R.id.tvDesp, model.remark)
        } else {
            helper.setText(R.id.tvDesp, "")
        }

    }
}
