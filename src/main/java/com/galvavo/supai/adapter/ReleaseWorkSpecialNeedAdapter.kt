/*
 * Shows the special-need questions of a release form, with one layout per itemType. Types 1 and 2
 * display a title and answer text, and any other value shows an editable answer. getItemViewType
 * returns the layout id for the type and fillData binds that same type's views, so the two must
 * stay in step. Text typed into the editable answer is copied back into the bean's inputContent.
 */
package com.galvavo.supai.adapter

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.utils.StringUtils

class ReleaseWorkSpecialNeedAdapter(mRecyclerView: RecyclerView) :
    BaseRecyclerAdapter<ReleaseWorkSpecialNeedBean>(mRecyclerView) {
    override fun fillData(h: BaseViewHolder, position: Int, model: ReleaseWorkSpecialNeedBean) {
        val tvTitle: TextView = h.getTextView(R.id.tvTitle)
        val ivMustFill: ImageView = h.getImageView(R.id.ivMustFill)
        val tvAnswer: TextView = h.getTextView(R.id.tvAnswer)
        // INVISIBLE rather than GONE keeps the marker's space in the row when the item is not
        // required.
        if (model.isRequired){
            ivMustFill.visibility = View.VISIBLE
        }else{
            ivMustFill.visibility = View.INVISIBLE
        }
        // itemType must match the branch getItemViewType chose, because each branch looks up views
        // from that layout, such as tvAnswerWarn for type 2 and etAnswer for the rest.
        when(model.itemType){
            1->{
                if (!StringUtils.isBlankOrNull(model.title)) {
                    tvTitle.text = model.title
                }else{
                    tvTitle.text = ""
                }
                if (!StringUtils.isBlankOrNull(model.answerStr)) {
                    tvAnswer.text = model.answerStr
                }else{
                    tvAnswer.text = ""
                }
            }
            2->{
                val tvAnswerWarn: TextView = h.getTextView(R.id.tvAnswerWarn)
                if (!StringUtils.isBlankOrNull(model.title)) {
                    tvTitle.text = model.title
                }else{
                    tvTitle.text = ""
                }

                // The warning text is reset to a single space on every bind.
                tvAnswerWarn.text = " "
                if (!StringUtils.isBlankOrNull(model.answerStr)) {
                    tvAnswer.text = model.answerStr
                }else{
                    tvAnswer.text = ""
                }
            }
            else ->{
                val etAnswer: EditText = h.getView(R.id.etAnswer)

                if (!StringUtils.isBlankOrNull(model.title)) {
                    tvTitle.text = model.title
                }else{
                    tvTitle.text = ""
                }
                // drop the listener of a recycled view before setting the text
                if (etAnswer.tag !=null && etAnswer.tag is CommonEditChangeListener) {
                    etAnswer.removeTextChangedListener(etAnswer.tag as CommonEditChangeListener)
                }
                etAnswer.setText(model.inputContent)
                // Blank or null input is stored as an empty string in the row at the position
                // captured when this listener was bound.
                val commonEditChangeListener = object : CommonEditChangeListener() {
                    override fun afterTextChanged(s: Editable?) {
                        if (s!=null &&!StringUtils.isBlankOrNull(s.toString())){
                            mData[position].inputContent = s.toString()
                        }else{
                            mData[position].inputContent = ""
                        }
                    }
                }
                etAnswer.addTextChangedListener(commonEditChangeListener)
                etAnswer.tag = commonEditChangeListener
            }
        }

    }

    override fun getItemViewType(position: Int): Int {

        val model = mData[position]
        // Any itemType other than 1 or 2, including 0, gets the editable layout.
        return when(model.itemType){
            1->{
                R.layout.item_release_work_special_need_1
            }
            2->{
                R.layout.item_release_work_special_need_2
            }
            else->{
                R.layout.item_release_work_special_need_3
            }
        }
    }
}
