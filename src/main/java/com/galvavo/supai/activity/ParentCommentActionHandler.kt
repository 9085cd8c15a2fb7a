/*
 * Turns a chosen action number for a top-level comment into work on ActForumDetail: 1 replies, 2
 * copies its text, 3 reports and 4 deletes. Any other number is ignored, and every action except
 * copying first checks isLoggedIn.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.ForumDetailCommentBean
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.ToastUtils2
import org.jetbrains.anko.startActivity

internal class ParentCommentActionHandler(
    private val activity: ActForumDetail,
    private val position: Int,
    private val item: ForumDetailCommentBean
) : (Int) -> Unit {
    override fun invoke(positionItem: Int) {
        onActionSelected(positionItem)
    }

    fun onActionSelected(positionItem: Int) {
        when (positionItem) {
            1 -> {
                if (activity.isLoggedIn) {
                    // Only the row position is stored; unlike the child handler, no reply comment
                    // id is set before the comment-type panel opens.
                    activity.setReplyPosition(position)
                    activity.showInputPanelForType(activity.getSendToCommentType())
                }
            }
            2 -> {
                ClipboardUtils.copyText(activity, item.commentItemBean.content)
                ToastUtils2.showLong("拷贝成功")
            }
            3 -> {
                if (activity.isLoggedIn) {
                    activity.startActivity<ActReportPage>("id" to item.commentItemBean.id, "type" to 2)
                }
            }
            4 -> {
                if (activity.isLoggedIn) {
                    activity.setReplyPosition(position)
                    // Passes false where the child handler passes true, and stores no child
                    // position.
                    activity.presenter?.deleteComment(item.commentItemBean.id, false)
                }
            }
        }
    }
}
