/*
 * Turns a chosen post-menu number into work on ActForumDetail: 1 collects, 2 comments on the post,
 * 3 reports, 4 edits, 5 deletes after a confirm dialog and 6 copies the post's H5 link. Every
 * action except copying checks isLoggedIn first, and numbers outside 1 to 6 do nothing. The post
 * passed in is read only for its link, while the other actions use postId and postDetail from the
 * activity.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.PostDetailBean
import com.galvavo.supai.utils.ClipboardUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.CommonDialog
import org.jetbrains.anko.startActivity

internal class PostMenuClickHandler(
    private val activity: ActForumDetail,
    private val post: PostDetailBean
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        onMenuItemSelected(position)
    }

    fun onMenuItemSelected(position: Int) {
        when (position) {
            1 -> {
                if (activity.isLoggedIn) {
                    activity.presenter?.collectPost(activity.postId)
                }
            }
            2 -> {
                if (activity.isLoggedIn) {
                    // -1 is stored because the target is the post itself rather than a comment
                    // row.
                    activity.setReplyPosition(-1)
                    activity.showInputPanelForType(activity.getSendToPostType())
                }
            }
            3 -> {
                if (activity.isLoggedIn) {
                    // The report type is 1 for a post, while both comment handlers send 2.
                    activity.startActivity<ActReportPage>("id" to activity.postId, "type" to 1)
                }
            }
            4 -> {
                if (activity.isLoggedIn) {
                    // The publish screen gets the activity's current postDetail, not the post
                    // passed to this handler.
                    activity.startActivity<ActPublishPost>("object" to activity.postDetail, "id" to activity.postId)
                }
            }
            5 -> {
                if (activity.isLoggedIn) {
                    // The dialog's right button deletes the post through the presenter, and the
                    // left button only dismisses.
                    CommonDialog.newInstance("确定要删除吗？")
                        .addLeftButton("取消", null)
                        .addRightButton("确定") { _ ->
                            activity.presenter?.deletePost(activity.postId)
                        }.show(activity.supportFragmentManager)
                }
            }
            6 -> {
                ClipboardUtils.copyText(activity, post.postH5Url)
                ToastUtils2.showLong("拷贝成功")
            }
        }
    }
}
