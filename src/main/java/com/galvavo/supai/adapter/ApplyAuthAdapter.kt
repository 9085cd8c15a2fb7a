/*
 * Binds one authentication entry per row of a RecyclerView list, filling three text fields from
 * the model and turning the numeric status into a label and a colored pill on tvStatusGo. Blank or
 * null text fields are written as empty strings, so a recycled row never keeps the previous
 * entry's text. The status pill is the only child view registered for clicks, so taps on it reach
 * the screen through the base adapter's child click mechanism.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ApplyAuthBean
import com.galvavo.supai.utils.StringUtils

class ApplyAuthAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ApplyAuthBean>(recyclerView, R.layout.item_apply_auth) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: ApplyAuthBean) {


        if (!StringUtils.isBlankOrNull(model.name)) {
            helper.setText(R.id.tvName, model.name)
        } else {
            helper.setText(R.id.tvName, "")
        }

        if (!StringUtils.isBlankOrNull(model.desp)) {
            helper.setText(R.id.tvTitleDesp, model.desp)
        } else {
            helper.setText(R.id.tvTitleDesp, "")
        }

        if (!StringUtils.isBlankOrNull(model.tagCountStr)) {
            helper.setText(R.id.tvTitleWarn, model.tagCountStr)
        } else {
            helper.setText(R.id.tvTitleWarn, "")
        }

        // Status 2, 3 and 5 get the grey 999999 pill, while 1, 4 and 6 get the red f75959 pill.
        // Any other value matches no branch and leaves the text and background the view already
        // had.
        val tvStatusGo = helper.getTextView(R.id.tvStatusGo)
        when {
            model.isStatus == 3 -> {
                tvStatusGo.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999)
                tvStatusGo.text = "已认证"
            }
            model.isStatus == 5 -> {
                tvStatusGo.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999)
                tvStatusGo.text = "信息不匹配"
            }
            model.isStatus == 4 -> {
                tvStatusGo.text = "去认证"
                tvStatusGo.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
            }
            model.isStatus == 6 -> {
                tvStatusGo.text = "去注册"
                tvStatusGo.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
            }
            model.isStatus == 2 -> {
                tvStatusGo.text = "审核中"
                tvStatusGo.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_999999)
            }
            model.isStatus == 1 -> {
                tvStatusGo.text = "重新认证"
                tvStatusGo.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
            }
        }
    }

    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        // A null helper registers nothing because of the safe call.
        helper?.addChildClickViewIds(R.id.tvStatusGo)
    }

}
