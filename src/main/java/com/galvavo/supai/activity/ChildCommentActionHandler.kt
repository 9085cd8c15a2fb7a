/*
 * Turns a chosen action number for a nested comment into work on ActForumDetail: 1 replies to it,
 * 2 copies its text, 3 reports it and 4 deletes it. It is handed over as an (Int) -> Unit, so
 * invoke only forwards to onActionSelected, and any other number does nothing. Replying, reporting
 * and deleting run only while isLoggedIn is true; copying needs no login.
 */
package com.galvavo.supai.activity

import android.widget.EditText
import com.galvavo.supai.R
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.ToastUtils2
import org.jetbrains.anko.startActivity

internal class ChildCommentActionHandler(
    private val activity: ActForumDetail,
    private val clickBean: CommentItemBean,
    private val parentPosition: Int,
    private val childPosition: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        onActionSelected(position)
    }

    fun onActionSelected(position: Int) {
        when (position) {
            1 -> {
                if (activity.isLoggedIn) {
                    // The reply target is this child's id, but the stored position is the parent
                    // row's, not the child's.
                    activity.setReplyCommentId(clickBean.id)
                    activity.setReplyPosition(parentPosition)
                    activity.findViewById<EditText>(R.id.editText)
                        .setHint("回复${clickBean.userName}:")
                    activity.showInputPanelForType(activity.getSendToReplyType())
                }
            }
            2 -> {
                ClipboardUtils.copyText(activity, clickBean.content)
                ToastUtils2.showLong("拷贝成功")
            }
            3 -> {
                if (activity.isLoggedIn) {
                    activity.startActivity<ActReportPage>("id" to clickBean.id, "type" to 2)
                }
            }
            4 -> {
                if (activity.isLoggedIn) {
                    // Both positions are stored before the call, and deleteComment gets true here
                    // where the parent handler passes false.
                    activity.setChildPosition(childPosition)
                    activity.setReplyPosition(parentPosition)
                    activity.presenter?.deleteComment(clickBean.id, true)
                }
            }
        }
    }
}
