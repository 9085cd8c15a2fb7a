/*
 * Shows a full-screen guide overlay, dimmed to 0.7 and styled with BottomDialogGuide, that closes
 * on any tap on its root view. Closing through dismiss() then runs the callback registered with
 * setMyDismissListener, which returns the dialog for chaining.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.widget.LinearLayout
import com.galvavo.supai.R
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class WorkProgressGuideDialog: BaseCenterDialog() {

    override fun getDialogStyle(): Int {
        return R.style.BottomDialogGuide
    }

    override fun getWidth(): Int = LinearLayout.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = LinearLayout.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float  = 0.7f

    override fun dialogBusiness(view: View) {
        view.setOnClickListener {
            dismiss()
        }
    }


    override fun bindLayout(): Int = R.layout.dialog_work_progress_guide

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var myDismissListener :(() -> Unit)? = null

    fun setMyDismissListener(myDismissListener: (() -> Unit)) : WorkProgressGuideDialog{
        this.myDismissListener = myDismissListener
        return this
    }

    /**
     * The callback runs after super.dismiss() on every call, including the root-view tap, and is
     * skipped when none was set.
     */
    override fun dismiss() {
        super.dismiss()
        myDismissListener?.invoke()
    }

}
