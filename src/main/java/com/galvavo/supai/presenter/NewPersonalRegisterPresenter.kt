/*
 * Drives the personal registration screen: it asks whether a phone number exists, checks an
 * image-code token against the phone, and submits the registration. Each call signs an ordered map
 * with OkUtills, posts it as a JSON body through RetrofitClient on RxSchedulers' schedulers, and
 * registers the subscription with addDisposable. Loading is shown on subscribe and hidden both in
 * doFinally and inside each callback, so hideLoading runs twice per request.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.NewPersonalRegisterContract
import com.galvavo.supai.model.PersonalRegisterBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

class NewPersonalRegisterPresenter : NewPersonalRegisterContract.Presenter<NewPersonalRegisterContract.View2>() {

    /**
     * 检查手机号是否可注册
     */
    override fun sendVerifyCode(phoneStr: String) {

        val map = linkedMapOf<String, Any>()
        // The request asks isExistHandSet about this number with UserType 1.
        map["HandSet"] = phoneStr
        map["UserType"] = 1
        val objectWrapper = OkUtills.getOkUtills().getSignParamer(map)

        val disposableNet = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.isExistHandSet(RetrofitClient.getInstance().buildJsonBody(objectWrapper))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // The view decides what the answer means, because a successful reply forwards
                // data's statusCode and message to showRegisterError whatever their values.
                if (it.result == 1 && it.data != null) {
                    mView?.showRegisterError(it.data!!.statusCode, it.data!!.message)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                // Failures print the stack trace and report the generic network error together
                // with the throwable.
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    /**
     * 校验验证码
     */
    override fun checkVerifyCode(phoneStr: String, token: String) {

        val map = linkedMapOf<String, Any>()
        map["phone"] = phoneStr
        map["codeType"] = 104
        map["imgCodeToken"] = token
        map["mobileMsg"] = ""
        val objectWrapper = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.checkValidCode(RetrofitClient.getInstance().buildJsonBody(objectWrapper))
        )
            .doOnSubscribe{mView?.showLoading()}
            .doFinally{mView?.hideLoading()}
            .subscribe({
            mView?.hideLoading()
            // Result 1 leads to onCodeChecked and result 2 leads to onCodeSent. Any other result
            // calls neither.
            if (it.result == 1) {
                mView?.onCodeChecked()
            } else if (it.result == 2) {
                mView?.onCodeSent()
            }
            // This runs for every reply, so the view also gets loadDataError with the server
            // message after onCodeChecked or onCodeSent.
            mView?.loadDataError(it.message)
        }, {
            it.printStackTrace()
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(disposableNet)
    }

    /**
     * 注册
     */
    override fun register(
        phoneStr: String,
        pwd: String,
        verifyCode: String,
        inviteCode: String,
        registerMode: Int,
        wxId: String,
        qqId: String
    ) {
        // All eight keys are sent on every call, whichever registerMode is chosen, and the linked
        // map keeps them in insertion order for signing.
        val map = linkedMapOf<String, Any>()
        map["AppId"] = 100401
        map["RegisterMode"] = registerMode
        map["HandSet"] = phoneStr
        map["ValidateCode"] = verifyCode
        map["PassWord"] = pwd
        map["InviteCode"] = inviteCode
        map["WxUnionID"] = wxId
        map["QQOpenID"] = qqId
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.personalRegister(RetrofitClient.getInstance().buildJsonBody(signParamer))
        )
            .doOnSubscribe{mView?.showLoading()}
            .doFinally{mView?.hideLoading()}
            .subscribe({
            mView?.hideLoading()
            // Success here is judged by isSuccess, not by result. The cast throws if data is null
            // or is not a PersonalRegisterBean.
            if (it.isSuccess) {
                mView?.onRegisterSuccess(it.data as PersonalRegisterBean)
            } else {
                mView?.loadDataError(it.message)
            }
        }, {
            it.printStackTrace()
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(disposableNet)
    }
}
