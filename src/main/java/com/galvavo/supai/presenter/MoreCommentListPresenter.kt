/*
 * Posts, deletes and likes forum comments for a MoreCommentListContract view. Each action builds a
 * LinkedHashMap of request fields, signs it through OkUtills, sends it as a JSON body through
 * RetrofitClient's API, and reports the BaseBean result back through mView. mView may be null, so
 * every call to it is guarded. postComment first uploads any attached images and puts the returned
 * strings in the request. Every subscription is registered with addDisposable so it can be
 * disposed with the presenter.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.MoreCommentListContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommentItemBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class MoreCommentListPresenter : MoreCommentListContract.Presenter<MoreCommentListContract.View2>() {

    override fun postComment(postId: Int, content: String, parentId: Int, imgPath: ArrayList<String>) {
        // Wrapping the path list in Observable.just and flatMap puts off the uploads and the
        // request until subscription. Because of subscribeOn(Schedulers.io()), that work runs on
        // an io thread, while results come back on the Android main thread.
        val disposableNet = Observable.just(imgPath)
            .flatMap<BaseBean<CommentItemBean>> { mImagPath ->
                createAddCommentObservable(imgPath, postId, content, parentId, mImagPath)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> 
                mView?.showLoading() 
            }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->
                if (bean.isSuccess && bean.data != null) {
                    // data is read again with !! because a smart cast on it is not possible; the
                    // null check just above keeps it non-null here.
                    mView?.showComment(bean.data!!)
                } else {
                    mView?.loadDataError(bean.message)
                }
            }, { e ->
                mView?.hideLoading()
                // Upload and transport failures end up here, not in the else branch above; the
                // view gets the generic network-error string together with the throwable.
                mView?.loadDataError(
                    ResourceUtils.getString(R.string.text_net_error),
                    e
                )
            })

        addDisposable(disposableNet)
    }
    private fun createAddCommentObservable(
        imgPath: ArrayList<String>,
        postId: Int,
        content: String,
        parentId: Int,
        mImagPath: ArrayList<String>
    ): ObservableSource<BaseBean<CommentItemBean>> {
        // Holds one returned string per image, in the same order as imgPath; when imgPath is empty
        // it stays empty and ImgArray is sent as an empty list.
        val mImagPath1 = ArrayList<String>()
        // Upload the selected images before the comment is posted
        if (!CollectionUtil.isCollectionEmpty(imgPath)) {
            for (mPath in imgPath) {
                mImagPath1.add(OssUploader.getInstance().uploadImage(mPath))
            }
        }
        // LinkedHashMap keeps the fields in insertion order when the map is passed to
        // getSignParamer.
        val params = LinkedHashMap<String, Any>()
        params["PostId"] = postId
        params["UserCode"] = UserRoles.getUserCode()
        params["Content"] = content
        params["ParentId"] = parentId
        params["ImgArray"] = mImagPath1
        val paramers = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RetrofitClient.getInstance()
            .getApi()
            .addPostComment(RetrofitClient.getInstance().buildJsonBody(paramers))
        return disposableNet
    }

    /**
     * The view shows a loading indicator while the delete runs, and doFinally hides it once the
     * stream ends or is disposed.
     */
    override fun deleteComment(id: Int) {
        val map = LinkedHashMap<String, Any>()
        map["Id"] = id
        map["UserCode"] = UserRoles.getUserCode()
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.deleteComment(
                RetrofitClient.getInstance().buildJsonBody(paramer)
            )
        )
            .doOnSubscribe { disposable ->
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({ bean ->
                mView?.hideLoading()
                if (bean.isSuccess) {
                    // A successful delete is reported through onCommentPosted, the same callback
                    // name as posting, not through a delete-specific one.
                    mView?.onCommentPosted()
                } else {
                    mView?.loadDataError(bean.message)
                }
            }, { e ->
                e.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(
                    ResourceUtils.getString(R.string.text_net_error),
                    e
                )
            })

        addDisposable(disposableNet)
    }

    /**
     * optType is sent as ContentType and comes back unchanged with position in onPraiseResult. No
     * loading indicator is shown for this request.
     */
    override fun praiseComment(id: Int, optType: Int, position: Int) {
        val map = LinkedHashMap<String, Any>()
        map["ContentId"] = id
        map["ContentType"] = optType
        map["UserCode"] = UserRoles.getUserCode()
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.forumThumbUp(
                RetrofitClient.getInstance().buildJsonBody(paramer)
            )
        )
            .subscribe({ bean ->
                if (bean.isSuccess) {
                    mView?.onPraiseResult(optType, position)
                } else {
                    mView?.loadDataError(bean.message)
                }
            }, { e ->
                e.printStackTrace()
                mView?.loadDataError(
                    ResourceUtils.getString(R.string.text_net_error),
                    e
                )
            })

        addDisposable(disposableNet)
    }
}
