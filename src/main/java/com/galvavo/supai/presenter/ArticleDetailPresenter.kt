/*
 * Runs the network calls behind an article detail screen: recording a read, posting and liking
 * comments, liking the article and loading its detail. Each public method builds an ordered field
 * map, signs it with getSignForJavaApi, posts the signed result as a JSON body and hands the
 * subscription to addDisposable. Results go to private handlers that reach the view through
 * mView?, so nothing is shown while no view is attached. The comment and like calls show a loading
 * indicator while they run, while the read and record calls only report errors. No call order is
 * needed between methods, since each request stands alone.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ArticleDetailContract
import com.galvavo.supai.model.ArticleDetailBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ArticleDetailPresenter : ArticleDetailContract.Presenter<ArticleDetailContract.View2>() {

    override fun loadArticle(newsId: Int) {
        // linkedMapOf keeps insertion order, so fields reach the signer in the order written; keys
        // are sent exactly as spelled, including the lowercase "newsid" used here and in
        // collectArticle.
        val maps = linkedMapOf<String, Any>("newsid" to newsId)
        // The signed output, not the raw map, becomes the request body.
        val body = OkUtills.getOkUtills().getSignForJavaApi(maps)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.NEWS_INFORMATION_DETAIL_ADD_READ,
                RetrofitClient.getInstance().buildJsonBody(body)
            )).subscribe(
                { onReadResult() },
                { onReadCountError(e = it) })
        )
    }

    private fun onReadCountError(e: Throwable) {
        e.printStackTrace()
        // Only the throwable is forwarded here, without the text_net_error message that the
        // comment and like handlers add.
        mView?.loadDataError(throwable = e)
    }

    /**
     * The emitted value is ignored, so a successful read registration changes nothing on screen.
     */
    private fun onReadResult(){
        // the response is not used
    }

    override fun sendComment(newsId: Int, commentStr: String) {
        // The user id and role level are read when the call is made, so the comment is sent under
        // whichever user is current at that moment.
        val maps = linkedMapOf<String, Any>("remark" to commentStr, "newsId" to newsId, "userId" to
                UserInfoUtils.getUserId(), "userType" to UserRoles.getRoleLevel())
        val body = OkUtills.getOkUtills().getSignForJavaApi(maps)
        // showLoading fires when the request is subscribed, and doFinally hides the indicator
        // after success, error or disposal.
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.TAB_ARTICLE_ADD_COMMENT,
                RetrofitClient.getInstance().buildJsonBody(body)
            ))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { onCommentResult(it) },
                    { onCommentError(e = it) })
        )
    }

    private fun onCommentResult(bean: BaseJavaBean<*>) {
        // doFinally also calls hideLoading, so each finished request hides the indicator twice,
        // and the view's hideLoading must accept repeated calls.
        mView?.hideLoading()
        // isSuccess separates a server-side refusal, which shows the server's message, from a
        // transport failure, which is handled in onCommentError.
        if (bean.isSuccess) {
            mView?.onCommentSuccess()
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }

    private fun onCommentError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error), throwable = e)
    }

    /**
     * This posts the article id and the current user to the TAB_ARTICLE_ADD_RECORD endpoint, and a
     * successful reply loads nothing into the view.
     */
    override fun loadCommentList(newsId: Int) {
        val maps = linkedMapOf<String, Any>("newsId" to newsId, "userId" to
                UserInfoUtils.getUserId(), "userType" to UserRoles.getRoleLevel())
        val body = OkUtills.getOkUtills().getSignForJavaApi(maps)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.TAB_ARTICLE_ADD_RECORD,
                RetrofitClient.getInstance().buildJsonBody(body)
            )).subscribe(
                { onRecordResult() },
                { onRecordError(e = it) })
        )
    }

    private fun onRecordError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(throwable = e)
    }

    private fun onRecordResult() {
        // the response is not used
    }

    /**
     * isZan is sent unchanged as "likes", and position is not sent at all: the subscribe lambda
     * captures it so the result handler knows which row to redraw.
     */
    override fun likeComment(commentId: Int, isZan: Int, position: Int) {
        val maps = linkedMapOf<String, Any>("userId" to
                UserInfoUtils.getUserId(), "userType" to UserRoles.getRoleLevel(), "likes" to isZan, "newsRemarkId" to commentId)
        val body = OkUtills.getOkUtills().getSignForJavaApi(maps)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.TAB_ARTICLE_COMMENT_ZAN,
                RetrofitClient.getInstance().buildJsonBody(body)
            ))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { onCommentZanResult(position, it) },
                    { onCommentZanError(e = it) })
        )
    }

    private fun onCommentZanError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error), throwable = e)
    }

    private fun onCommentZanResult(position: Int, bean: BaseJavaBean<*>) {
        mView?.hideLoading()
        if (bean.isSuccess) {
            // For example, after a like on the comment at row 3 succeeds, only row 3 is refreshed,
            // not the whole list.
            mView?.refreshItem(position)
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }

    override fun likeArticle(newsId: Int, isZan: Int) {
        val maps = linkedMapOf<String, Any>("userId" to
                UserInfoUtils.getUserId(), "userType" to UserRoles.getRoleLevel(), "newsId" to newsId, "likes" to isZan)
        val body = OkUtills.getOkUtills().getSignForJavaApi(maps)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.TAB_ARTICLE_ZAN,
                RetrofitClient.getInstance().buildJsonBody(body)
            ))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { onArticleZanResult(it) },
                    { onArticleZanError(e = it) })
        )
    }

    private fun onArticleZanError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error), throwable = e)
    }

    private fun onArticleZanResult(bean: BaseJavaBean<*>) {
        mView?.hideLoading()
        if (bean.isSuccess) {
            mView?.onLikeSuccess()
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }

    /**
     * The field map is posted through getArticleDetail to TAB_ARTICLE_DETAIL, and a successful
     * reply is shown as the article detail.
     */
    override fun collectArticle(newsId: Int) {
        val maps = linkedMapOf<String, Any>("newsid" to
                newsId, "userId" to UserInfoUtils.getUserId(), "userType" to UserRoles.getRoleLevel())
        val body = OkUtills.getOkUtills().getSignForJavaApi(maps)
        addDisposable(
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getArticleDetail(
                JavaApi.TAB_ARTICLE_DETAIL,
                RetrofitClient.getInstance().buildJsonBody(body)
            )).subscribe(
                { onDetailResult(it) },
                { onDetailError(e = it) })
        )
    }

    private fun onDetailError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(msg = ResourceUtils.getString2(R.string.text_net_error), throwable = e)
    }

    private fun onDetailResult(bean: BaseJavaBean<*>) {
        // Both success and non-null data are required before data is cast to ArticleDetailBean;
        // otherwise the server message is reported.
        if (bean.isSuccess && bean.data != null) {
            mView?.showArticleDetail(bean.data as ArticleDetailBean)
        } else {
            mView?.loadDataError(msg = bean.message)
        }
    }
}
