/*
 * Loads pages of forum posts for one post category, sends likes on single posts and reports
 * results to the attached view. Requests are ordered, signed parameter maps turned into JSON
 * bodies and sent through RetrofitClient with RxSchedulers.withErrorHandling, and each
 * subscription is registered with addDisposable. Callbacks check mView for null before touching
 * it. Unlike the follow list, post loading shows no loading view on subscribe.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ForumChildContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.PostCategoryRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ForumChildPresenter : ForumChildContract.Presenter<ForumChildContract.ForumChildView>() {
    /**
     * type is sent as PostCategoryId. A guest still gets posts, with an empty UserCode sent in
     * place of the signed-in user's code.
     */
    override fun loadForumPosts(type: Int, pageIndex: Int) {
        val paramerMap = LinkedHashMap<String, Any>()
        if (UserInfoUtils.isLogin()) {
            paramerMap["UserCode"] = UserRoles.getUserCode()
        } else {
            paramerMap["UserCode"] = ""
        }
        paramerMap["PostCategoryId"] = type
        paramerMap["PageNum"] = pageIndex
        paramerMap["PageSize"] = 10
        val paramer = OkUtills.getOkUtills().getSignParamer(paramerMap)
        val netCall = RetrofitClient.getInstance().api.getPostList(
            RetrofitClient.getInstance().buildJsonBody(paramer)
        )
        val disposableNet = RxSchedulers.withErrorHandling(netCall)
            .subscribe(
                { t -> onPostListSuccess(pageIndex, t) },
                { e -> onPostListError(e) }
            )
        addDisposable(disposableNet)
    }

    override fun likePost(id: Int, position: Int) {
        val paramerMap = LinkedHashMap<String, Any>()
        paramerMap["ContentId"] = id
        // ContentType is fixed at 1 for every like sent from here.
        paramerMap["ContentType"] = 1
        paramerMap["UserCode"] = UserRoles.getUserCode()
        val paramer = OkUtills.getOkUtills().getSignParamer(paramerMap)
        val netCall = RetrofitClient.getInstance().api.forumThumbUp(
            RetrofitClient.getInstance().buildJsonBody(paramer)
        )
        val disposableNet = RxSchedulers.withErrorHandling(netCall)
            .subscribe(
                { t -> onLikeResult(position, t) },
                { e -> onLikeError(e) }
            )
        addDisposable(disposableNet)
    }

    /**
     * Shows the failed view whatever the page, unlike the follow list, and also passes the
     * throwable to loadDataError with its default message.
     */
    private fun onPostListError(e: Throwable) {
        e.printStackTrace()
        if (mView != null) {
            mView!!.showFailedView()
            mView!!.loadDataError(throwable = e)
        }
    }

    /**
     * Only a successful response refreshes the row. A failed one is dropped without notice, while
     * transport errors go to onLikeError.
     */
    private fun onLikeResult(position: Int, bean: BaseBean<Any?>?) {
        if (bean!!.isSuccess && mView != null) {
            mView!!.notifyItemChanged(position)
        }
    }

    private fun onLikeError(e: Throwable) {
        e.printStackTrace()
        if (mView != null) {
            mView!!.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        }
    }

    /**
     * showContentView runs first on every response, so even a failed result passes through the
     * content state before showFailedView. For example, page 1 with an empty postList shows the
     * empty view, page 2 with an empty list shows a fixed end-of-data text, and any non-empty list
     * goes to showForumPosts.
     */
    private fun onPostListSuccess(pageIndex: Int, bean: BaseBean<PostCategoryRespBean?>) {
        if (mView != null) {
            mView!!.showContentView()
        }
        if (bean.isSuccess && bean.data != null) {
            if (pageIndex == 1 && CollectionUtil.isCollectionEmpty(bean.data!!.postList)) {
                if (mView != null) {
                    mView!!.showEmptyView()
                }
            } else if (pageIndex != 1 && CollectionUtil.isCollectionEmpty(bean.data!!.postList)) {
                if (mView != null) {
                    mView!!.loadDataError("没有更多数据了")
                }
            } else {
                if (mView != null) {
                    mView!!.showContentView()
                    mView!!.showForumPosts(bean.data!!.postList)
                }
            }
        } else {
            if (mView != null) {
                mView!!.showFailedView()
            }
        }
    }
}
