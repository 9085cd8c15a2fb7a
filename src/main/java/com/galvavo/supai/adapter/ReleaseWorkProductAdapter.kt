/*
 * Lists the service products of a release form, each with an editable number field.
 * getItemViewType maps each bean's viewType to a layout id: 1 gives the add row, and any other
 * value gives the product layout. fillData binds only beans whose viewType is 2, filling names,
 * tags and a numbered title. It also copies typed text back into mData, so the list holds the
 * current input. setItemChildListener registers four child views of the product layout for clicks.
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
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextViewValidator

class ReleaseWorkProductAdapter(mRecyclerView: RecyclerView) :
    BaseRecyclerAdapter<ReleaseWorkProductBean>(mRecyclerView) {
    override fun fillData(
        h: BaseViewHolder,
        position: Int,
        model: ReleaseWorkProductBean
    ) {
        if(model.viewType==2){
            h.setText(R.id.tvProductName,model.serviceName)
            val view: View = h.getView(R.id.vBottomLine)
            // The bottom line is hidden while mData holds 2 rows or fewer and shown from 3 rows
            // up.
            if (mData.size<=2){
                view.visibility = View.GONE
            }else{
                view.visibility = View.VISIBLE
            }

            // Titles count from 1, so position 0 shows 服务产品(1).
            h.setText(R.id.tvTitle,"服务产品(${position+1})")
            val editText: EditText = h.getView(R.id.etInput)
            val ivBrand: ImageView = h.getImageView(R.id.idIvProductBrand)
            val ivSeries: ImageView = h.getImageView(R.id.idIvProductSeries)
            ivBrand.visibility = TextViewValidator.getLazyInstance().visibleIf(model.isBrand)
            // drop the listener of a recycled view before setting the text
            if (editText.tag !=null && editText.tag is CommonEditChangeListener) {
                editText.removeTextChangedListener(editText.tag as CommonEditChangeListener)
            }
            editText.setText(model.number)
            // A new listener is made on each bind and captures this position; it stores blank or
            // null text as an empty string.
            val commonEditChangeListener = object : CommonEditChangeListener() {
                override fun afterTextChanged(s: Editable?) {
                    if (s!=null && !StringUtils.isBlankOrNull(s.toString())){
                        mData[position].number = s.toString()
                    }else{
                        mData[position].number = ""
                    }
                }
            }
            editText.addTextChangedListener(commonEditChangeListener)
            // The listener is kept in the tag so the next bind of this reused view can remove it
            // before setText. Otherwise setText would write the new text into the row the view
            // showed before.
            editText.tag = commonEditChangeListener

            // Every text is set, and blank values become empty text, so a reused view shows
            // nothing from its previous row.
            if (!StringUtils.isBlankOrNull(model.realmName)){
                h.setText(R.id.tvTagOne,model.realmName)
            }else{
                h.setText(R.id.tvTagOne,"")
            }
            if (!StringUtils.isBlankOrNull(model.brandName)){
                h.setText(R.id.tvBrandName,model.brandName)
            }else{
                h.setText(R.id.tvBrandName,"")
            }
            if (!StringUtils.isBlankOrNull(model.seriesName)){
                h.setText(R.id.tvSeries,model.seriesName)
            }else{
                h.setText(R.id.tvSeries,"")
            }

            val tvTag: TextView = h.getTextView(R.id.tvTagTwo)
            // serviceType 1 gets the standard billing background and label; any other value gets
            // the project negotiation ones.
            if (model.serviceType==1){
                tvTag.setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28_2)
                tvTag.text = "标准计费"
            }else{
                tvTag.text = "项目议价"
                tvTag.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = mData[position]
        if(model.viewType==1){
            return R.layout.item_release_work_product_add
        }
        return R.layout.item_release_work_product_v2
    }

    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        // Only the product layout has these views, so the add row registers none.
        if(viewType==R.layout.item_release_work_product_v2){
            helper.setItemChildClickListener(R.id.vBottomLine)
            helper.setItemChildClickListener(R.id.tvTreeFName)
            helper.setItemChildClickListener(R.id.tvBrandName)
            helper.setItemChildClickListener(R.id.tvSeries)
        }
    }
}
