/*
 * Fetches and reports data for a training screen by sending independent network requests and
 * passing each outcome to mView. Every method builds a parameter map, mostly from the current
 * user's id and role level, and passes it through OkUtills. It then posts the result as a JSON
 * body through RetrofitClient, wrapped by RxSchedulers.withErrorHandling, and registers the
 * subscription with addDisposable. The methods share no state besides mView, so they can be called
 * in any order, and every view call goes through mView?., so nothing is shown while mView is null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.KtTrainContract
import com.galvavo.supai.model.ActivitySignUpBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.TrainActivityOpenStatusBean
import com.galvavo.supai.model.TrainCoursesRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

class KtTrainPresenter : KtTrainContract.Presenter<KtTrainContract.TrainView>() {


    override fun loadTrainData() {

        // The user id and role level are the parameters most requests here share; this map goes
        // through getSignForJavaApi, while loadInvite uses getSignParamer instead.
        val map = mutableMapOf<String, Any>()
        map["nuserId"] = UserInfoUtils.getUserId()   //用户id
        map["nuserType"] = UserRoles.getRoleLevel()

        val paramerMap =OkUtills.getOkUtills().getSignForJavaApi(map)

        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getTrainActivityInviteCode(
                JavaApi.TRAIN_ACTIVITY_INVITE_CODE,
                RetrofitClient.getInstance()
                    .buildJsonBody(paramerMap)
            )
        ).subscribe({
            // Only result == 1 reaches the view; any other result code is dropped without a
            // message, and the data is handed over as a nullable String.
            if (it.result == 1) mView?.showInviteCode(it.data as String?)
        }, {
            mView?.showError(null, it)

        })
        addDisposable(disposable)


    }

    override fun loadActivity() {

        val map = mutableMapOf<String, Any>()
        map["nuserId"] = UserInfoUtils.getUserId()   //用户id
        map["nuserType"] = UserRoles.getRoleLevel()
        val paramerMap =OkUtills.getOkUtills().getSignForJavaApi(map)

        val disposable = RxSchedulers.withErrorHandling<BaseJavaBean<ActivitySignUpBean>>(
            RetrofitClient.getInstance().api.postActivitySignUp(
                JavaApi.TRAIN_ACTIVITY_SIGN_UP_STATUS,
                RetrofitClient.getInstance()
                    .buildJsonBody(paramerMap)
            )
        ).subscribe({


            // Both result == 1 and non-null data are required; nexamineStatus, userInfo and
            // snotPassReason are passed to showSignUpResult in that order.
            if (it.result == 1) {
                it.let {
                    if(it.data != null){
                        mView?.showSignUpResult(
                            (it.data as ActivitySignUpBean?)!!.nexamineStatus,
                            (it.data as ActivitySignUpBean?)!!.userInfo,
                            (it.data as ActivitySignUpBean?)!!.snotPassReason
                        )
                    }

                }
            }

        }, {
            mView?.hideLoading()
            mView?.showError(null, it)
        })
        addDisposable(disposable)

    }


    override fun signUp() {
        // No parameters are added, but the empty map is still passed to getSignForJavaApi, as
        // every other request's map is.
        val map = LinkedHashMap<String, Any>()
        val paramerMap =OkUtills.getOkUtills().getSignForJavaApi(map)

        val disposable = RxSchedulers.withErrorHandling<BaseJavaBean<TrainActivityOpenStatusBean>>(
            RetrofitClient.getInstance().api.postTrainActivityStatus(
                JavaApi.TRAIN_ACTIVITY_OPEN_STATUS,
                RetrofitClient.getInstance()
                    .buildJsonBody(paramerMap)
            )
        ).subscribe({
            // onTrainEmpty covers every outcome without a state: a result other than 1, null data,
            // or a failed request, where it follows showError.
            if (it.result == 1) {
                if (it.data != null) {
                    mView?.showActivityStatus((it.data as TrainActivityOpenStatusBean?)!!.state)
                } else {
                    mView?.onTrainEmpty()
                }
            } else mView?.onTrainEmpty()
        }, {
            mView?.showError(null, it)
            mView?.onTrainEmpty()
        })
        addDisposable(disposable)
    }


    override fun loadInvite() {

        val map = mutableMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()    //用户标识
        val paramerMap =  OkUtills.getOkUtills().getSignParamer(map)

        // Loading is shown on subscribe and hidden in doFinally, which runs after either callback,
        // so the indicator is cleared on both paths.
        val disposable = RxSchedulers.withErrorHandling<TrainCoursesRespBean>(
            RetrofitClient.getInstance().api.getTrainIndexCourses(
                RetrofitClient.getInstance().buildJsonBody(paramerMap)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }

            .subscribe({
                // A result of 1 with null data is treated like a failure and shows the server's
                // message.
                if (it.result == 1 && it.data != null) {
                    mView?.showTrainData(it.data)
                } else mView?.showError(it.message)
            }, {
                // Failures reaching the error callback show the fixed text_net_error string
                // together with the throwable.
                mView?.loadDataError(
                    ResourceUtils.getString2(R.string.text_net_error),
                    it
                )
                mView?.hideLoading()
            })
        addDisposable(disposable)

    }

    override fun loadTrainDetail(trainId: Int) {

        val map = mutableMapOf<String, Any>()
        // The training id comes from the caller, and stype is always sent as the string "0" by
        // this method.
        map["ntrainId"] = trainId    //培训id
        map["nuserId"] = UserInfoUtils.getUserId()    //用户id
        map["nuserType"] = UserRoles.getRoleLevel()//用户类型
        map["stype"] = "0"
        val paramerMap = OkUtills.getOkUtills().getSignForJavaApi(map)

        val disposable = RxSchedulers.withErrorHandling<BaseJavaBean<Any>>(
            RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.TRAIN_COURSE_SHARE_LOG,
                RetrofitClient.getInstance()
                    .buildJsonBody(paramerMap)
            )
        ).subscribe({

            // onTrainLoaded fires only on result == 1; the response data is not read.
            if (it.result == 1) mView?.onTrainLoaded()

        }, {
            mView?.showError(null, it)
        })
        addDisposable(disposable)
    }

    /**
     * Sends the user's id and role level to the update-sign-up-status endpoint, and only a failed
     * request is reported, through showError.
     */
    override fun loadTrainList() {

        val map = mutableMapOf<String, Any>()
        map["nuserId"] = UserInfoUtils.getUserId()   //用户id
        map["nuserType"] = UserRoles.getRoleLevel()//用户类型
        val paramerMap = OkUtills.getOkUtills().getSignForJavaApi(map)

        val disposable = RxSchedulers.withErrorHandling<BaseJavaBean<Any>>(
            RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.TRAIN_ACTIVITY_UPDATE_SIGN_UP_STATUS,
                RetrofitClient.getInstance()
                    .buildJsonBody(paramerMap)
            )
        ).subscribe({
            // the response is not used
        }, {
            mView?.showError(null, it)
        })
        addDisposable(disposable)

    }
}
