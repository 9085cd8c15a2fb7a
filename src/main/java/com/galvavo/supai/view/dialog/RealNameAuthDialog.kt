/*
 * Shows a centered tip card with a title, an instruction text and one action row, all built in
 * code. dialogBusiness finds the action row by its tag. Tapping it dismisses the dialog first and
 * then runs the caller's listener, if one was set.
 */
package com.galvavo.supai.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galvavo.supai.PboApplication
import com.galvavo.supai.view.dialog.base.BaseCenterDialog
import com.galvavo.supai.view.dialog.base.DialogViews

/**
 * 实名认证拍摄身份证前的提示，点「去拍摄」后交给调用方打开拍照/相册。
 */
class RealNameAuthDialog : BaseCenterDialog() {

    private var clickListener: (() -> Unit)? = null

    companion object {
        fun newInstance(): RealNameAuthDialog = RealNameAuthDialog()
    }

    fun setClickListener(listener: () -> Unit): RealNameAuthDialog {
        clickListener = listener
        return this
    }

    /**
     * Four fifths of the screen width in pixels; for example, a width of 1080 gives 864.
     */
    override fun getWidth(): Int = PboApplication.SCREEN_WIDTH * 4 / 5

    override fun bindLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val card = DialogViews.card(context)
        val padding = DialogViews.dp(context, 20f)
        // The bottom padding is zero so the divider and the action row sit on the card's lower
        // edge.
        card.setPadding(padding, padding, padding, 0)
        card.addView(DialogViews.text(context, "拍摄提示", 17f, Color.parseColor("#333333"), true))
        card.addView(DialogViews.text(context, "请拍摄本人身份证原件，保证四角完整、文字清晰、无反光遮挡",
                14f, Color.parseColor("#666666")).apply {
            // Half the padding above the text and a full padding below it separate it from the
            // title and the divider; with 20dp that is 10dp above and 20dp below.
            setPadding(0, padding / 2, 0, padding)
        })
        card.addView(DialogViews.divider(context))
        card.addView(DialogViews.row(context, "去拍摄", Color.parseColor("#F75959")).apply {
            tag = "go"
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        })
        return card
    }

    override fun dialogBusiness(view: View) {
        view.findViewWithTag<View>("go").setOnClickListener {
            dismiss()
            clickListener?.invoke()
        }
    }
}
