/*
 * Shows a full-screen guide overlay: the window fills the screen over a dim background, and a
 * white tip is centered in a transparent FrameLayout. A single click listener on the root closes
 * it.
 */
package com.galvavo.supai.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvavo.supai.base.BaseKtDialog
import com.galvavo.supai.view.dialog.base.DialogViews

/**
 * 发布工单页的替换发布引导：全屏蒙层上的说明，点任意处关闭。
 */
class ReplaceReleaseGuideDialog : BaseKtDialog() {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Darker than BaseDialog's 0.5 default, which gives the white tip text more contrast.
     */
    override fun getDimAmount(): Float = 0.7f

    override fun bindLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val padding = DialogViews.dp(context, 16f)
        val tip = DialogViews.text(context, "可一键替换工单内容后重新发布\n\n我知道了", 15f, Color.WHITE)
        tip.setPadding(padding, padding, padding, padding)
        root.addView(tip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return root
    }

    override fun dialogBusiness(view: View) {
        // The root fills the whole window, so this listener takes taps anywhere on the screen
        // around the tip.
        view.setOnClickListener { dismiss() }
    }
}
