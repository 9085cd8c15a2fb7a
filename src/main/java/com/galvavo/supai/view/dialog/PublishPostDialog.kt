/*
 * Shows a bottom sheet with three text rows built in code: publish a job, publish a post, or
 * cancel. onCreateView tags each row, and dialogBusiness, which BaseDialog calls once the view
 * exists, finds each row by that tag. The job row dismisses and then hands off to the caller's
 * listener. The post row dismisses and opens ActPublishPost itself.
 */
package com.galvavo.supai.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.activity.ActPublishPost
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import com.galvavo.supai.view.dialog.base.DialogViews

/**
 * 发布选择：发工单（交给调用方）、发帖子（打开发帖页）、取消。
 */
class PublishPostDialog : BaseBottomDialog() {

    /**
     * Stays null until setSendJobClickListener is called; until then, tapping the job row only
     * dismisses the sheet.
     */
    private var sendJobClickListener: (() -> Unit)? = null

    companion object {
        fun newInstance(): PublishPostDialog = PublishPostDialog()
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    fun setSendJobClickListener(listener: () -> Unit): PublishPostDialog {
        sendJobClickListener = listener
        return this
    }

    /**
     * No layout resource is used, because onCreateView below builds the views in code instead of
     * inflating one.
     */
    override fun bindLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val card = DialogViews.card(context)
        val textColor = Color.parseColor("#333333")
        card.addView(DialogViews.row(context, "发布工单", textColor).apply { tag = "sendJob" })
        card.addView(DialogViews.divider(context))
        card.addView(DialogViews.row(context, "发布帖子", textColor).apply { tag = "post" })
        card.addView(DialogViews.divider(context))
        card.addView(DialogViews.row(context, "取消", Color.parseColor("#999999")).apply { tag = "cancel" })
        return card
    }

    override fun dialogBusiness(view: View) {
        view.findViewWithTag<View>("sendJob").setOnClickListener {
            dismiss()
            sendJobClickListener?.invoke()
        }
        view.findViewWithTag<View>("post").setOnClickListener {
            dismiss()
            startActivity(android.content.Intent(requireContext(), ActPublishPost::class.java))
        }
        view.findViewWithTag<View>("cancel").setOnClickListener { dismiss() }
    }
}
