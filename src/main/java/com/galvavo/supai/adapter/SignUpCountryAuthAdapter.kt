/*
 * Renders sign-up certification rows from SignUpCountryAuthBean: name, remaining days, sign-up
 * time, a status line and an action button. Each bind first resets the button to visible, red and
 * grey-labelled. The selectedType rule is applied next, and the authstatus branch last, so later
 * steps override earlier ones. Taps on tvButton are registered as child clicks.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.SignUpCountryAuthBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class SignUpCountryAuthAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<SignUpCountryAuthBean>(recyclerView, R.layout.item_sign_up_country_auth) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: SignUpCountryAuthBean) {
        val view=helper.getView<View>(R.id.idViewBlockTop)
        if (position==0){
            view.visibility=View.VISIBLE
        }else{
            view.visibility=View.GONE
        }
        if (!StringUtils.isBlankOrNull(model.authname)) {
            helper.setText(R.id.tvName,model.authname)
        } else {
            helper.setText(R.id.tvName,"")
        }
        // A residueDay of -1 blanks the day count; any other value, including 0, is shown between
        // the fixed prefix and suffix.
        if (model.residueDay == -1) {
            helper.setText(R.id.tvDayCount,"")
        } else {
            helper.setText(R.id.tvDayCount,"剩余天数：" + model.residueDay + "天")
        }
        if (!StringUtils.isBlankOrNull(model.createtime)) {
            helper.setText(R.id.tvSignUpTime,"报名时间：" + model.createtime)
        } else {
            helper.setText(R.id.tvSignUpTime,"")

        }
        val tvEntityStatus=helper.getTextView(R.id.tvEvaStatus)
        val tvButton=helper.getTextView(R.id.tvButton)
        // These defaults are reapplied on every bind because the status branches below change only
        // some of the properties.
        tvButton.visibility=View.VISIBLE
        tvEntityStatus.setTextColor(ResourceUtils.getColor(R.color.color_999999))
        tvButton.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_f75959)
        // When selectedType is 1, rows whose status is not 1 get an INVISIBLE button. The
        // authstatus branch can still change it to GONE, but no branch sets it back to VISIBLE.
        if (1==selectedType){
            if (model.status != 1) {
                tvButton.visibility=View.INVISIBLE
            }
        }
        // For 0, 30 and 60 the button turns orange and becomes GONE when pushstatus is 0 or 2. For
        // 40 it is GONE, and for 50 it is INVISIBLE, so it keeps its space.
        when (model.authstatus) {
            0 -> {//已过期
                tvEntityStatus.text="状态：已过期"
                tvButton.text="重新认证"
                tvButton.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_fd8f28)
                if (model.pushstatus == 0 || model.pushstatus == 2) {
                    tvButton.visibility=View.GONE
                }
            }
            10 -> {//进行中
                // createColorSpan gets start 3 and an end index that differs per status (5 or 7),
                // so only that range of the status text takes the colour.
                tvEntityStatus.text=StringUtils.createColorSpan("状态：进行中",ResourceUtils.getColor(R.color.color_f75959),3,5)
                tvButton.text="去考试"
            }
            20 -> {//考试已通过
                tvEntityStatus.text=StringUtils.createColorSpan("状态：考试已通过",ResourceUtils.getColor(R.color.color_76cc7c),3,7)
                tvButton.text="预约面试"
                tvButton.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_76cc7c)
            }
            30 -> {//考试未通过
                tvEntityStatus.text="状态：考试未通过"
                tvButton.text="重新认证"
                tvButton.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_fd8f28)
                if (model.pushstatus == 0 || model.pushstatus == 2) {
                    tvButton.visibility=View.GONE
                }
            }
            40 -> {//待面试
                tvEntityStatus.text="状态：待面试"
                tvButton.visibility=View.GONE
            }
            50 -> {//已通过
                tvEntityStatus.text=StringUtils.createColorSpan("状态：已通过",ResourceUtils.getColor(R.color.color_76cc7c),3,5)
                tvButton.text="查看证书"
                tvButton.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_76cc7c)
                tvButton.visibility=View.INVISIBLE

            }
            60 -> {//面试未通过
                tvEntityStatus.text="状态：面试未通过"
                tvButton.text="重新认证"
                tvButton.setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_fd8f28)
                if (model.pushstatus == 0 || model.pushstatus == 2) {
                    tvButton.visibility=View.GONE
                }
            }
        }
    }
    /**
     * Starts at -1, so the rule above is skipped until setSelectedType(1) is called. Because the
     * setter does not notify, only rows bound afterwards use the new value.
     */
    private var selectedType=-1
    fun setSelectedType(type:Int){
        this.selectedType=type
    }

    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        helper?.addOnClickListener(R.id.tvButton)
    }
}
