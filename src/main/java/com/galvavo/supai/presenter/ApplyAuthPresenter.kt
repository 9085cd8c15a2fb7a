/*
 * Drives the real-name authentication screen by sending signed network requests and passing their
 * results to the attached view. Each method builds a parameter map, has OkUtills turn it into a
 * signed payload, and posts it through the Retrofit API wrapped by RxSchedulers.withErrorHandling.
 * Each subscription is registered with addDisposable. Loading is shown on subscribe and hidden on
 * success or error. The government check is a two-step chain: requestRlwyToken fetches and stores
 * an access token, then hands it to checkGovAuth. View calls go through mView?, so nothing is
 * shown when no view is attached.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ApplyAuthContract
import com.galvavo.supai.model.ApplyAuthListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

/**
 * 实名认证申请
 */
class ApplyAuthPresenter : ApplyAuthContract.Presenter<ApplyAuthContract.View2>() {

    override fun loadApplyAuth() {
        // LinkedHashMap keeps insertion order, so the parameters reach the signer in the order
        // they are put here.
        val map = LinkedHashMap<String, Any>()
        map["nuserId"] = UserInfoUtils.getUserId()//用户id
        map["nuserType"] = UserRoles.getRoleLevel()
        val signForJavaApi =OkUtills.getOkUtills().getSignForJavaApi(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .postApplyAuthList(
                    JavaApi.LOAD_APPLY_AUTH_LIST,
                    RetrofitClient.getInstance().buildJsonBody(signForJavaApi)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally {}
            .subscribe({

                mView?.hideLoading()
                // Both conditions are required, so a successful response without data is reported
                // through loadDataError with the server message, the same as a failure.
                if (it.isSuccess&&it.data!=null){
                    mView?.showApplyAuthList(it.data as ApplyAuthListBean)
                }else{
                    mView?.loadDataError(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                // Transport or parsing errors show the localized network-error text instead of a
                // server message and pass the throwable along.
                mView?.loadDataError(
                    ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)

    }

    fun loadContract() {
        val map = LinkedHashMap<String, Any>()
        // Unlike loadApplyAuth, this request identifies the user by account id and user type
        // rather than by user id and role level.
        map["nuserId"] = UserInfoUtils.getAccountId()
        map["nuserType"] = UserInfoUtils.getUserType()
        val sign = OkUtills.getOkUtills().getSignForJavaApi(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .postContractDetail(JavaApi.GETCONTRACT, RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // Only a result code of 1 counts as success. Any other code shows the server
                // message as a toast, and the view is not notified.
                if (it.result==1){
                    mView?.showContract(it.data as GetContractBean)

                }else{
                    ToastUtils2.showShort(it.message)
                }
            }, {
                // doFinally hides the loading indicator again after either branch, so the hide
                // also runs on the success path.
                mView?.hideLoading()
                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                mView?.loadDataError(throwable = it)
            })
        addDisposable(disposableNet)

    }

    // 1. 获取RLWY Token
    fun requestRlwyToken() {
        val tokenApi=RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .getRlwyToken(JavaApi.getRlwyToken))

        mView?.showLoading()

        val disposableNet =  RxSchedulers.withErrorHandling(tokenApi)
            .doOnSubscribe {
                mView?.showLoading()
            }.doFinally {
            }.subscribe({
                mView?.hideLoading()
                if (it.isSuccess) {
                    val result = it.result
                    // The token is stored in SpUtils under rlwyToken, and the local time it was
                    // saved is stored under rlwyTokenTime, formatted as yyyy-MM-dd HH:mm:ss.
                    SpUtils.putString("rlwyToken", result.accessToken)
                    val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                    SpUtils.putString("rlwyTokenTime", currentTime)

                    // The fresh token is passed straight to checkGovAuth, so a successful token
                    // request immediately starts step 2 without reading the stored value back.
                    checkGovAuth(result.accessToken)
                } else {
                    // On failure the error field is shown as a toast and the chain stops here;
                    // checkGovAuth is not called.
                    ToastUtils2.showShort(it.error.toString())
                }

            }, {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(it.message, it)
            })
        addDisposable(disposableNet)
    }

    // 2. 校验身份证核对政务数据
    fun checkGovAuth(token:String) {
        val map = LinkedHashMap<String, Any>()
        // Phone number and ID number are read from SpUtils, so they must have been saved under
        // these keys before this check runs.
        map["phoneNumber"] = SpUtils.getString("user_current_phone")
        map["idNumber"] = SpUtils.getString("user_current_cardid")
        val sign = OkUtills.getOkUtills().getSignForJavaApi(map)

        mView?.showLoading()

        // The token goes into the extra header argument of postUsercheckGov as a Bearer
        // credential.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .postUsercheckGov(JavaApi.usercheckGov, RetrofitClient.getInstance().buildJsonBody(sign)," Bearer $token"))
            .doOnSubscribe { mView?.showLoading()  }
            .doFinally { }
            .subscribe({

                mView?.hideLoading()
                // The whole response reaches the view with no success check here, so the view has
                // to interpret the result itself.
                mView?.showUsercheckGov(it)
            }, {
                it.printStackTrace()

                mView?.hideLoading()
                mView?.loadDataError(it.message, it)
            })
        addDisposable(disposableNet)

    }

    fun checkSignRlwyContract() {
        val map = LinkedHashMap<String, Any>()
        map["nuserId"] = UserInfoUtils.getAccountId()
        map["nuserType"] = UserInfoUtils.getUserType()
        val sign = OkUtills.getOkUtills().getSignForJavaApi(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .postBooleanResult(JavaApi.ISSIGNRLWYCONTRACT, RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { }
            .subscribe({
                mView?.hideLoading()
                // A missing data field is handled as a failure and only toasted. Otherwise the
                // data is cast to Boolean and passed to showAuthResult.
                if (it.data==null){
                   ToastUtils2.showShort(it.message)
                }else{

                    mView?.showAuthResult(it.data as Boolean)
                }
            }, {
                // Errors both switch the view to its failed state with the network-error text and
                // report the throwable.
                mView?.hideLoading()
                mView?.showFailedView(ResourceUtils.getString(R.string.text_net_error))
                mView?.loadDataError(throwable = it)
            })
        addDisposable(disposableNet)

    }
}
