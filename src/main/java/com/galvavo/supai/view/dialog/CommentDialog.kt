/*
 * Shows a bottom-sheet rating form with three or four star bars, a set of checkable preset tags
 * and a required remark, then passes the scores and a combined comment to a callback the caller
 * supplies. dialogBusiness links each star bar to its label through initSbvView, fills the tag
 * layout from a fixed list, and checks every field when confirm is clicked. The fourth bar is
 * shown and required only when the companion flag mShow is true. newInstance sets that flag, and
 * every instance shares it. If setSubmitClickListener was never called, confirm still checks the
 * fields and then dismisses without reporting anything.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommentTagAdapter
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.StarBarView
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 评论弹窗
 */
class CommentDialog : BaseBottomDialog() {

    /**
     * Receives the four scores and the comment text. When it is null, confirm still checks the
     * fields and dismisses.
     */
    private var submitClickListener: ((abilityScore: Int, serviceScore: Int, qualityScore: Int, speedAgainstServiceScore: Int, comment: String) -> Unit)? = null

    companion object {
        /**
         * Lives in the companion object, so the dialog reads whatever value the most recent
         * newInstance call stored, at the time dialogBusiness runs.
         */
        var mShow = false

        fun newInstance(isShow: Boolean): CommentDialog {
            mShow = isShow
            return CommentDialog()
        }
    }

    override fun bindLayout(): Int = R.layout.dialog_comment

    /**
     * 初始化星星评分条数据
     */
    private fun initSbvView(view: StarBarView,
                            textView: TextView) {
        view.setClick(true)
        view.setIntegerMark(true)
        view.setStarMark(0f)
        // Maps whole-star marks 1 to 5 to a label. Any other mark, such as the starting 0, leaves
        // the label text as it was.
        view.setOnStarChangeListener { mark ->
            when (mark) {
                1f -> textView.text = "非常差"//1
                2f -> textView.text = "差"//2
                3f -> textView.text = "一般"//3
                4f -> textView.text = "好"//4
                5f -> textView.text = "非常好"//5
            }
        }
    }

    override fun dialogBusiness(view: View) {
        val sbvAbility = view.findViewById<StarBarView>(R.id.sbvAbility)//技术能力评分
        val tvAbilityDesp = view.findViewById<TextView>(R.id.tvAbilityDesp)//技术能力描述
        val sbvBehavior = view.findViewById<StarBarView>(R.id.sbvBehavior)//服务意识评分
        val tvBehaviorDesp = view.findViewById<TextView>(R.id.tvBehaviorDesp)//服务意识描述
        val sbvQuality = view.findViewById<StarBarView>(R.id.sbvQuality)//服务质量评分
        val tvQualityDesp = view.findViewById<TextView>(R.id.tvQualityDesp)//服务质量描述
        val idTvSpServiceQuality = view.findViewById<TextView>(R.id.idTvSpServiceQuality)//对接服务评分标题
        val sbvSpServiceQuality = view.findViewById<StarBarView>(R.id.sbvSpServiceQuality)//对接服务评分
        val tvSpServiceQualityDesp = view.findViewById<TextView>(R.id.tvSpServiceQualityDesp)//对接服务描述

        // GONE removes the fourth row from the layout instead of leaving blank space where it was.
        if (mShow) {
            idTvSpServiceQuality.visibility = View.VISIBLE
            sbvSpServiceQuality.visibility = View.VISIBLE
            tvSpServiceQualityDesp.visibility = View.VISIBLE
        } else {
            idTvSpServiceQuality.visibility = View.GONE
            sbvSpServiceQuality.visibility = View.GONE
            tvSpServiceQualityDesp.visibility = View.GONE
        }

        val tagLayout = view.findViewById<TagFlowLayout>(R.id.tagLayout)
        // This order is also the order of the tag views, and the confirm handler reads the tags
        // back by child index.
        val contentList = listOf("工程师沟通能力差", "服务价格贵", "软件操作复杂",
                "时效响应慢", "工程师需要手把手教", "客服态度好", "客服态度差",
                "专业", "发单客户配合积极", "发单客户不配合")
        tagLayout.adapter = CommentTagAdapter(contentList, context)

        initSbvView(sbvAbility, tvAbilityDesp)
        initSbvView(sbvBehavior, tvBehaviorDesp)
        initSbvView(sbvQuality, tvQualityDesp)
        initSbvView(sbvSpServiceQuality, tvSpServiceQualityDesp)

        view.findViewById<View>(R.id.tvConfirm).onClick {
            // A mark below 1 truncates to 0. A bar that was never touched keeps the 0 set in
            // initSbvView, so it blocks submission.
            if (sbvAbility.starMark.toInt() <= 0) {
                ToastUtils2.showLong("工程师技术能力评价不能为空")
                return@onClick
            }
            if (sbvBehavior.starMark.toInt() <= 0) {
                ToastUtils2.showLong("工程师服务意识评价不能为空")
                return@onClick
            }
            if (sbvQuality.starMark.toInt() <= 0) {
                ToastUtils2.showLong("工单服务完成质量评价不能为空")
                return@onClick
            }
            // The fourth bar counts only when mShow is true. When the row is hidden, its 0 mark is
            // ignored.
            if (sbvSpServiceQuality.starMark.toInt() <= 0 && mShow) {
                ToastUtils2.showLong("迅联对接服务评价不能为空")
                return@onClick
            }

            // Looked up from the fragment's root view at click time, not captured with the other
            // views above.
            val etCostRemark = this@CommentDialog.view!!.findViewById<EditText>(R.id.etCostRemark)
            if (StringUtils.isBlankOrNull(etCostRemark.text.toString())) {
                ToastUtils2.showLong("请填写备注")
                return@onClick
            }
            // Treats child i of tagLayout as the view for tag i, and expects each child to hold a
            // cbContent checkbox.
            val tagCount = tagLayout.adapter.getCount()
            val stringBuilder = StringBuilder()
            for (i in 0 until tagCount) {
                val view = tagLayout.getChildAt(i)
                val cbContentNew = view.findViewById<CheckBox>(R.id.cbContent)
                if (cbContentNew.isChecked) {
                    // A comma follows each checked tag. Checking 专业 and 客服态度好 with the remark 准时
                    // gives the comment 专业,客服态度好,准时.
                    stringBuilder.append(cbContentNew.text.toString()).append(",")
                }
            }
            // The fourth score is sent as 0 whenever the fourth row is hidden, whatever its bar
            // holds.
            submitClickListener?.invoke(
                    sbvAbility.starMark.toInt(),
                    sbvBehavior.starMark.toInt(),
                    sbvQuality.starMark.toInt(),
                    if (mShow) sbvSpServiceQuality.starMark.toInt() else 0,
                    "$stringBuilder${etCostRemark.text}")
            dismiss()
        }

    }


    /**
     * Stretches the dialog to the screen width stored on PboApplication.
     */
    override fun getWidth(): Int = PboApplication.SCREEN_WIDTH


    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setSubmitClickListener(submitClickListener: ((abilityScore: Int, serviceScore: Int, qualityScore: Int, speedAgainstServiceScore: Int, comment: String) -> Unit)): CommentDialog {
        this.submitClickListener = submitClickListener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
