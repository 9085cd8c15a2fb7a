/*
 * Reloads the post detail through the presenter for postId, and is skipped while presenter is
 * null.
 */
package com.galvavo.supai.activity

internal class PostDetailRefresher(private val activity: ActForumDetail) : () -> Unit {
    override fun invoke() {
        refresh()
    }

    fun refresh() {
        activity.presenter?.loadDetail(activity.postId)
    }
}
