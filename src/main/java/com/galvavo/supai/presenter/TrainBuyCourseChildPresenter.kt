package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.TrainBuyCourseChildContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RetryWithDelay
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus

class TrainBuyCourseChildPresenter : TrainBuyCourseChildContract.Presenter<TrainBuyCourseChildContract.TrainBuyCourseChildView>() {


    override fun purchaseCourse(courseId: Int) {
        val params = mutableMapOf<String, Any>()
        params["accDomain"] = UserRoles.getRoleLevel()
        params["accRelateId"] = UserInfoUtils.getUserId()
        params["courseId"] = courseId
        params["courseFileId"] = 0

        val paramsSign = OkUtills.getOkUtills().getSignForJavaApi(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.TRAIN_COURSE_DETAIL,
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .subscribe({
                    if (it.result == 1) {
                        EventBus.getDefault().post(MyEvent(63))
                    }
                }, {
                }))
    }

    override fun loadCourseList(pageNumber: Int, isRefreshOrLoadMore: Boolean, courseStudyStatus: Int) {
        val params = mutableMapOf<String, Any>()
        params["accDomain"] = UserRoles.getRoleLevel()
        params["accRelateId"] = UserInfoUtils.getUserId()
        params["pageNum"] = pageNumber
        params["statu"] = courseStudyStatus
        params["pageSize"] = 10
        val paramsSign = OkUtills.getOkUtills().getSignForJavaApi(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.postTrainCourseList(JavaApi.TRAIN_COURSE_LIST,
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .doOnSubscribe {
                    if (!isRefreshOrLoadMore) {
                        mView?.showLoadingView()
                    }
                }
                .retryWhen(RetryWithDelay(3,1))
                .subscribe({
                    if (it.result == 1) {
                        if (it.data != null && !CollectionUtil.isCollectionEmpty(it.data!!.datas)) {
                            if (pageNumber <= it.data!!.pages) {
                                mView?.showContentView()
                                mView?.showCourses(it.data!!.datas)
                            } else {
                                mView?.showErrorMessage(ResourceUtils.getString(R.string.text_no_more_data))
                            }
                        } else {
                            if (isRefreshOrLoadMore && pageNumber != 1) {
                                mView?.showErrorMessage(it.message)
                            } else {
                                mView?.showEmptyView()
                            }
                        }
                    } else {
                        mView?.showFailedView(it.message)
                    }
                }, {
                    mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                    mView?.loadDataError(null, it)
                }))
    }

}
