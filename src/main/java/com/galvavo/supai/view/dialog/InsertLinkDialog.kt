/*
 * Asks for a link address and a title in a centered dialog. Confirm refuses a blank address with a
 * toast and leaves the dialog open. Otherwise it hands both trimmed values to the listener
 * registered through setConfirmListener and closes. Cancel only closes.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.extend.setSingleClick
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class InsertLinkDialog : BaseCenterDialog() {

    companion object {
        fun newInstance(): InsertLinkDialog {
            val dialogFragment = InsertLinkDialog()
            return dialogFragment
        }
    }

    /**
     * Stays null until setConfirmListener is called. Confirming without a listener still closes
     * the dialog.
     */
    private var confirmListener: ((linkAddress: String,linkTitle:String) -> Unit)? = null

    override fun dialogBusiness(view: View) {
        val inputAddress = view.findViewById<EditText>(R.id.etLinkAddress)
        val inputTitle = view.findViewById<EditText>(R.id.etLinkTitle)
        view.findViewById<TextView>(R.id.btnConfirm)
            .setSingleClick {
                if (StringUtils.isBlankOrNull(inputAddress.text.toString())){
                    ToastUtils2.showLong("请输入链接地址")
                    return@setSingleClick
                }
                // The title is never checked, so it can reach the listener as an empty string.
                confirmListener?.invoke(inputAddress.text.toString().trim(),inputTitle.text.toString().trim())
                dismiss()
            }
        view.findViewById<TextView>(R.id.btnCancel)
            .setSingleClick {
                dismiss()
            }
    }

    fun setConfirmListener(
        confirmListener: (linkAddress: String,linkTitle: String) -> Unit
    ): InsertLinkDialog {
        this.confirmListener = confirmListener
        return this
    }

    override fun bindLayout(): Int = R.layout.dialog_insert_link

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
