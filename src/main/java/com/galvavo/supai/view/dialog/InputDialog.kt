/*
 * Collects one line of text in a centered dialog that is three quarters of the screen wide.
 * newInstance stores a type code and a list position in the arguments. dialogBusiness reads them
 * back and picks the title from the type. On confirm it passes the position, the type and the
 * trimmed text to the listener from setConfirmListener, then closes.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.setSingleClick
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class InputDialog : BaseCenterDialog() {

    companion object {
        fun newInstance(type: Int, position: Int): InputDialog {
            val dialogFragment = InputDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("position", position)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    private var confirmListener: ((position: Int, type: Int, content: String) -> Unit)? = null

    override fun dialogBusiness(view: View) {
        // If the arguments are missing, both values fall back to 0. That gives an empty title and
        // no required-text check.
        val type = arguments?.getInt("type") ?: 0
        val actionPosition = arguments?.getInt("position") ?: 0
        val input = view.findViewById<EditText>(R.id.etInput)
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        txtTitle.text = when (type) {
            1 -> "服务类型"
            2 -> "产品/设备"
            3 -> "产品品牌"
            4 -> "产品系列"
            5 -> "原因"
            else -> ""
        }

        val btnCancel = view.findViewById<View>(R.id.btnCancel)
        btnCancel.setSingleClick {
            dismiss()
        }
        val btnConfirm = view.findViewById<View>(R.id.btnConfirm)
        btnConfirm.setSingleClick {
            // Only type 5 rejects blank input, showing a toast and keeping the dialog open. Other
            // types may confirm with blank text: for example, type 3 with "  " passes "" to the
            // listener.
            if (type == 5 && StringUtils.isBlankOrNull(input.text.toString())) {
                ToastUtils2.showLong("请输入原因")
                return@setSingleClick
            }
            confirmListener?.invoke(actionPosition, type, input.text.toString().trim())
            dismiss()
        }
    }

    fun setConfirmListener(confirmListener: (position: Int, type: Int, content: String) -> Unit): InputDialog {
        this.confirmListener = confirmListener
        return this
    }

    override fun bindLayout(): Int = R.layout.dialog_input

    /**
     * Multiplies before dividing, and integer division rounds down. For example, a SCREEN_WIDTH of
     * 1080 gives 3240 / 4 = 810.
     */
    override fun getWidth(): Int =
        PboApplication.SCREEN_WIDTH * 3 / 4

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
