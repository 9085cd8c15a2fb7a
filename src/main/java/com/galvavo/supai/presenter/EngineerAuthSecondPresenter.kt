/*
 * Handles the second step of engineer certification: submitting the auth form, reading the
 * contract state, and signing the engineer contract. submitAuth posts to a fixed JavaApi path
 * signed with getSignForJavaApi; the other two methods call their own endpoints signed with
 * getSignParamer. The first two judge success by isSuccess, and signContract judges it by result
 * == 1. Loading differs per method: submitAuth brackets the call, loadAuthInfo shows no loading,
 * and signContract shows loading but hides it only on failure.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.EngineerAuthSecondContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

/**认证工程师 第二步 Presenter*/
class EngineerAuthSecondPresenter : EngineerAuthSecondContract.Presenter<EngineerAuthSecondContract.View2>() {

    /**
     * The caller supplies the whole params map. This method adds no keys and signs the map with
     * getSignForJavaApi.
     */
    override fun submitAuth(params: LinkedHashMap<String, Any>) {
        val disposableNet = RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.postJavaRequest(
                            JavaApi.PERSONAL_USER_APPLY_ENGINEER_AUTH,
                            RetrofitClient.getInstance().buildJsonBody(
                                OkUtills.getOkUtills().getSignForJavaApi(params)
                            )
                        )
                ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean ->
                        mView?.hideLoading()
                        // The outcome depends on isSuccess rather than on a result code; a false
                        // value shows the server message.
                        if (bean.isSuccess) {
                            mView?.showSubmitSuccess()
                        } else {
                            mView?.showEmptyView2(bean.message)
                        }
                    },
                    {
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                    }
                )
        addDisposable(disposableNet)
    }

    /**
     * Runs without a loading indicator. A response that is not a success, or that has null data,
     * calls no view method at all.
     */
    override fun loadAuthInfo() {
        val body = LinkedHashMap<String, Any>().apply {
            this["UserCode"] = UserRoles.getUserCode()
            this["SceneCode"] = 1
        }
        val disposableNet= RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.isSignContract(RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(body)))
                )
                 .subscribe(
                     { bean ->
                         if (bean.isSuccess && null != bean.data) {
                             mView?.showAuthResult(bean.data!!)
                         }
                     },
                     {
                         it.printStackTrace()
                         // Only a transport or stream error reaches the view here, as
                         // loadDataError with the net-error text.
                         mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
                     }
                 )
        addDisposable(disposableNet)
    }

    /**
     * Keys here are lowerCamelCase and identify the user through UserInfoUtils.getUserId, unlike
     * the UserCode key in loadAuthInfo.
     */
    override fun signContract(phone: String, code: String, trueName: String) {
        val body = LinkedHashMap<String, Any>().apply {
            this["loginUserId"] = UserInfoUtils.getUserId()
            this["handset"] = phone
            this["userName"] = trueName
            this["mobileCode"] = code
        }
        val disposableNet = RxSchedulers.withErrorHandling(
                        RetrofitClient.getInstance().api.userSignEngineerContract(
                            RetrofitClient.getInstance().buildJsonBody(
                                        OkUtills.getOkUtills().getSignParamer(body)
                            )
                        )
                ).doOnSubscribe {
                    mView?.showLoading()
                }
                .subscribe(
                    { bean ->
                        if (bean.result == 1) {
                            // There is no doFinally in this chain, so on result 1 this method
                            // never hides the loading indicator it showed; only showContractSigned
                            // is called.
                            mView?.showContractSigned()
                        } else {
                            mView?.hideLoading()
                            mView?.showEmptyView2(bean.message)
                        }
                    },
                    {
                        it.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    }
                )
        addDisposable(disposableNet)
    }
}
