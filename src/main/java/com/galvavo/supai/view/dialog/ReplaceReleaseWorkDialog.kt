/*
 * Shows a QR code image loaded from one URL and lets the user copy a second URL to the clipboard.
 * newInstance stores both strings in the fragment arguments under the keys "data" and "object",
 * and dialogBusiness reads them back with the same keys, so the two methods must keep those keys
 * in step.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseCenterDialog

/**
 * 显示二维码并可复制链接
 */
class ReplaceReleaseWorkDialog : BaseCenterDialog() {

    companion object {
        /**
         * The first URL is only displayed as an image and the second is only copied, so they may
         * differ.
         */
        fun newInstance(qrCodeUrl: String, copyUrl: String): ReplaceReleaseWorkDialog {
            val dialog = ReplaceReleaseWorkDialog()
            val bundle = Bundle()
            bundle.putString("data", qrCodeUrl)
            bundle.putString("object", copyUrl)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getWidth(): Int{
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
        // 1080*4/5 = 864.
        return PboApplication.SCREEN_WIDTH*4/5
    }

    override fun getHeight(): Int {
        return PboApplication.SCREEN_HEIGHT/2
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_replace_release_work
    }

    override fun dialogBusiness(view: View) {
        // Missing arguments fall back to an empty string, so later calls never receive null.
        val qrCodeUrl = arguments?.getString("data")?:""
        val copyUrl = arguments?.getString("object")?:""
        ImageLoader2.loadImage(qrCodeUrl, view.findViewById<ImageView>(R.id.ivQRCode))
        view.findViewById<TextView>(R.id.tvCopyLink).clickWithTrigger {
            // One tap copies, then shows a toast, then closes; tvConfirm only closes.
            ClipboardUtils.copyText(activity,copyUrl)
            ToastUtils2.showLong("已经成功复制链接")
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvConfirm).clickWithTrigger {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
