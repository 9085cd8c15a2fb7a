/*
 * Bottom sheet that offers reply, copy, and either report or delete for a comment. The choice
 * reaches a listener, set through the chainable setClickListener, as one of four integer codes.
 * newInstance stores the author flag that decides the third option, and each option dismisses the
 * sheet after notifying the listener.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import kotlinx.android.synthetic.main.dialog_post_comment.view.*

/**
 * 动态评论点击事件dialog
 */
class PostCommentDialog  : BaseBottomDialog() {

    private var clickListener: ((clickType:Int) -> Unit)? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_post_comment
    }

    override fun getWidth(): Int {
        return PboApplication.SCREEN_WIDTH
    }

    override fun dialogBusiness(view: View) {
        // Defaults to false, which shows the report option, when the dialog was not built through
        // newInstance.
        val isAuthor = arguments?.getBoolean("FLAG") ?: false//是否是回复者

        //回复
        view.tvReply.clickWithTrigger {
            clickListener?.invoke(CLICK_TYPE_REPLY)
            dismiss()
        }
        //复制
        view.tvCopy.clickWithTrigger {
            clickListener?.invoke(CLICK_TYPE_COPY)
            dismiss()
        }
        //举报
        view.tvReportDelete.run {
            // This one view switches both its label and the code it sends, so the listener gets 4
            // for the author and 3 otherwise.
            text = if (isAuthor)"删除回复" else "举报"
            clickWithTrigger {
                clickListener?.invoke(if (isAuthor) CLICK_TYPE_DELETE else CLICK_TYPE_REPORT)
                dismiss()
            }
        }
        //取消
        view.tv_dialog_cancel.clickWithTrigger {
            // Cancel only dismisses the sheet; the listener is not called.
            dismiss()
        }
    }

    fun setClickListener(clickListener: (Int) -> Unit): PostCommentDialog  {
        this.clickListener = clickListener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val CLICK_TYPE_REPLY = 1
        const val CLICK_TYPE_COPY = 2
        const val CLICK_TYPE_REPORT = 3
        const val CLICK_TYPE_DELETE = 4

        fun newInstance(isAuthor: Boolean): PostCommentDialog {
            return PostCommentDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("FLAG", isAuthor)//是否是回复者
                }
            }
        }
    }
}
