/*
 * Renders one consultation row per PayConsultChildBean, showing a title, hint text, a status badge
 * styled by consultStatus, an optional amount and a preview of the last chat message. Blank
 * strings from the bean become empty text, and a spacer block appears only under the last item.
 * The preview is built by passing lastMsg through EaseCommonUtils.getMessageDigest and then
 * EaseSmileUtils.getSmiledText, both with the PboApplication context.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.PayConsultChildBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.easeui.utils.EaseCommonUtils
import com.galvavo.supai.view.easeui.utils.EaseSmileUtils

class PayConsultChildAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<PayConsultChildBean>(recyclerView, R.layout.item_pay_consult_child) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: PayConsultChildBean) {
        // Comparing against mData.size - 1 picks out the last row; in a list of 5 items, only
        // position 4 shows idViewBlock.
        if (mData.size - 1 == position) {
            helper.getView<View>(R.id.idViewBlock).visibility=View.VISIBLE
        } else {
            helper.getView<View>(R.id.idViewBlock).visibility=View.GONE
        }
        if (!StringUtils.isBlankOrNull(model.hintMessage)) {
            helper.setText(R.id.tvState,model.hintMessage)
        } else {
            helper.setText(R.id.tvState,"")
        }
        val tvEvaStatus= helper.getTextView(R.id.tvEvaStatus)
        if (!StringUtils.isBlankOrNull(model.strConsultStatus)) {
            tvEvaStatus.text=model.strConsultStatus
        } else {
            tvEvaStatus.text=""
        }
        // consultStatus 2 gets the f75959 text colour and outline, 3 gets the fd8f28 pair, and
        // every other value falls back to the grey 999999 style. Because colour and background are
        // set in every branch, a recycled badge does not keep the previous row's look.
        when(model.consultStatus){
            2->{
                tvEvaStatus.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                tvEvaStatus.background=ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9_5)
            }
            3->{
                tvEvaStatus.setTextColor(ResourceUtils.getColor(R.color.color_fd8f28))
                tvEvaStatus.background=ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_fd8f28_5)
            }
            else->{
                tvEvaStatus.setTextColor(ResourceUtils.getColor(R.color.color_999999))
                tvEvaStatus.background=ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_999999_f9f9f9_5)

            }
        }
        // The preview appears only when lastMsg exists. If its "To" string attribute is blank, the
        // digest is shown. If "To" is set, the digest is shown only when it equals
        // UserRoles.getUserPrefix(), and otherwise tvDesp is hidden.
        if (model.lastMsg != null) {
            val localTo=model.lastMsg.getStringAttribute("To","")
            if (!StringUtils.isBlankOrNull(localTo)) {
                if (UserRoles.getUserPrefix()==localTo){
                    helper.getTextView(R.id.tvDesp).visibility=View.VISIBLE
                    helper.setText(R.id.tvDesp, EaseSmileUtils.getSmiledText(
                        PboApplication.getContext(),
                        EaseCommonUtils.getMessageDigest(
                            model.lastMsg,
                            PboApplication.getContext()
                        )))
                }else{
                    helper.getTextView(R.id.tvDesp).visibility=View.GONE
                }
            } else {
                helper.getTextView(R.id.tvDesp).visibility=View.VISIBLE
                helper.setText(R.id.tvDesp, EaseSmileUtils.getSmiledText(
                    PboApplication.getContext(),
                    EaseCommonUtils.getMessageDigest(
                        model.lastMsg,
                        PboApplication.getContext()
                    )))
            }
        } else {
            helper.getTextView(R.id.tvDesp).visibility=View.GONE
            helper.setText(R.id.tvDesp,"")
        }
        // A blank realAmount hides tvAmount instead of showing an empty label. Otherwise the value
        // goes through MoneyFormat.formatMoneyPrefix before display.
        if (!StringUtils.isBlankOrNull(model.realAmount)) {
            helper.getTextView(R.id.tvAmount).visibility=View.VISIBLE
            helper.setText(R.id.tvAmount,MoneyFormat.formatMoneyPrefix(model.realAmount))
        } else {
            helper.getTextView(R.id.tvAmount).visibility=View.GONE
        }
        if (!StringUtils.isBlankOrNull(model.title)) {
            helper.setText(R.id.tvTitle,model.title)
        } else {
            helper.setText(R.id.tvTitle,"")
        }
    }

}
