/*
 * Builds a form from ReleaseWorkSpecialNeedBean items. getItemViewType picks a layout for each
 * itemType, and fillData fills it in. Type 3 is a section header, types 1 and 2 are answer rows,
 * and every other type gets a free-text EditText whose edits are written back into mData.
 * viewMode, changed through setViewMode, switches every row between editable and read-only and
 * forces a full rebind.
 */
package com.galvavo.supai.adapter

import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.utils.StringUtils

class ReleaseWorkSpecialNeedAdapter2 (recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ReleaseWorkSpecialNeedBean>(recyclerView) {

    override fun fillData(
        helper: BaseViewHolder,
        position: Int,
        model: ReleaseWorkSpecialNeedBean
    ) {
        when (model.itemType) {
            // section title row
            3 -> {
                // The divider above a header is hidden only when that header is the first row, so
                // the list does not start with a line.
                if (position==0){
                    helper.getView<View>(R.id.idViewTopViewLine).visibility=View.GONE
                }else{
                    helper.getView<View>(R.id.idViewTopViewLine).visibility=View.VISIBLE
                }
                if (!StringUtils.isBlankOrNull(model.title)) {
                    helper.setText(R.id.tvTopTitle,model.title)
                } else {
                    helper.setText(R.id.tvTopTitle,"")
                }

            }
            else -> {
                val tvTitle = helper.getTextView(R.id.tvTitle)
                val ivMustFill = helper.getImageView(R.id.ivMustFill)
                val tvAnswer= helper.getTextView(R.id.tvAnswer)
                // The right arrow is attached only when viewMode is 0. Passing null in read-only
                // mode clears an arrow left over on a recycled view.
                tvAnswer?.setCompoundDrawables(null,null,
                    if (viewMode == 0)
                        PboApplication.context.resources.getDrawable (R.mipmap.icon_arrow_black_right)
                    else null,null)
                if (model.isRequired){
                    ivMustFill.visibility=View.VISIBLE
                }else{
                    // INVISIBLE rather than GONE keeps the marker's space in the layout when an
                    // item is optional.
                    ivMustFill.visibility=View.INVISIBLE
                }
                when (model.itemType) {
                    1 -> {
                        if (!StringUtils.isBlankOrNull(model.title)) {
                            tvTitle.text=model.title
                        } else {
                            tvTitle.text=""
                        }
                        if (!StringUtils.isBlankOrNull(model.answerStr)) {
                            tvAnswer.text=model.answerStr
                        } else {
                            tvAnswer.text=""
                            // An empty answer shows the selection hint only while editable. In
                            // read-only mode the hint is cleared, so the user sees no prompt.
                            if (viewMode==0){
                                tvAnswer.hint="请选择"
                            }else{
                                tvAnswer.hint=""
                            }
                        }
                    }
                    2 -> {
                        val tvAnswerWarn =
                            helper.getTextView(R.id.tvAnswerWarn)
                        tvAnswerWarn.setCompoundDrawables(null,null,if (viewMode == 0)
                            PboApplication.context.resources.getDrawable (R.mipmap.icon_arrow_black_right) else null,null)
                        if (!StringUtils.isBlankOrNull(model.title)) {
                            tvTitle.text=model.title
                        } else {
                            tvTitle.text=""
                        }
                        // tvAnswerWarn is cleared on every type-2 bind, so no warning text carries
                        // over from an earlier row.
                        tvAnswerWarn.text=""
                        if (!StringUtils.isBlankOrNull(model.answerStr)) {
                            tvAnswer.text=model.answerStr
                        } else {
                            tvAnswer.text=""
                            if (viewMode==0){
                                tvAnswer.hint="请选择"
                            }else{
                                tvAnswer.hint=""
                            }
                        }
                    }
                    // any other type is a free-text input row
                    else -> {
                        val etInput =
                            helper.getView(R.id.etInput) as EditText
                        if (!StringUtils.isBlankOrNull(model.title)) {
                            tvTitle.text=model.title
                        } else {
                            tvTitle.text=""
                        }
                        etInput.isFocusableInTouchMode=(viewMode == 0)
                        // The listener from the previous bind is kept in the view's tag and
                        // removed first. Without this, a recycled EditText would keep writing into
                        // the old position's bean, and the setText calls below would trigger that
                        // write.
                        if (etInput.tag != null && etInput.tag is CommonEditChangeListener){
                            etInput.removeTextChangedListener(etInput.tag as CommonEditChangeListener)
                        }
                        // In read-only mode, an empty inputContent is replaced by the content of
                        // every problemOptionList entry joined with no separator; for example,
                        // options "A" and "B" display as "AB".
                        if (!StringUtils.isBlankOrNull(model.inputContent)) {
                            etInput.setText(model.inputContent)
                        } else {
                            etInput.setText("")
                            if (viewMode==0){
                                etInput.hint="请填写"
                            }else{
                                val sb = StringBuffer()
                                for (bean in model.problemOptionList) {
                                    sb.append(bean.content)
                                }

                                etInput.setText(sb)
                                etInput.hint=""
                            }
                        }
                        // The listener captures the position at bind time and copies each edit
                        // into mData[position].inputContent, storing "" when
                        // StringUtils.isBlankOrNull rejects the text. It is added only after
                        // setText, so filling the field does not write back into the bean.
                        val onTextChangedListener = object : CommonEditChangeListener() {
                            override fun afterTextChanged(edit: Editable?) {
                                if (edit != null && !StringUtils.isBlankOrNull(edit.toString())) {
                                    mData[position].inputContent=(edit.toString())
                                } else {
                                    mData[position].inputContent=("")
                                }
                            }
                        }
                        etInput.addTextChangedListener(onTextChangedListener)
                        etInput.tag = onTextChangedListener
                    }
                }
            }
        }

    }

    // 0: editable, any other value: read-only
    private var viewMode=0
    /**
     * notifyDataSetChanged rebinds every row, because arrows, hints and focusability all depend on
     * viewMode.
     */
    fun setViewMode(viewMode: Int) {
        this.viewMode = viewMode
        notifyDataSetChanged()
    }

    /**
     * Types 1, 2 and 3 get their own layouts, and type 4 uses the _3 layout while fillData binds
     * it as a free-text row. Any other type falls back to super.getItemViewType but is still bound
     * as free text.
     */
    override fun getItemViewType(position: Int): Int {
        when (mData[position].itemType) {
            1 -> return R.layout.item_release_work_special_need_1
            2 -> return R.layout.item_release_work_special_need_2
            4 -> return R.layout.item_release_work_special_need_3
            3 -> return R.layout.item_release_work_special_need_title
        }
        return super.getItemViewType(position)
    }
}
