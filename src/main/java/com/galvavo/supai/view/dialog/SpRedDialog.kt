/*
 * Shows a centered dialog that loads an image from urlStr into the QR-code ImageView and closes
 * when the close icon is tapped. urlStr is read only once, when dialogBusiness builds the view, so
 * setUrlStr must be chained after newInstance and before the dialog is shown.
 */
package com.galvavo.supai.view.dialog

import android.view.View
import android.widget.ImageView
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import kotlinx.android.synthetic.main.dialog_sp_red.view.*

// 二维码弹框
class SpRedDialog : BaseCenterDialog() {

    private var clickConfirmListener: (() -> Unit?)? = null
    // Image address passed to ImageLoader2 in dialogBusiness; changing it after the view is built
    // does not reload the image.
    private var urlStr = ""


    companion object {
        fun newInstance(): SpRedDialog {
            val dialog = SpRedDialog()
            return dialog
        }
    }


    override fun bindLayout(): Int = R.layout.dialog_sp_red

    override fun dialogBusiness(rootView: View) {


        val imageView = rootView.findViewById<ImageView>(R.id.iv_qrCode);

        ImageLoader2.display(context,urlStr,imageView);

        rootView.ivClose.clickWithTrigger {
            dismiss()
        }

    }


    fun setClickConfirmListener(listener: () -> Unit): SpRedDialog {
        this.clickConfirmListener = listener
        return this

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Returns this so callers can chain it straight after newInstance().
    fun setUrlStr(name: String): SpRedDialog {
        this.urlStr = name
        return this
    }

}
