/*
 * Presenter for the post detail screen: each method builds a parameter map, runs it through
 * OkUtills.getSignParamer, wraps the result as a JSON body for a RetrofitClient API call, and
 * reports the outcome to the nullable mView. Every subscription is passed to addDisposable so it
 * can be released together with the presenter. Most calls show loading on subscribe, hide it on
 * termination, and send server failures as the response message and network errors as the
 * text_net_error string through loadDataError. loadCommentsBySort zips the post detail with the
 * first comment page into one typed list, which combineDetailAndComments builds.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ForumDetailContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.model.ForumDetailCommentBean
import com.galvavo.supai.model.PostCommentListBean
import com.galvavo.supai.model.PostDetailBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 作用: 帖子详情Presenter
 */
class ForumDetailPresenter : ForumDetailContract.Presenter<ForumDetailContract.ForumDetailView>() {

    /**
     * Reports a score task to finishScoreTaskCallback with task type 12 and this post as
     * BusinessId; the success value is ignored, so the view only ever hears about failures.
     */
    override fun loadDetail(postId: Int) {
        val map = mutableMapOf<String, Any?>()
        map["UserId"] = UserInfoUtils.getUserId()
        map["TaskType"] = 12
        map["BusinessId"] = postId
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        // The raw throwable is handed to the view here, with no text_net_error message as the
        // other methods send.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().finishScoreTaskCallback(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .subscribe({
                }, { throwable ->
                    throwable.printStackTrace()
                    mView?.loadDataError(throwable = throwable)
                })
        // Registers the subscription so it is disposed with the presenter instead of calling into
        // a view that is gone.
        addDisposable(disposable)
    }

    /**
     * Uploads the images, then posts the comment, in one chain; because of
     * subscribeOn(Schedulers.io()) the blocking uploads inside flatMap run off the main thread.
     */
    override fun sendComment(postId: Int, content: String, parentId: Int, imgPath: ArrayList<String>) {
        val disposable: Disposable = Observable
                .just(imgPath)
                .flatMap {
                    // upload the selected images first, then post the comment with their addresses
                    val uploadedPaths = arrayListOf<String>()
                    // A null or empty selection skips uploading, so ImgArray is sent as an empty
                    // list.
                    if (!CollectionUtil.isCollectionEmpty(imgPath)) {
                        for (p in imgPath) {
                            // Uploads run one at a time in selection order, so uploadedPaths lines
                            // up with imgPath; an exception from any upload ends the chain in the
                            // error callback and no comment is posted.
                            uploadedPaths.add(OssUploader.getInstance().uploadImage(p))
                        }
                    }
                    val map = mutableMapOf<String, Any?>()
                    map["PostId"] = postId
                    map["UserCode"] = UserRoles.getUserCode()
                    map["Content"] = content
                    map["ParentId"] = parentId
                    map["ImgArray"] = uploadedPaths
                    val paramer = OkUtills.getOkUtills().getSignParamer(map)
                    // The Observable returned here is what flatMap subscribes to, so its response
                    // becomes the chain's single item.
                    RetrofitClient.getInstance().api.addPostComment(RetrofitClient.getInstance().buildJsonBody(paramer))
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe fires on the thread that calls subscribe, before the io switch
                    // takes effect, so the loader appears at once.
                    mView?.showLoading()
                }
                .doOnTerminate {
                    // Runs on the main thread because it sits after observeOn, and before either
                    // subscribe callback.
                    mView?.hideLoading()
                }
                .subscribe({ commentBean: BaseBean<CommentItemBean> ->
                    if (commentBean.isSuccess && commentBean.data != null)
                        // The view gets the server's comment item only when the call succeeded and
                        // returned data; a success with null data falls through to the message
                        // branch.
                        mView?.onCommentSent(commentBean.data)
                    else
                        mView?.loadDataError(commentBean.message)
                }, { throwable: Throwable ->
                    mView?.hideLoading()
                    // Network or upload failures are shown with the generic network error string
                    // plus the throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
                })
        addDisposable(disposable)
    }

    /**
     * Only the post and user are sent, with no on/off flag, and the view is told the collect state
     * toggled on success.
     */
    override fun collectPost(postId: Int) {
        val map = mutableMapOf<String, Any>()
        map["PostId"] = postId
        map["UserCode"] = UserRoles.getUserCode()
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.forumCollectPost(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .subscribe({
                    if (it.isSuccess) {
                        mView?.onCollectToggled()
                    } else
                        mView?.loadDataError(it.message)
                }, { throwable ->
                    throwable.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
                })
        addDisposable(disposable)
    }

    override fun followUser(focusUserCode: String, isFollow: Boolean) {
        val map = mutableMapOf<String, Any?>()
        map["UserCode"] = UserRoles.getUserCode()
        map["FocusUserCode"] = focusUserCode
        // IsFocus carries the requested direction, so the same call follows or unfollows;
        // onFollowSuccess is called for both.
        map["IsFocus"] = isFollow
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.focusUser(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doOnTerminate {
                    mView?.hideLoading()
                }
                .subscribe({ followBean ->
                    mView?.hideLoading()
                    // hideLoading is called here and again from doOnTerminate.
                    if (followBean.isSuccess)
                        mView?.onFollowSuccess()
                    else
                        mView?.loadDataError(followBean.message)
                }, { throwable ->
                    throwable.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
                })
        addDisposable(disposable)
    }

    /**
     * isDeleteChild is not sent to the server; it is only passed back to the view on success to
     * say which kind of comment was removed.
     */
    override fun deleteComment(commentId: Int, isDeleteChild: Boolean) {
        val map = mutableMapOf<String, Any?>()
        map["Id"] = commentId
        map["UserCode"] = UserRoles.getUserCode()
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.deletePostComment(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe {
                    // Loading covers the whole request.
                    mView?.showLoading()
                }
                .doOnTerminate {
                    mView?.hideLoading()
                }
                .subscribe({ deleteBean: BaseBean<Boolean?> ->
                    mView?.hideLoading()
                    if (deleteBean.isSuccess)
                        mView?.onDeleteCommentSuccess(isDeleteChild)
                    else
                        mView?.loadDataError(deleteBean.message)
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
                })
        addDisposable(disposable)
    }

    /**
     * Deletes the post by id for the current user and calls onDeletePostSuccess only when the
     * response reports success.
     */
    override fun deletePost(postId: Int) {
        val map = mutableMapOf<String, Any>()
        map["PostId"] = postId
        map["UserCode"] = UserRoles.getUserCode()
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.deleteForumPost(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doOnTerminate {
                    mView?.hideLoading()
                }
                .subscribe({
                    mView?.hideLoading()
                    if (it.isSuccess) {
                        mView?.onDeletePostSuccess()
                    } else
                        mView?.loadDataError(it.message)
                }, {
                    it.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposable)
    }

    /**
     * Loads one page of 10 comments; ExcludeIdArray lists comment ids the server should leave out
     * of this page.
     */
    override fun loadCommentPage(postId: Int, excludeIdArr: ArrayList<Int>, sortType: Int, pageIndex: Int) {
        val map = mutableMapOf<String, Any>()
        // Guests send an empty UserCode instead of skipping the request.
        if (UserInfoUtils.isLogin()) {
            map["UserCode"] = UserRoles.getUserCode()
        } else {
            map["UserCode"] = ""
        }
        map["PostId"] = postId
        map["ExcludeIdArray"] = excludeIdArr
        map["SortType"] = sortType
        map["PageNum"] = pageIndex
        map["PageSize"] = 10
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable: Disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getPostCommentList(RetrofitClient.getInstance().buildJsonBody(paramer)))
                .subscribe({ commentBeanBean: BaseBean<PostCommentListBean> ->
                    if (commentBeanBean.isSuccess && commentBeanBean.data != null) {
                        if (CollectionUtil.isCollectionEmpty(commentBeanBean.data.postCommentList)) {
                            // An empty page is reported through loadDataError with
                            // text_no_more_data, so the view treats the end of the list like an
                            // error message.
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                        } else {
                            val list = arrayListOf<ForumDetailCommentBean>()
                            commentBeanBean.data.postCommentList?.forEach {
                                // Type 4 marks a plain comment row, the same type
                                // combineDetailAndComments gives comments.
                                val item = ForumDetailCommentBean(4)
                                item.commentItemBean = it
                                list.add(item)
                            }
                            mView?.onLoadCommentsSuccess(list)
                        }
                    } else
                        mView?.loadDataError(commentBeanBean.message)
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
                })
        addDisposable(disposable)
    }

    /**
     * Reloads the whole screen for a new sort order: the post detail and the first comment page
     * are fetched in parallel on io threads and combined.
     */
    override fun loadCommentsBySort(postId: Int, sortType: Int) {
        val map1 = mutableMapOf<String, Any>()
        map1["PostId"] = postId
        if (UserInfoUtils.isLogin()) {
            map1["UserCode"] = UserRoles.getUserCode()
        } else {
            map1["UserCode"] = ""
        }
        val paramer1 = OkUtills.getOkUtills().getSignParamer(map1)
        val postDetail = RetrofitClient.getInstance().api.getPostDetail(RetrofitClient.getInstance().buildJsonBody(paramer1)).subscribeOn(Schedulers.io())
        val map2 = mutableMapOf<String, Any>()
        map2["PostId"] = postId
        if (UserInfoUtils.isLogin()) {
            map2["UserCode"] = UserRoles.getUserCode()
        } else {
            map2["UserCode"] = ""
        }
        // First page with no exclusions, so the list restarts from the top under the new sortType.
        map2["ExcludeIdArray"] = arrayListOf<Int>()
        map2["SortType"] = sortType
        map2["PageNum"] = 1
        map2["PageSize"] = 10
        val paramer2 = OkUtills.getOkUtills().getSignParamer(map2)
        val commentList  = RetrofitClient.getInstance().api.getPostCommentList(RetrofitClient.getInstance().buildJsonBody(paramer2)).subscribeOn(Schedulers.io())
        // zip waits for one response from each request; if either fails, the whole reload goes to
        // the error callback and no partial list is shown.
        val disposable = Observable.zip(postDetail, commentList, { postDetailBean: BaseBean<PostDetailBean>, commentListBean: BaseBean<PostCommentListBean> ->
            combineDetailAndComments(postDetailBean, commentListBean)
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView?.showLoading()
                }.doOnTerminate {
                    mView?.hideLoading()
                }.subscribe({ data ->
                    mView?.hideLoading()
                    // The view receives the full combined list of detail, sort, header and comment
                    // rows.
                    mView?.onLoadMoreSuccess(data)
                }, {
                    mView?.hideLoading()
                    it.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposable)
    }

    companion object {
        @JvmStatic
        private fun combineDetailAndComments(detailBean: BaseBean<PostDetailBean>, commentListBean: BaseBean<PostCommentListBean>): List<ForumDetailCommentBean> {
            val list = arrayListOf<ForumDetailCommentBean>()
            if (detailBean.isSuccess && detailBean.data != null) {
                val item = ForumDetailCommentBean(1)
                item.baseDetailInfo = detailBean.data
                // The boolean follow flag is stored as 1 or 0 on the detail row.
                item.isFollow = if (detailBean.data.isIsFocusUser) 1 else 0
                list.add(item)
                val sortItem = ForumDetailCommentBean(2)
                sortItem.baseDetailInfo = detailBean.data
                list.add(sortItem)
            }

            if (commentListBean.isSuccess && commentListBean.data != null &&
                    !CollectionUtil.isCollectionEmpty(commentListBean.data.postCommentList)) {
                val commentHeader = ForumDetailCommentBean(3)
                // If the detail request failed, this header row is still added, carrying null
                // detail info.
                commentHeader.baseDetailInfo = detailBean.data
                list.add(commentHeader)
                commentListBean.data.postCommentList.forEach {
                    val commentItem = ForumDetailCommentBean(4)
                    commentItem.commentItemBean = it
                    list.add(commentItem)
                }
            }
            return list
        }
    }

    /**
     * Sends a thumb-up style operation: postId goes out as ContentId and optType as ContentType,
     * while position is only echoed back so the view can update that row.
     */
    override fun operateComment(postId: Int, optType: Int, position: Int) {
        val map = mutableMapOf<String, Any>()
        map["ContentId"] = postId
        map["ContentType"] = optType
        map["UserCode"] = UserRoles.getUserCode()
        val params = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.forumThumbUp(RetrofitClient.getInstance().buildJsonBody(params)))
                .subscribe({
                    if (it.isSuccess) {
                        mView?.onCommentOptSuccess(optType, position)
                    } else {
                        mView?.loadDataError(it.message)
                    }
                }, {
                    it.printStackTrace()
                    // Failures leave the list as it is and only show the network error.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposable)
    }
}
