/*
 * Calls training course endpoints of the Java API on behalf of the current user. Both methods
 * identify the user by role level and user id, sign the map with getSignForJavaApi, post it as a
 * JSON body to a JavaApi path and hand the subscription to addDisposable. loadCatalog reports
 * success only through EventBus and ignores failures, while loadCourseRecords drives the view's
 * loading indicator and passes the returned record and list to showCatalog.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.TrainPlayerContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.withErrorHandling
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import java.util.LinkedHashMap

class TrainPlayerPresenter : TrainPlayerContract.Presenter<TrainPlayerContract.View2>() {

    /**
     * Sends the course file and course ids to TRAIN_COURSE_DETAIL; the reply body is not read,
     * only whether result equals 1.
     */
    override fun loadCatalog(courseFileId: Int, courseId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["accDomain"] = UserRoles.getRoleLevel()
        params["accRelateId"] = UserInfoUtils.getUserId()
        params["courseFileId"] = courseFileId
        params["courseId"] = courseId
        // The Java API endpoints use getSignForJavaApi rather than the getSignParamer signing used
        // by the other presenters.
        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(params)

        var disposableNet = RetrofitClient.getInstance().api.postJavaRequest(JavaApi.TRAIN_COURSE_DETAIL, RetrofitClient.getInstance().
        buildJsonBody(signForJavaApi))
                .withErrorHandling()
                .subscribe({
                    if (it.result == 1) {
                        // Success is published on the default EventBus as MyEvent(63) rather than
                        // delivered to mView.
                        EventBus.getDefault().post(MyEvent(63))
                    }
                }, {
                    // 请求失败时不做处理
                })
        addDisposable(disposableNet)
    }

    /**
     * Only courseId and the user identity are sent to TRAIN_COURSE_CATALOG_LIST.
     */
    override fun loadCourseRecords(courseId: Int, pageNumber: Int, isLoadMore: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["accDomain"] = UserRoles.getRoleLevel()
        params["accRelateId"] = UserInfoUtils.getUserId()
        params["courseId"] = courseId
        val signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(params)

        var disposableNet = RetrofitClient.getInstance().api.postCourseCatalog(JavaApi.TRAIN_COURSE_CATALOG_LIST, RetrofitClient.getInstance().
        buildJsonBody(signForJavaApi))
                .withErrorHandling()
                .doOnSubscribe({
                    mView?.showLoading()
                })
                .doFinally({
                    mView?.hideLoading()
                })
                .subscribe({
                    if (it.result == 1) {
                        // Copying it.data to a local val lets the null check smart-cast it for the
                        // showCatalog call.
                        val data = it.data
                        if (data != null) {
                            // Both lastTimCourseRecordVO and list come from the same reply and are
                            // passed together in one call.
                            mView?.showCatalog(data.lastTimCourseRecordVO, data.list)
                        } else {
                            mView?.showMessage(it.message)
                        }
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    // doFinally also runs after this handler, so hideLoading reaches the view
                    // twice on failure, followed by the network-error text and throwable in
                    // loadDataError.
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }
}
