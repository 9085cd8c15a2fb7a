/*
 * Binds recommended resume cards and picks one of two layouts for each item. fillData fills both
 * layouts through the same view ids, so every id it touches must exist in each layout. Optional
 * fields such as job year, work years, job title and job content are set to GONE when blank. Name,
 * distance and the skill line are instead cleared and stay visible. The delete icon is registered
 * as a child click for the screen to handle.
 */
package com.galvavo.supai.adapter

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.RecommendBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 简历推荐适配器
 */
class RecommendAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<RecommendBean>(recyclerView) {


    /**
     * The returned int is a layout resource id, not a small index. Item type 2 selects the pay
     * layout, and any other value, unexpected ones included, falls back to the standard layout.
     */
    override fun getItemViewType(position: Int): Int {

        return if (mData[position].getItemType() == 2){
            R.layout.item_recommend_pay
        }else{
            R.layout.item_recommend

        }

    }

    /**
     * 设置子view监听
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        helper.addChildClick(R.id.ivDelete)
    }

    override fun fillData(helper: BaseViewHolder, position: Int, model: RecommendBean) {
        // Only the first card shows the top spacer block.
        if (position == 0) {
            helper.getView<View>(R.id.viewBlockTop).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.viewBlockTop).visibility = View.GONE
        }
        if (!StringUtils.isBlankOrNull(model.getJobYear())) {
            helper.getTextView(R.id.tvJobYear).visibility = View.VISIBLE
            helper.setText(R.id.tvJobYear, model.getJobYear())
        } else {
            helper.getTextView(R.id.tvJobYear).visibility = View.GONE
            helper.setText(R.id.tvJobYear, "")
        }
        if (!StringUtils.isBlankOrNull(model.getTrueName())) {
            helper.setText(R.id.tvName, model.getTrueName())
        } else {
            helper.setText(R.id.tvName, "")
        }
        val tvWorkYear = helper.getTextView(R.id.tvWorkYear)
        if (!StringUtils.isBlankOrNull(model.getWorkYearCount())) {
            // The string "0" counts as no work years: "3" shows "3年", while "0" or a blank value
            // hides the view.
            if ("0" != model.getWorkYearCount()) {
                tvWorkYear.visibility = View.VISIBLE
                tvWorkYear.text = (model.getWorkYearCount()+"年")
            } else {
                tvWorkYear.visibility = View.GONE
                tvWorkYear.text = ""
            }
        } else {
            tvWorkYear.visibility = View.GONE
            tvWorkYear.text = ""
        }
        val distance = model.getDistance()
        // Distance is used as text as it stands, so "2.5" becomes "距离2.5km".
        if (!StringUtils.isBlankOrNull(distance)) {
            helper.setText(R.id.tvDistance, "距离" + distance + "km")
        } else {
            helper.setText(R.id.tvDistance, "")
        }
        if (!StringUtils.isBlankOrNull(model.getJobTitle())) {
            helper.getTextView(R.id.tvJobTitle).visibility = View.VISIBLE
            helper.setText(R.id.tvJobTitle, model.getJobTitle())
        } else {
            helper.getTextView(R.id.tvJobTitle).visibility = View.GONE
            helper.setText(R.id.tvJobTitle, "")
        }
        if (!StringUtils.isBlankOrNull(model.getJobContent())) {
            helper.getTextView(R.id.tvJobContentDesp).visibility = View.VISIBLE
            helper.setText(R.id.tvJobContentDesp, model.getJobContent())
        } else {
            helper.getTextView(R.id.tvJobContentDesp).visibility = View.GONE
            helper.setText(R.id.tvJobContentDesp, "")
        }
        val ivAvater = helper.getImageView(R.id.ivAvater)

        // Uses the application context instead of mContext and passes the default header icon
        // resource along with the head image URL.
        ImageLoader2.loadImage(PboApplication.context,
                model.getHeadImg(),
                ivAvater,
                R.mipmap.icon_mine_header)
        var idTvGoodSkill: TextView = helper?.getView(R.id.idTvGoodProduct) as TextView
        // When authTag has text it is shown after the "擅长:" prefix; otherwise the text is cleared.
        if (!StringUtils.isNullOrEmpty(model.authTag)){
            idTvGoodSkill.setText("擅长:"+model.authTag)
        } else {
            idTvGoodSkill.setText("")
        }

        Log.e("TAG","fillData: ${model.authTag}")
    }

    /**
     * 实例化FlexBoxManager
     *
     * @param recyclerView
     */
    private fun initFlexBoxRecyclerView(recyclerView: RecyclerView) {
        val flexboxLayoutManager =
                object : FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

    }
}
