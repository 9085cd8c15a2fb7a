/*
 * Loads one page of training courses of a given type and maps the outcome onto the view's loading,
 * content, empty, no-more-data and failure states. Requests are signed with getSignForJavaApi and
 * posted to the JavaApi.EXAM_AUTH_COURSE_LIST endpoint. isRefreshOrLoadMore separates an initial
 * load, which uses the full-screen loading and failed views, from refresh or load-more, which
 * reports problems as messages instead.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.MoreTrainCourseChildContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class MoreTrainCourseChildPresenter :
    MoreTrainCourseChildContract.Presenter<MoreTrainCourseChildContract.View2>() {

    override fun loadCourses(courseType: Int, pageNumber: Int, isRefreshOrLoadMore: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["pageNum"] = pageNumber
        // Each page holds 10 courses, and pageNumber 1 is treated as the first page in the checks
        // below.
        params["pageSize"] = 10
        params["type"] = courseType
        val parameters = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance()
                .api
                .postTrainCourse(
                    JavaApi.EXAM_AUTH_COURSE_LIST,
                    RetrofitClient.getInstance().buildJsonBody(parameters)
                )
        )
            .doOnSubscribe { disposable ->
                if (!isRefreshOrLoadMore) {
                    // The full-screen loading view appears only when isRefreshOrLoadMore is false.
                    mView?.showLoadingView()
                }
            }
            .subscribe({ bean ->
                if (bean.isSuccess) {
                    if (bean.data != null) {
                        // A non-empty list is shown. An empty list during refresh or load-more on
                        // a later page, for example pageNumber 3, gives the no-more-data message.
                        // On page 1 or an initial load it gives the empty view.
                        if (!CollectionUtil.isCollectionEmpty(bean.data!!.datas)) {
                            mView?.showCourses(bean.data!!.datas)
                        } else if (isRefreshOrLoadMore && pageNumber != 1) {
                            mView?.loadDataError(ResourceUtils.getString(R.string.text_no_more_data))
                        } else {
                            mView?.showEmptyView()
                        }
                    } else if (isRefreshOrLoadMore && pageNumber != 1) {
                        mView?.loadDataError(ResourceUtils.getString(R.string.text_no_more_data))
                    } else {
                        mView?.showEmptyView()
                    }
                } else {
                    if (isRefreshOrLoadMore) {
                        mView?.loadDataError(bean.message)
                    } else {
                        mView?.showFailedView("")
                    }
                }
            }, { e ->
                e.printStackTrace()
                // A transport error shows the failed view and also passes the network-error
                // message and throwable, whatever the value of isRefreshOrLoadMore.
                mView?.showFailedView("")
                mView?.loadDataError(
                    ResourceUtils.getString(R.string.text_net_error),
                    e
                )
            })

        addDisposable(disposableNet)
    }
}
