/*
 * Shows a centered notice with a title and a description. The confirm button runs the optional
 * listener and then closes the dialog, while the close icon only closes it. Both texts must be set
 * through the chained setters before dialogBusiness runs, because it throws
 * IllegalArgumentException if either is blank.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import kotlinx.android.synthetic.main.dialog_sp_vip_warn.view.*

// 会员提示弹框
class SpVipWarnDialog : BaseCenterDialog() {

    private var clickConfirmListener: (() -> Unit?)? = null
    private var titleName = ""
    private var titleNameDesp = ""


    companion object {
        fun newInstance(): SpVipWarnDialog {
            val dialog = SpVipWarnDialog()
            return dialog
        }
    }


    override fun bindLayout(): Int = R.layout.dialog_sp_vip_warn

    override fun dialogBusiness(rootView: View) {
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        val tvTitleDesp = rootView.findViewById<TextView>(R.id.tvTitleDesp)

        // Rather than show an empty heading, a blank title aborts the build; callers must pass
        // non-blank text to both setTitleNameStr and setTitleNameDespStr.
        if (StringUtils.isBlankOrNull(titleName)) {
            throw IllegalArgumentException("titleName is not be null")
        }
        tvTitle.text = titleName

        if (StringUtils.isBlankOrNull(titleNameDesp)) {
            throw IllegalArgumentException("titleNameDesp is not be null")
        }
        tvTitleDesp.text = titleNameDesp


        rootView.tvKnow.clickWithTrigger {
            // The listener runs before dismiss, while the dialog is still attached; with no
            // listener set, the button only closes the dialog.
            clickConfirmListener?.invoke()

            dismiss()
        }
        // Closing through the icon skips clickConfirmListener.
        rootView.ivClose.clickWithTrigger {
            dismiss()
        }

    }


    fun setClickConfirmListener(listener: () -> Unit): SpVipWarnDialog {
        this.clickConfirmListener = listener
        return this

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setTitleNameStr(name: String): SpVipWarnDialog {
        this.titleName = name
        return this
    }

    fun setTitleNameDespStr(desp: String): SpVipWarnDialog {
        this.titleNameDesp = desp
        return this
    }
}
