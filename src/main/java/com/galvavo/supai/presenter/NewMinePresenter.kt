/*
 * Fetches the user's account type and the "mine" page data and passes them to the attached view.
 * Each method builds an ordered map, signs it with OkUtills, sends it as a JSON body through
 * RetrofitClient on RxSchedulers' schedulers, and hands the subscription to addDisposable. A reply
 * succeeds only when result is 1 and data is non-null. Other replies and thrown errors reach the
 * view through loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.NewMineContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * Callers get a compiler warning that carries this message.
 */
@Deprecated(message = "已过时")
class NewMinePresenter : NewMineContract.Presenter<NewMineContract.View2>() {

    /**
     * 获取用户类型
     */
    override fun loadUserInfo() {
        // 登录token
        val accessToken = UserInfoUtils.urlDecode(UserInfoUtils.getAccessToken())

        // The accessToken and deviceToken keys both carry the device token, while the URL-decoded
        // login token is sent under gkAppLoginToken.
        val map = linkedMapOf<String, Any>()
        map["accessToken"] = DeviceUtils.getDeviceToken(PboApplication.context)
        map["companyId"] = UserInfoUtils.getCid()
        map["userID"] = UserInfoUtils.getAccountId()
        map["deviceToken"] = DeviceUtils.getDeviceToken(PboApplication.context)
        map["gkAppLoginToken"] = accessToken
        map["userId"] = UserInfoUtils.getAccountId()
        map["userInfo"] = UserInfoUtils.getUserKey()
        val objectWrapper = OkUtills.getOkUtills().getSignParamer(map)

        val disposableNet = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getAccountType(
                RetrofitClient.getInstance().buildJsonBody(objectWrapper)
            )
        )
            .subscribe({
                if (it.result == 1 && it.data != null) {
                    mView?.showUserType(it.data!!)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                // Network or parse failures print the stack trace and show the generic network
                // error string together with the throwable.
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    /**
     * 加载我的信息首页信息
     */
    override fun loadMineInfo() {
        val map = linkedMapOf<String, Any>()
        // Role level 2 sends the user id under companyId and every other level sends it under
        // userId, so for level 2 the body is {companyId: <userId>} alone.
        if (UserRoles.getRoleLevel() == 2) {
            map["companyId"] = UserInfoUtils.getUserId()
        } else {
            map["userId"] = UserInfoUtils.getUserId()
        }
        val objectWrapper = OkUtills.getOkUtills().getSignParamer(map)

        val disposableNet = RxSchedulers.applySchedulers(
            RetrofitClient.getInstance().api.getAccountData(
                RetrofitClient.getInstance().buildJsonBody(objectWrapper)
            )
        )
            .subscribe({
                if (it.result == 1 && it.data != null) {
                    mView?.showMineInfo(it.data!!)
                } else {
                    mView?.loadDataError(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }
}
