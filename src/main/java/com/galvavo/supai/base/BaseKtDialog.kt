/*
 * Base for centred dialogs that report their own dismissal. onDismiss first runs the parent's
 * handling and then passes this dialog to the listener set by setMyDismissListener. That setter
 * returns the dialog for chaining, and passing null stops the reports.
 */
package com.galvavo.supai.base

import android.content.DialogInterface
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

/**
 * 居中对话框基类，关闭时通知 [DialogDismissListener]。
 */
abstract class BaseKtDialog : BaseCenterDialog() {

    private var myDismissListener: DialogDismissListener? = null

    fun setMyDismissListener(listener: DialogDismissListener?): BaseKtDialog {
        myDismissListener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        myDismissListener?.onDialogDismiss(this)
    }

    interface DialogDismissListener {
        fun onDialogDismiss(dialog: BaseKtDialog?)
    }
}
