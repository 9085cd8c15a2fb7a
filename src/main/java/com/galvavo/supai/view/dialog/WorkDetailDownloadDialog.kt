/*
 * Builds the confirmation shown before downloading a service order: the message links to an EHS
 * notice page, one button runs the caller's confirm callback and closes, the other only closes.
 * The callback is read at tap time, so it must be set through setConfirmClick beforehand.
 */
package com.galvavo.supai.view.dialog

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import kotlinx.android.synthetic.main.dialog_normal_layout.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class WorkDetailDownloadDialog: BaseCenterDialog() {

    private var onConfirmClickListener: (() -> Unit)?=null

    override fun dialogBusiness(view: View) {
        view.tv_title.text="下载服务单"
        view.tv_title.visibility = View.VISIBLE

        val spannable = SpannableString("我已阅读EHS须知")
        // Offsets 4 to 9, exclusive at both ends, cover exactly "EHS须知", the last five of the nine
        // characters, so changing the text means changing these offsets.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity,ActJsBridgeWebView::class.java)
                    intent.putExtra("url","https://www.company.example/html/introduce/safetyProtocol.html")
                    intent.putExtra("type", 5)
                    intent.putExtra("title", "EHS须知")
                    startActivity(intent)
                    // Set inside onClick, so the transparent tap highlight applies only from the
                    // first tap on.
                    view.tv_msg.highlightColor = ResourceUtils.getColor(android.R.color.transparent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color=ResourceUtils.getColor(R.color.tab_red)
                }
            },
            4, 9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        view.tv_msg.movementMethod=LinkMovementMethod.getInstance()
        view.tv_msg.text = spannable
        view.tv_cancel.text="同意并继续"
        view.tv_cancel.setTextColor(ResourceUtils.getColor(R.color.tab_red))
        // tv_cancel carries the agree-and-continue action here, invoking the callback, if any,
        // before dismissing.
        view.tv_cancel.onClick {
            onConfirmClickListener?.invoke()
            dismiss()
        }
        view.tv_reserve.text="取消"
        view.tv_reserve.setTextColor(ResourceUtils.getColor(R.color.color_666666))
        view.tv_reserve.onClick {
            dismiss()
        }

    }

    /**
     * Returns the dialog for chaining; null leaves the confirm button only dismissing.
     */
    fun setConfirmClick(clickListener:(() -> Unit)?):WorkDetailDownloadDialog{
        this.onConfirmClickListener=clickListener
        return this
    }

    override fun bindLayout(): Int = R.layout.dialog_normal_layout

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
