/*
 * Shows a full-screen guide overlay in the BottomDialogGuide style, using the dialog_home_top
 * layout with the background dimmed to 0.7. A tap anywhere on the root view calls dismiss(), which
 * closes the dialog and then runs the optional callback set through setMyDismissListener.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class HomeTopGuideDialog : BaseCenterDialog(){

    private var myDismissListener: (() -> Unit)? = null


    override fun dialogBusiness(view: View) {
        view.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The callback runs only after the base dismissal has finished. It is skipped if no listener
     * was set.
     */
    override fun dismiss() {
        super.dismiss()
        myDismissListener?.invoke()
    }

    /**
     * Returns this, so the call can be chained right after construction.
     */
    fun setMyDismissListener(myDismissListener: () -> Unit): HomeTopGuideDialog {
        this.myDismissListener = myDismissListener
        return this
    }

    override fun getDialogStyle(): Int =
        R.style.BottomDialogGuide

    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT


    override fun getHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun bindLayout(): Int = R.layout.dialog_home_top

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getDimAmount(): Float =
        0.7f
}
