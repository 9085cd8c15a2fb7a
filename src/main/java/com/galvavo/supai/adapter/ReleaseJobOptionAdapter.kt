/*
 * Renders each dynamic requirement field as a title, a required marker and an edit box. Whatever
 * the user types is written straight back into the bound item's inputContent and fieldValue.
 */
package com.galvavo.supai.adapter

import android.text.Editable
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ReleaseJobDynamicOptionBean
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextViewValidator

/**
 * 新版发布需求——字段
 */
class ReleaseJobOptionAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ReleaseJobDynamicOptionBean>(recyclerView, R.layout.item_release_job_dynamic_option) {

    /**
     * The required marker's visibility comes from TextViewValidator.visibleIf applied to
     * isRequired.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: ReleaseJobDynamicOptionBean) {
        val ivMustFill = helper.findImageView(R.id.ivMustFill)
        val visibleIfJobOption = TextViewValidator.getLazyInstance().visibleIf(model.isRequired)
        ivMustFill.visibility = visibleIfJobOption
        helper.setText(R.id.tvTitle, model.fieldName)
        val etReleaseContent = helper.findView<EditText>(R.id.etReleaseContent)
        // The previous listener is kept in the EditText's tag and removed first. Without this, a
        // recycled row would keep writing into the item it was bound to before.
        if (etReleaseContent.tag != null && etReleaseContent.tag is CommonEditChangeListener) {
            etReleaseContent.removeTextChangedListener(etReleaseContent.tag as CommonEditChangeListener)
        }
        // The text is set before the new listener is attached, so filling the box does not write
        // back into the item.
        if (!StringUtils.isBlankOrNull(model.inputContent)) {
            etReleaseContent.setText(model.inputContent)
        } else {
            etReleaseContent.setText("")
        }
        // The listener captures this bind's position. Blank or null text stores "" in both fields,
        // and otherwise both get the same typed string.
        val commonEditChangeListener: CommonEditChangeListener = object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || StringUtils.isBlankOrNull(s.toString())) {
                    mData[position].fieldValue = ""
                    mData[position].inputContent = ""
                } else {
                    mData[position].inputContent = s.toString()
                    mData[position].fieldValue = s.toString()
                }
            }
        }
        etReleaseContent.addTextChangedListener(commonEditChangeListener)
        // Keeps the listener so the next bind of this view can detach it.
        etReleaseContent.tag = commonEditChangeListener
    }
}
