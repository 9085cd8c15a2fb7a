/*
 * Full-screen guide overlay over a 0.7 dark dim that closes on any tap on its root view and then
 * notifies the caller through an optional listener.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class HomeReleaseGuideDialog : BaseCenterDialog() {
    private var myDismissListener: (() -> Unit)? = null
    override fun getDialogStyle(): Int = R.style.BottomDialogGuide

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float {
        //悬浮窗背景黑色透明
        return 0.7f
    }

    override fun bindLayout(): Int = R.layout.dialog_home_release_guide

    override fun dialogBusiness(view: View) {
        view.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener runs after super.dismiss(), and only when dismiss() itself is called, such as
     * by the root view's tap handler.
     */
    override fun dismiss() {
        super.dismiss()
        myDismissListener?.invoke()
    }

    fun setMyDismissListener(myDismissListener: () -> Unit): HomeReleaseGuideDialog {
        this.myDismissListener = myDismissListener
        return this
    }
}
