/*
 * Presenter for a course screen: each public method builds a parameter map from its arguments plus
 * the current user's id and role, signs it, wraps it as a JSON body, posts it through the shared
 * Retrofit API and routes the reply to the attached view. Every request is wrapped by
 * RxSchedulers.withErrorHandling and registered with addDisposable, so its subscription is held
 * with the presenter's other disposables. No method depends on another having run first. The view
 * is reached through mView?, so when it is null the result is dropped.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.CourseDetailContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * The overridden methods come from CourseDetailContract.Presenter, and mView and addDisposable are
 * supplied by that base presenter.
 */
class CourseDetailPresenter: CourseDetailContract.Presenter<CourseDetailContract.View2>() {
    override fun loadCourseDetail(courseNo: String) {
        // LinkedHashMap keeps keys in insertion order, so the signer receives them in the order
        // written here, and userType carries the role level from UserRoles.
        val params = LinkedHashMap<String, Any>()
        params["scourseNo"] = courseNo
        params["userId"] = UserInfoUtils.getUserId()
        params["userType"] = UserRoles.getRoleLevel()
        // The signed map from getSignForJavaApi, not the raw params, is what becomes the JSON
        // body.
        val sign= OkUtills.getOkUtills().getSignForJavaApi(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        // The request posts to JavaApi.ADD_LEARN_RECORD, and the success handler does nothing with
        // the reply, so this call only ever reaches the view on error.
        val observable= RetrofitClient.getInstance().api.postJavaRequest(JavaApi.ADD_LEARN_RECORD, body)
        // This request shows no loading indicator.
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .subscribe(
                {
                    // the learn record result is not shown
                },
                { e ->
                    e.printStackTrace()

                    // A network or server failure shows the localized net-error text together with
                    // the throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

    /**
     * isZan is sent as likes and commentId as courseRemarkId, and on success position and isZan
     * are passed back so the view can update that one comment row.
     */
    override fun zanComment(commentId: Int,isZan: Int,position:Int) {
        val params = LinkedHashMap<String, Any>()
        params["likes"] = isZan
        params["courseRemarkId"] = commentId
        params["userId"] = UserInfoUtils.getUserId()
        params["userType"] = UserRoles.getRoleLevel()
        val sign= OkUtills.getOkUtills().getSignForJavaApi(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.postJavaRequest(JavaApi.EXAM_AUTH_ADD_OR_CANCEL_COMMENT_ZAN, body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnTerminate {
                // hideLoading is also called inside both subscribe handlers, so the view receives
                // it more than once per request.
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                    mView?.hideLoading()

                    // Only isSuccess is checked, and the view is given the requested isZan value,
                    // not a value from the reply.
                    if(data.isSuccess) {
                        mView?.showZanResult(position,isZan)
                    }
                    else{
                        // A failed response shows the server's message through showEmptyView2.
                        mView?.showEmptyView2(data.message)
                    }

                },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

    /**
     * This is the same flow as zanComment but for the whole course, and on success only isZan is
     * reported, through showZanStatus.
     */
    override fun zanCourse(courseNo: String, isZan: Int) {
        val params = LinkedHashMap<String, Any>()
        params["likes"] = isZan
        params["scourseNo"] = courseNo
        params["userId"] = UserInfoUtils.getUserId()
        params["userType"] = UserRoles.getRoleLevel()
        val sign= OkUtills.getOkUtills().getSignForJavaApi(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.postJavaRequest(JavaApi.EXAM_AUTH_ADD_OR_CANCEL_COURSE_ZAN, body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnTerminate {
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                    mView?.hideLoading()

                    if(data.isSuccess) {
                        mView?.showZanStatus(isZan)
                    }
                    else{
                        mView?.showEmptyView2(data.message)
                    }

                },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

    /**
     * This uses the other signer, getSignParamer, with capitalized keys and the
     * confirmOrderByCourse endpoint, and UserCouponId is always sent as 0.
     */
    override fun loadBuyStatus(courseNo: String) {
        val params = LinkedHashMap<String, Any>()
        params["Scourse_no"] = courseNo
        params["UserCode"] = UserRoles.getUserCode()
        params["UserCouponId"] = 0
        val sign= OkUtills.getOkUtills().getSignParamer(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.confirmOrderByCourse(body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnTerminate {
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                    mView?.hideLoading()

                    // A success flag with null data counts as failure and falls through to
                    // showEmptyView2.
                    if(data.isSuccess && data.data!=null) {
                        mView?.showBuyResult(data.data)
                    }
                    else{
                        mView?.showEmptyView2(data.message)
                    }

                },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

    /**
     * The request posts to JavaApi.EXAM_AUTH_COURSE_DETAIL through postCourseDetail, its reply is
     * shown as course detail, and the user fields use the nuser prefix.
     */
    override fun buyCourse(courseNo: String) {
        val params = LinkedHashMap<String, Any>()
        params["scourseNo"] = courseNo
        params["nuserId"] = UserInfoUtils.getUserId()
        // Role level 2 is sent as nuserType 2 and every other level becomes 1, so level 3, for
        // example, sends 1.
        if(UserRoles.getRoleLevel() == 2){
            params["nuserType"] = 2
        }
        else{
            params["nuserType"] = 1
        }
        val sign= OkUtills.getOkUtills().getSignForJavaApi(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.postCourseDetail(JavaApi.EXAM_AUTH_COURSE_DETAIL, body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnTerminate {
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                        mView?.hideLoading()

                        if(data.isSuccess && data.data!=null) {

                            // media urls arrive encrypted
                            if(!CollectionUtil.isCollectionEmpty(data.data.courseMediaList)) {
                                // When the list is empty the loop is skipped; otherwise each
                                // entry's sfileUrl is overwritten in place with the
                                // AesUtils.decrypt result, so showCourseDetail receives the same
                                // objects holding decrypted URLs.
                                for(b in data.data.courseMediaList) {
                                    b.sfileUrl = AesUtils.decrypt(b.sfileUrl)
                                }
                            }
                            mView?.showCourseDetail(data.data)
                        }
                        else{
                            mView?.showEmptyView2(data.message)
                        }

                },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

    /**
     * commentStr is sent unchanged as remark, and on success the returned data, not the local
     * text, is handed to showComment.
     */
    override fun postComment(commentStr: String,courseNo: String) {
        val params = LinkedHashMap<String, Any>()
        params["remark"] = commentStr
        params["scourseNo"] = courseNo
        params["userId"] = UserInfoUtils.getUserId()
        params["userType"] = UserRoles.getRoleLevel()
        val sign= OkUtills.getOkUtills().getSignForJavaApi(params)
        val body= RetrofitClient.getInstance().buildJsonBody(sign)
        val observable= RetrofitClient.getInstance().api.addCourseComment(JavaApi.EXAM_AUTH_COURSE_ADD_COMMENT, body)
        addDisposable(RxSchedulers.withErrorHandling(observable)
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnTerminate {
                mView?.hideLoading()
            }
            .subscribe(
                { data ->
                    mView?.hideLoading()

                    if(data.isSuccess && data.data!=null) {
                        mView?.showComment(data.data)
                    }
                    else{
                        mView?.showEmptyView2(data.message)
                    }

                },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),e)
                }
            )
        )
    }

}
