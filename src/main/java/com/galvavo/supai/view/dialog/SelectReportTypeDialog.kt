/*
 * Shows a two-button dialog that runs the callback for the tapped side and then closes itself. The
 * setters store the callbacks in fields and return the dialog so calls can be chained. Because the
 * callbacks live only in fields and not in the arguments, they must be set on the same instance
 * that is shown.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class SelectReportTypeDialog : BaseCenterDialog() {

    /**
     * Stays null until its setter is called; tapping that side then only dismisses the dialog.
     */
    private var leftClickListener: (() -> Unit)? = null
    private var rightClickListener: (() -> Unit)? = null

    companion object {
        fun newInstance():SelectReportTypeDialog{
            val dialog = SelectReportTypeDialog()
            return dialog
        }
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_select_report_type
    }

    override fun dialogBusiness(view: View) {
        view.findViewById<View>(R.id.tvLeft).clickWithTrigger {
            // The callback runs before dismiss, so it still executes while the dialog is attached.
            leftClickListener?.invoke()
            dismiss()
        }
        view.findViewById<View>(R.id.tvRight).clickWithTrigger {
            rightClickListener?.invoke()
            dismiss()
        }
    }

    fun setLeftClickListener(leftClickListener: () -> Unit): SelectReportTypeDialog{
        this.leftClickListener = leftClickListener
        return this
    }

    fun setRightClickListener(rightClickListener: () -> Unit): SelectReportTypeDialog{
        this.rightClickListener = rightClickListener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
