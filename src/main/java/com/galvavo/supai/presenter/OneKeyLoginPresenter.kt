/*
 * Signs a user in through two separate request flows and reports the outcome to the view.
 * loginByToken posts a one-key login token, an app key and an app id to the JavaApi one-key login
 * path, and checks the reply with isSuccess. loginByUserType posts device and session identifiers
 * to getAccountType and checks result == 1. Only the user-type flow calls UserInfoUtils.logout, on
 * both server rejection and stream error, so stored login state is cleared whenever that step
 * fails. Each outcome is handled by its own private function.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.OneKeyLoginContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.FastLoginResult
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class OneKeyLoginPresenter : OneKeyLoginContract.Presenter<OneKeyLoginContract.OneKeyLoginView>() {

    /**
     * 根据手机号登录
     */
    override fun loginByToken(token: String) {
        var mapData = mutableMapOf<String, Any>()
        mapData["UmToken"] = token                                       //用户登陆token
        mapData["UmAppKey"] = "YOUR_UMENG_APP_KEY"
        mapData["AppId"] = 100401
        // Uses getSignForJavaApi rather than the getSignParamer signer that the user-type login
        // uses.
        var requestParam = OkUtills.getOkUtills().getSignForJavaApi(mapData)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.postFastLogin(
            JavaApi.UMENG_ONE_KEY_LOGIN,RetrofitClient.getInstance().buildJsonBody(requestParam)))     // 对线程进行统一处理
            .subscribe(
                {
                    handleFastLoginResult(it)
                },
                {
                    onUmLoginError(it)
                }
            )
        )
    }
    private fun handleFastLoginResult(bean: BaseJavaBean<FastLoginResult>){
        mView?.hideLoading()
        // Success needs both isSuccess and non-null data. Otherwise the server message goes to
        // loadDataError.
        if (bean.isSuccess && bean.data != null) {
            mView?.showLoginResult(bean.data)
        }  else {
            mView?.loadDataError(bean.message)
        }
    }

    /**
     * Unlike onFastLoginError, this path does not call logout or hideLoading. It only logs the
     * error and shows the network error.
     */
    private fun onUmLoginError(th: Throwable){
        th.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), th)
    }


    /**
     * 根据UserType登录
     */
    override fun loginByUserType(userType: String, userId: Int) {
        var mapData = mutableMapOf<String, Any>()
        // The device id is sent twice, as accessToken here and as deviceToken below.
        mapData["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        mapData["companyId"] = 0
        // userId is sent under two keys that differ only in letter case, userID and userId.
        mapData["userID"] = userId
        mapData["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        // The stored access token is URL-decoded before it is sent.
        mapData["gkAppLoginToken"] = UserInfoUtils.urlDecode(UserInfoUtils.getAccessToken())
        mapData["userId"] = userId
        mapData["userInfo"] = userType
        var requestParam = OkUtills.getOkUtills().getSignParamer(mapData)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAccountType(
            RetrofitClient.getInstance().buildJsonBody(requestParam)))
            .subscribe(
                {
                    handleUserTypeResult(it)
                },
                {
                    onFastLoginError(it)
                }
            )
        )
    }

    private fun handleUserTypeResult(result: UserTypeResults){
        // Success is judged by result == 1 with non-null data, not by an isSuccess flag.
        if (result.result == 1 && result.data != null) {
            mView?.showUserInfo(result.data)
        } else {
            mView?.loadDataError(result.message)
            // Logs out after the error is shown, so a rejected user-type check also clears the
            // stored login.
            UserInfoUtils.logout()
        }
    }

    private fun onFastLoginError(th: Throwable){
        th.printStackTrace()
        // Logs out before the error reaches the view, so the session is already cleared when the
        // view handles it.
        UserInfoUtils.logout()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), th)
    }
}
