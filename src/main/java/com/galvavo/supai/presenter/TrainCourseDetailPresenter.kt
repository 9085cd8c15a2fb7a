package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.TrainCourseDetailContract
import com.galvavo.supai.model.ActivitySignUpBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrainCourseDetailPresenter : TrainCourseDetailContract.Presenter<TrainCourseDetailContract.TrainCourseDetailView>() {


    override fun loadCourseDetail() {
        val params = mutableMapOf<String, Any>()

        val paramsSign = OkUtills.getOkUtills().getSignForJavaApi(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.postTrainActivityStatus(JavaApi.TRAIN_ACTIVITY_OPEN_STATUS,
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .observeOn(Schedulers.io())
                // The sign-up status is only requested while the activity is open
                .flatMap {
                    if (it.result == 1) {
                        if (it.data != null) {
                            if (it.data!!.state == 1) {
                                val params1 = mutableMapOf<String, Any>()
                                params1["nuserId"] = UserInfoUtils.getUserId()
                                params1["nuserType"] = UserRoles.getRoleLevel()
                                val paramsSign1 = OkUtills.getOkUtills().getSignForJavaApi(params1)
                                RetrofitClient.getInstance().api.postActivitySignUp(JavaApi.TRAIN_ACTIVITY_SIGN_UP_STATUS,
                                        RetrofitClient.getInstance()
                                                .buildJsonBody(paramsSign1))
                            } else {
                                Observable.error<BaseJavaBean<ActivitySignUpBean>>(ApiErrorHandler.ApiException(ResourceUtils.getString(R.string.text_net_error), 0))
                            }
                        } else {
                            Observable.error<BaseJavaBean<ActivitySignUpBean>>(ApiErrorHandler.ApiException(ResourceUtils.getString(R.string.text_net_error), 0))
                        }
                    } else {
                        Observable.error<BaseJavaBean<ActivitySignUpBean>>(ApiErrorHandler.ApiException(ResourceUtils.getString(R.string.text_net_error), 0))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.result == 1) {
                        if (it.data != null) {
                            mView?.showSignStatus(it.data!!.nexamineStatus)
                        }
                    }
                }, {
                    mView?.loadDataError(null, it)
                }))
    }

    override fun signUpTrain() {
        val params = mutableMapOf<String, Any>()
        params["nuserId"] = UserInfoUtils.getUserId()
        params["nuserType"] = UserRoles.getRoleLevel()
        val paramsSign = OkUtills.getOkUtills().getSignForJavaApi(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getTrainActivityInviteCode(JavaApi.TRAIN_ACTIVITY_INVITE_CODE,
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .subscribe({
                    if (it.result == 1) {
                        mView?.showInviteCode(it.data)
                    }
                }, {
                    mView?.loadDataError(null, it)
                }))
    }

    override fun joinTrain(trainId: Int) {
        val params = mutableMapOf<String, Any>()
        params["trainId"] = trainId
        val paramsSign = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getTrainDetail(
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({
                    if (it.result == 1) {
                        if (it.data != null) {
                            mView?.showCourseDetail(it.data!!)
                        } else {
                            mView?.loadDataError(it.message)
                        }
                    } else {
                        mView?.loadDataError(it.message)
                    }
                }, {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                }))
    }

    override fun loadInviteCode(trainId: Int) {
        val params = mutableMapOf<String, Any>()
        params["ntrainId"] = trainId
        params["nuserId"] = UserInfoUtils.getUserId()
        params["nuserType"] = UserRoles.getRoleLevel()
        params["stype"] = "0"
        val paramsSign = OkUtills.getOkUtills().getSignForJavaApi(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.TRAIN_COURSE_SHARE_LOG,
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .subscribe({
                    if (it.result == 1) {
                        mView?.onSignSuccess()
                    }
                }, {
                    mView?.loadDataError(null, it)
                }))
    }

}
