/*
 * Shows a centred dialog with a warning and confirm/cancel buttons. Chained setters set its
 * message, button texts and visibility, listeners and cancelability before it is shown.
 * dialogBusiness copies those fields onto the views when the dialog body is built, so setters
 * called after that do not change the views already built. Each button runs its listener and then
 * dismisses. onDismiss tells DialogDismissListener whether the confirm button caused the
 * dismissal.
 */
package com.galvavo.supai.view.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

class MineAddressManageDialog : BaseCenterDialog() {
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmVisible = true
    private var cancelVisible = true
    private var message: String? = null
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null
    private var cancleable: Boolean = true
    private var dismissListener: DialogDismissListener? = null
    /**
     * Only the confirm click sets this, and it is never cleared, so it stays true for any later
     * dismissal of the same instance.
     */
    private var isClickConfirm: Boolean = false

    var tvWarn: TextView? = null
    var tvConfirm: TextView? = null
    var tvCancel: TextView? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_mine_address_manage_delete_warn
    }

    override fun dialogBusiness(view: View) {
        tvWarn = view.findViewById(R.id.tvWarn)
        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvCancel = view.findViewById(R.id.tvCancel)

        // A null or empty message clears the warning text instead of keeping the text from the
        // layout.
        if (!TextUtils.isEmpty(message)) {
            tvWarn!!.text = message
        } else {
            tvWarn!!.text = ""
        }

        if (confirmVisible) {
            tvConfirm!!.visibility = View.VISIBLE
        }else {
            tvConfirm!!.visibility = View.GONE
        }

        if (cancelVisible) {
            tvCancel!!.visibility = View.VISIBLE
        }else {
            tvCancel!!.visibility = View.GONE
        }

        // A null or empty button text leaves the text defined in the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm!!.text = confirmText
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel!!.text = cancelText
        }

        tvConfirm!!.setOnClickListener {
            // The flag is set before dismiss() so that onDismiss reports true.
            isClickConfirm = true
            confirmListener?.onClick(it)
            dismiss()
        }
        tvCancel!!.setOnClickListener {
            cancelListener?.onClick(it)
            dismiss()
        }
        // When false, DialogFragment's cancelable flag stops back-press and outside-touch
        // dismissal, so only the buttons can close the dialog.
        setCancelable(cancleable)
    }

    override fun getHeight(): Int {
       // Height scales from a design 1334 units tall. For example, a 2668 px screen gives 720 px
       // with confirm shown and 500 px without it. Multiplying before dividing stops integer
       // division from truncating the ratio to zero.
       return if (confirmVisible) {
           PboApplication.SCREEN_HEIGHT * 360 / 1334
       }else {
           PboApplication.SCREEN_HEIGHT * 250 / 1334
       }
    }

    override fun getWidth(): Int {
       // For example, a 1080 px wide screen gives 1080 * 600 / 750 = 864 px.
       return PboApplication.SCREEN_WIDTH * 600 / 750
    }

    fun setMessage(message: String?): MineAddressManageDialog {
        this.message = message
        return this
    }

    fun setConfirmText(confirmText: String?): MineAddressManageDialog {
        this.confirmText = confirmText
        return this
    }

    fun setCancelText(cancelText: String?): MineAddressManageDialog {
        this.cancelText = cancelText
        return this
    }

    fun setConfirmVisible(confirmVisible: Boolean): MineAddressManageDialog {
        this.confirmVisible = confirmVisible
        return this
    }

    fun setCancelVisible(cancelVisible: Boolean): MineAddressManageDialog {
        this.cancelVisible = cancelVisible
        return this
    }

    fun setConfirmClickListener(listener: View.OnClickListener?): MineAddressManageDialog {
        this.confirmListener = listener
        return this
    }

    fun setCancelClickListener(listener: View.OnClickListener?): MineAddressManageDialog {
        this.cancelListener = listener
        return this
    }

    fun setDialogCancelable(cancleable: Boolean): MineAddressManageDialog {
        this.cancleable = cancleable
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal route, so cancel, back-press or outside-touch dismissals
        // report false unless confirm was clicked earlier.
        dismissListener?.dialogDismiss(isClickConfirm)
    }

    fun setDismissListener(dismissListener: DialogDismissListener?): MineAddressManageDialog {
        this.dismissListener = dismissListener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MineAddressManageDialog()
    }

    interface DialogDismissListener {
        fun dialogDismiss(isClickConfirm: Boolean)
    }
}
